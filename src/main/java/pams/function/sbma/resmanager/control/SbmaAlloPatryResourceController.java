/*
 * Serves the remote-region (异地) resource screens: a menu entry view, a paged JSON list, and a
 * detail lookup keyed by resource id plus region code. All data work goes to SodService. The list
 * endpoint answers with total and rows for a grid, and on failure sets HTTP 500 with no body,
 * while getDetail reports failure inside its JSON as flag false with the message. The controller
 * is session scoped, so each HTTP session gets its own instance.
 */
package pams.function.sbma.resmanager.control;

import com.alibaba.fastjson.JSONObject;
import com.xdja.pams.common.basecontroler.BaseControler;
import com.xdja.pams.common.bean.PageParam;
import com.xdja.pams.common.util.MessageManager;
import com.xdja.pams.common.util.Page;
import com.xdja.pams.common.util.Util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.context.support.ResourceBundleMessageSource;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;

import pams.function.sbma.common.service.SodService;
import pams.function.sbma.resapply.bean.ResourceApplyBean;

/**
 * 异地资源
 * 
 */
@Controller
@Scope("session")
public class SbmaAlloPatryResourceController extends BaseControler {
	private static Logger logger = LoggerFactory.getLogger(SbmaAlloPatryResourceController.class);

	@Autowired
	private SodService sodService;

	@Autowired
	private ResourceBundleMessageSource message;

	@RequestMapping("/sbma/AlloPatryResourceController/index.do")
	public String index(HttpServletRequest request, HttpServletResponse response, ModelMap modelMap, PageParam page) {
		// This stays the view if setMenuInfo throws, and errMsg then carries the localized
		// common.error.exception text for the error page.
		String sendUrl = "error/error";
		try {
			super.setMenuInfo(request, page.getMenuId(), page.getParentId());
			// menuLinkPage is read only after setMenuInfo has run, so the order of these two lines
			// matters.
			sendUrl = super.menuLinkPage;
		}catch (Exception e) {
			logger.error(e.getMessage(), e);
			modelMap.put("errMsg", MessageManager.getProMessage(message, "common.error.exception"));
		}
		return sendUrl;
	}
	
    /**
     * 异地资源列表
     * 
     */
	@RequestMapping("/sbma/AlloPatryResourceController/queryList.do")
	public void queryList(ResourceApplyBean queryBean, HttpServletResponse response) {
		try {
			// The total is read from this Page only after getAlloPatryList returns, so it reports
			// whatever the service left in the object.
			Page page = new Page(queryBean.getPage(), queryBean.getRows());
			Map<String, Object> result = new HashMap<String, Object>();
			List<JSONObject> list = sodService.getAlloPatryList(queryBean, page);
			result.put("total", page.getTotal());
			result.put("rows", list);
			Util.writeUtf8Text(response, Util.toJsonStr(result));
		}catch (Exception e) {
			logger.error("获取异地资源列表失败"+e.getMessage(), e);
			// No body is written on failure, so the client sees only the 500 status.
			response.setStatus(500);
		}
	}
	/**
	 * 去资源详情界面
	 */
	@RequestMapping("/sbma/AlloPatryResourceController/toDetail.do")
    public String toDetail(String resourceId,String regionalismCode,ModelMap map){
	    try {
	    	JSONObject bean = sodService.queryDetail(resourceId,regionalismCode);
			map.put("bean", bean);
		}catch (Exception e){
			// On failure the model has no "bean", but the detail view is still returned. The log
			// drops the stack trace.
			logger.error("获取异地资源失败"+e.getMessage());
		}
	    return "sbma/allopatryres/default/detail";
	}
	@RequestMapping("/sbma/AlloPatryResourceController/getDetail.do")
	public void getDetail(String resourceId,String regionalismCode, HttpServletResponse response){
		// The reply is always written: {res, flag:true} on success, or {flag:false, msg} when the
		// lookup throws.
		Map<String, Object> map = new HashMap<>();
		try {
			JSONObject bean = sodService.queryDetail(resourceId,regionalismCode);
			map.put("res", bean);
			map.put("flag", true);
		}catch (Exception e){
			logger.error("获取异地资源详情失败"+e.getMessage());
			map.put("flag", false);
			map.put("msg", e.getMessage());
		}
		Util.writeUtf8JSON(response, Util.toJsonStr(map));
	}
}
