/*
 * Handles the resource registration pages and their JSON endpoints: a menu page, a paged list, a
 * detail page with its data, and a create-or-edit submit. Each data endpoint calls RegistService,
 * wraps the outcome in a map or result string and writes it as UTF-8 JSON. Exceptions are caught
 * so that a failed call still writes a JSON reply. The controller is session-scoped, so each HTTP
 * session gets its own instance, along with the inherited operator used to fill ownership fields.
 */
package pams.function.sbma.resregist.control;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.xdja.pams.common.basecontroler.BaseControler;
import com.xdja.pams.common.bean.PageParam;
import com.xdja.pams.common.bean.RestfulResult;
import com.xdja.pams.common.util.Util;
import com.xdja.pams.syms.service.SystemConfigPbService;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;

import pams.function.sbma.resregist.bean.ResourceTmpBean;
import pams.function.sbma.resregist.service.RegistService;

@Controller
@Scope("session")
public class RegistResController extends BaseControler {

	private static final Logger LOGGER = LoggerFactory.getLogger(RegistResController.class);

	@Autowired
	private RegistService registService;

	@Autowired
	private SystemConfigPbService systemConfigPbService;

	/**
	 * 主页面
	 * @param request
	 * @param page
	 * @param response
	 * @param map
	 * @return
	 */
	@RequestMapping("/sbma/ResRegistController/index.do")
	public String index(HttpServletRequest request,PageParam page, HttpServletResponse response, ModelMap map) {
		// Fallback view returned if setting the menu info throws; otherwise menuLinkPage is read
		// after setMenuInfo succeeds.
		String sendUrl = "error/error";
		try {
			super.setMenuInfo(request,page.getMenuId(), page.getParentId());
			sendUrl = super.menuLinkPage;
		} catch (Exception e) {
			LOGGER.error("跳转到资源注册页面异常:{}", e.getMessage(),e);
		}
		return sendUrl;
	}


	/**
	 * 获取资源注册列表
	 *
	 * @param resName
	 * @param status
	 * @param page
	 * @param rows
	 * @param response
	 */
	@RequestMapping("/sbma/ResRegistController/query.do")
	public void queryList(String resName, Integer status, Integer page, Integer rows, HttpServletResponse response) {
		Map<String, Object> map = new HashMap<>();
		try {
			JSONObject jsonObject = registService.getList(resName, status, page, rows);
			map.put("rows", jsonObject.get("data"));
			map.put("total", jsonObject.get("count"));
			map.put("flag", 1);
		} catch (Exception e) {
			// On any failure, including a null result from getList, the reply becomes flag 0,
			// total 0 and an empty row list.
			map.put("flag", 0);
			map.put("total", 0);
			map.put("rows", Collections.EMPTY_LIST);
			LOGGER.error("获取列表异常:{}", e.getMessage(), e);
		}
		Util.writeUtf8JSON(response, Util.toJsonStr(map));
	}


	/**
	 * 跳转详情页面
	 * @param id
	 * @param type
	 * @param modelMap
	 * @return
	 */
	@RequestMapping("/sbma/ResRegistController/toDetail.do")
	public String toDetail(String id, String type,ModelMap modelMap) {
		modelMap.addAttribute("id",id);
		modelMap.addAttribute("type",type);
		return "sbma/resregist/default/resApplyInfo";
	}


	/**
	 * 获取详情
	 * @param id
	 * @param response
	 */
	@RequestMapping("/sbma/ResRegistController/getDetailSync.do")
	public void getDetailSync(String id , HttpServletResponse response){
		Map<String, Object> map = new HashMap<>();
		try {
			// An empty or null id skips the service call and replies with flag "0"; here the flag
			// is a string, unlike the integer flag in queryList.
			if(!StringUtils.isEmpty(id)){
				JSONObject jsonObject = registService.getResApply(id);
				if( jsonObject != null){
					map.put("flag","1");
					map.put("res",jsonObject);
				}
			}else{
				map.put("flag","0");
			}
		} catch (Exception e) {
			LOGGER.error("获取资源详情失败：{}", e.getMessage(), e);
			map.put("flag", "0");
		}
		Util.writeUtf8JSON(response, Util.toJsonStr(map));
	}


	/**
	 *   资源注册
	 * @param param
	 * @param response
	 */
	@RequestMapping("/sbma/ResRegistController/add_edit.do")
	public void doAddOrEdit(@RequestBody String param, HttpServletResponse response) {
		String result;
		try {
			ResourceTmpBean resourceApply = JSON.parseObject(param, ResourceTmpBean.class);
			if (resourceApply != null) {
				// These five values come from the current operator's person and overwrite whatever
				// the request body held for them. A missing person or department throws and ends
				// in the 500 reply.
				resourceApply.setCreatorId(operator.getPerson().getId()); //创建人ID
				resourceApply.setCreatorName(operator.getPerson().getName());
				resourceApply.setOwnerDepCode(operator.getPerson().getDepartment().getCode()); //所属部门code
				resourceApply.setOwnerIdentifier(operator.getPerson().getIdentifier()); //所属人账号ID
                resourceApply.setApproverIdentifier(operator.getPerson().getIdentifier()); //审核人账号ID
				// Checked after the operator fields are set, so both add and update carry them; an
				// empty or null resourceId means a new application.
				if (StringUtils.isEmpty(resourceApply.getResourceId())) {
					result = registService.addResApply(resourceApply);
				}else{
					result = registService.updateResApply(resourceApply);
				}
			} else {
				// Thrown when the body parses to null, such as an empty body, so it takes the same
				// error path as a parse failure.
				throw new Exception("参数异常");
			}
		} catch (Exception e) {
			LOGGER.error("资源注册失败:{}", e.getMessage());
			// Errors become a RestfulResult with code "500" and the exception message, serialized
			// with fastjson; on success, the service's own result string is written unchanged.
			result = JSON.toJSONString(RestfulResult.create("", "", "500", e.getMessage(), null));
		}
		Util.writeUtf8JSON(response, result);
	}
}
