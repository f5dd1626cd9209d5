/*
 * Web endpoints for managing data sources, with one controller instance per HTTP session. Page
 * actions (index, toDetail, toEdit, toAdd) return view names. Data actions write JSON to the
 * response through DatasourceService, which calls a remote server. Listing joins each remote row
 * with a local Person lookup to add the creator's name. Every data action catches all exceptions
 * itself, so the client always gets a JSON body: a flag of "0" for list calls, or a RestfulResult
 * with code "500" for writes.
 */
package pams.function.sbma.datasource.controller;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.xdja.pams.bims.entity.Person;
import com.xdja.pams.bims.service.UserManageService;
import com.xdja.pams.common.basecontroler.BaseControler;
import com.xdja.pams.common.bean.PageParam;
import com.xdja.pams.common.bean.RestfulResult;
import com.xdja.pams.common.util.MessageManager;
import com.xdja.pams.common.util.Util;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.context.support.ResourceBundleMessageSource;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;

import pams.function.sbma.datasource.bean.DatasourceBean;
import pams.function.sbma.datasource.service.DatasourceService;

@Controller
@Scope("session")
@RequestMapping("/sbma/datasourceController/")
public class DatasourceController extends BaseControler {
	private static final Logger log = LoggerFactory.getLogger(DatasourceController.class);
	@Autowired
	private ResourceBundleMessageSource message;
	@Autowired
	private DatasourceService datasourceService;
	@Autowired
	private UserManageService userManageService;

	/**
	 * Loads the menu context for the page; if that fails, the error view is returned and errMsg is
	 * filled from the message bundle.
	 */
	@RequestMapping("/index.do")
	public String index(HttpServletRequest request, HttpServletResponse response, ModelMap modelMap, PageParam page){
		String sendUrl = "error/error";
		try {
			setMenuInfo(request, page.getMenuId(), page.getParentId());
			sendUrl = super.menuLinkPage;
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			modelMap.put("errMsg", MessageManager.getProMessage(message,"common.error.exception"));
		}
		return sendUrl;
	}


	/**
	 * page and rows are passed to the remote list query unchanged; the reply is a map with flag,
	 * total and rows.
	 */
	@RequestMapping(value = "/list.do")
	public void list(HttpServletResponse response, Integer page, Integer rows) {
		Map<String, Object> map = new HashMap<String, Object>();
		try {
			JSONObject jsonObject = datasourceService.queryList(page,rows);
			JSONArray data = jsonObject.getJSONArray("data");
			// Each remote row carries only userId, so the creator's display name is looked up
			// locally; rows whose person is not found keep no creatorName.
			for(Object object:data){
				JSONObject o=(JSONObject)object;
				Person person = userManageService.queryPersonById(o.getString("userId"));
				if(person!=null){
					o.put("creatorName", person.getName());
				}
			}
			map.put("flag", "1");
			// total comes from the remote "count", not from the size of data, so it reflects all
			// matches rather than this page.
			map.put("total", jsonObject.get("count"));
			map.put("rows", data);
		} catch (Exception e) {
			// On any failure, including a failed person lookup, the whole page is replaced by an
			// empty result with flag "0".
			map.put("flag", "0");
			map.put("total","0");
			map.put("rows", Collections.EMPTY_LIST);
			log.error("获取数据源列表失败：{}", e.getMessage(), e);
		}
		Util.writeUtf8JSON(response, Util.toJsonStr(map));
	}

	@RequestMapping(value = "/toDetail.do")
	public String toDetail(ModelMap map, String dsId) {
		try {
			String detail = datasourceService.queryDetail(dsId);
			// The anonymous TypeReference keeps the generic type RestfulResult<DatasourceBean> at
			// runtime, so fastjson builds a DatasourceBean for data instead of a plain JSONObject.
			RestfulResult<DatasourceBean> restfulResult = JSON.parseObject(
					detail,
					new TypeReference<RestfulResult<DatasourceBean>>() {
					});
			map.put("detail",restfulResult.getData());
		} catch (Exception e) {
            // Any failure, whether in the remote call or in parsing, sends the user to the generic
            // error view without a message.
            return "error/error";
		}
        return "sbma/datasource/default/detail";
	}

	@RequestMapping(value = "/toEdit.do")
	public String toEdit(ModelMap map, String dsId) {
		try {
			String detail = datasourceService.queryDetail(dsId);
			RestfulResult<DatasourceBean> restfulResult = JSON.parseObject(
					detail,
					new TypeReference<RestfulResult<DatasourceBean>>() {
					});
			map.put("detail",restfulResult.getData());
		} catch (Exception e) {
			return "error/error";
		}
		return "sbma/datasource/default/edit";
	}

	@RequestMapping(value = "/toAdd.do")
	public String toAdd() {
		return "sbma/datasource/default/add";
	}

	/**
	 * Handles both create and update; the response body is whatever the remote server returned,
	 * passed through as is.
	 */
	@RequestMapping(value = "/addOrEdit.do")
	public void addOrEdit(HttpServletResponse response, HttpServletRequest request, DatasourceBean datasourceBean) {
		String result ;
		try {
			// The current session operator is recorded as operatorId for both cases, and as userId
			// (the creator) only on create.
			String operatorId = getOperator(request).getPerson().getId();
			datasourceBean.setOperatorId(operatorId);
            // A blank dsId (null, empty or whitespace) marks a new data source; any other value is
            // sent as an edit of that id.
            if(StringUtils.isBlank(datasourceBean.getDsId())){
				datasourceBean.setUserId(operatorId);
				result = datasourceService.addDatasource(datasourceBean);
            }else{
				result =datasourceService.editDatasource(datasourceBean);
            }
		} catch (Exception e) {
			log.error("新增或修改数据源异常：{}", e.getMessage(), e);
			// Builds a body shaped like the remote replies, with code "500" and the exception
			// text, so the page can handle both kinds of reply the same way.
			result = JSON.toJSONString(RestfulResult.create(null,null,"500",e.getMessage(),null));
		}
		Util.writeUtf8JSON(response, result);
	}

	@RequestMapping(value = "/del.do")
	public void delete(HttpServletResponse response, HttpServletRequest request, String dsId) {
		String result ;
		try {
			String operatorId = getOperator(request).getPerson().getId();
			// The operator id goes with the delete, so the remote side receives who performed it.
			result = datasourceService.deleteDatasource(dsId,operatorId);
		} catch (Exception e) {
			result = JSON.toJSONString(RestfulResult.create(null,null,"500",e.getMessage(),null));
		}
		Util.writeUtf8JSON(response, result);
	}

	@RequestMapping(value = "/queryDsList.do")
	public void queryDsList(HttpServletResponse response,String type) {
		Map<String, Object> map = new HashMap<String, Object>();
		try {
			JSONArray data = datasourceService.queryDsList(type);
			map.put("flag", "1");
			map.put("rows", data);
		} catch (Exception e) {
			// Unlike the success path, the error reply also includes total "0".
			map.put("total","0");
			map.put("flag", "0");
			map.put("rows", Collections.EMPTY_LIST);
			log.error("获取数据源列表失败：{}", e.getMessage(), e);
		}
		Util.writeUtf8JSON(response, Util.toJsonStr(map));
	}
}
