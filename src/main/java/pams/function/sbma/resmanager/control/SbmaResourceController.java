/*
 * Manages formal resources: listing, detail, publish and withdraw status changes, and editing of a
 * resource's publish scope and roaming flag. Every call goes to ResourceService. List, status and
 * scope calls first overwrite the bean's department with getControlDeps(request). Status and scope
 * changes write an operation log in a finally block. The log re-reads the resource by id, so it
 * runs whether the service call succeeded or threw. Errors come back as JSON flags or
 * RestfulResult code "500" inside a normal response, not as HTTP error statuses.
 */
package pams.function.sbma.resmanager.control;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.xdja.pams.common.basecontroler.BaseControler;
import com.xdja.pams.common.bean.PageParam;
import com.xdja.pams.common.bean.RestfulResult;
import com.xdja.pams.common.util.MessageManager;
import com.xdja.pams.common.util.Util;

import java.util.ArrayList;
import java.util.Collections;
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
import org.springframework.util.CollectionUtils;
import org.springframework.web.bind.annotation.RequestMapping;

import pams.function.sbma.common.entity.Regionalism;
import pams.function.sbma.common.service.RegionalismService;
import pams.function.sbma.oplog.entity.OperatLog;
import pams.function.sbma.oplog.service.OperatLogService;
import pams.function.sbma.oplog.service.impl.OperatLogUtil;
import pams.function.sbma.resapply.bean.ResourceApplyBean;
import pams.function.sbma.resmanager.service.ResourceService;
import pams.function.sbma.resregist.service.RegistService;

/**
 * 资源管理
 * 
 */
@Controller
@Scope("session")
public class SbmaResourceController extends BaseControler {
	private static Logger logger = LoggerFactory.getLogger(SbmaResourceController.class);

	@Autowired
	private ResourceService resourceService;

	@Autowired
	private RegionalismService regionalismService;

	@Autowired
	private ResourceBundleMessageSource message;

    @Autowired
    private OperatLogService operatLogService;
	
	@RequestMapping("/sbma/ResourceController/index.do")
	public String index(HttpServletRequest request, HttpServletResponse response, ModelMap modelMap, PageParam page) {
		// Stays the view if setMenuInfo throws, with errMsg set to the localized generic error
		// text.
		String sendUrl = "error/error";
		try {
			super.setMenuInfo(request, page.getMenuId(), page.getParentId());
			sendUrl = super.menuLinkPage;
		}catch (Exception e) {
			logger.error(e.getMessage(), e);
			modelMap.put("errMsg", MessageManager.getProMessage(message, "common.error.exception"));
		}
		return sendUrl;
	}
	
    /**
     * 正式资源列表
     * 
     */
	@RequestMapping("/sbma/ResourceController/queryList.do")
	public void queryList(ResourceApplyBean queryBean, HttpServletResponse response, HttpServletRequest request) {
		Map<String, Object> result = new HashMap<String, Object>();
		try {
		    // Spring normally binds a bean, but the guard keeps the department assignment below
		    // from failing on null.
		    if(queryBean == null){
		        queryBean = new ResourceApplyBean();
		    }
		    // Any department id sent by the client is replaced, so the list is limited to what
		    // getControlDeps returns for this request.
		    queryBean.setVestInDepId(getControlDeps(request));
		    
			JSONObject jsonObject = resourceService.queryList(queryBean);
			// Renames the service's data/count keys to the rows/total keys a grid expects.
			result.put("rows", jsonObject.get("data"));
			result.put("total", jsonObject.get("count"));
			result.put("flag", "1");
		}catch (Exception e) {
			// The failure reply keeps the same shape: flag "0", empty rows, and total as the
			// string "0".
			result.put("flag", "0");
			result.put("rows", Collections.emptyList());
			result.put("total", "0");
			logger.error("获取正式资源列表失败"+e.getMessage());
		}
		
		Util.writeUtf8Text(response, Util.toJsonStr(result));
	}

	/**
	 * 去资源详情界面
	 */
	@RequestMapping("/sbma/ResourceController/toDetail.do")
    public String toDetail(String resourceId,ModelMap map){
	    try {
			// No lookup happens here; the view receives only the id.
			map.put("resourceId",resourceId);
		}catch (Exception e){
			logger.error("前往资源详情页面失败"+e.getMessage());
		}
	    return "sbma/resmanager/default/detail";
	}
	@RequestMapping("/sbma/ResourceController/getDetail.do")
	public void getDetail(String resourceId, HttpServletResponse response){
		Map<String, Object> map = new HashMap<>();
		try {
			JSONObject bean = resourceService.queryById(resourceId);
			map.put("res", bean);
			map.put("flag", true);
		}catch (Exception e){
			logger.error("获取资源详情失败"+e.getMessage());
			map.put("flag", false);
			map.put("msg", e.getMessage());
		}
		Util.writeUtf8JSON(response, Util.toJsonStr(map));
	}
	/**
     * 修改正式资源状态
     * 
     */
	@RequestMapping("/sbma/ResourceController/upOrDown.do")
	public void upOrDown(ResourceApplyBean queryBean, HttpServletResponse response,HttpServletRequest request,ModelMap map) {
		String result = null;
		try {
		    // If getOperator or getPerson returns null, the exception lands in the catch, and the
		    // finally block still logs.
		    queryBean.setOperatorId(getOperator(request).getPerson().getId());
		    queryBean.setVestInDepId(getControlDeps(request));
		    
			// The finally block records the log whether or not the update succeeds: 上架 when the
			// requested status is RES_STATUS_PUBLISH_4, otherwise 下架.
			result = resourceService.upOrDown(queryBean);
		}catch (Exception e) {
			logger.error("修改资源状态异常" + e.getMessage());
			// The error is sent as a RestfulResult with code "500" in the body; the HTTP status is
			// not changed.
			result = JSON.toJSONString(RestfulResult.create("", "", "500", e.getMessage(), null));
		}finally {
			// 记录日志
            saveOperatLog(queryBean.getResourceId(), queryBean.getStatus() == RegistService.RES_STATUS_PUBLISH_4
                    ? OperatLogService.OPT_TYPE_RES_GROUNDING : OperatLogService.OPT_TYPE_RES_UNDERCARRIAGE);
		}
		
		// If saveOperatLog in the finally block throws, control never reaches this write.
		Util.writeUtf8Text(response, result);
	}

    @RequestMapping("/sbma/ResourceController/toSetPublishScope.do")
    public String toSetPublishScope(String resourceId, String networkCode, String roamingAble, String regionalismCode, ModelMap modelMap) {
        try {
            List<Regionalism> allReleaseScope = regionalismService.getAll();  //所有发布范围
          //根据资源id查找该资源的发布范围
    		JSONObject jsonObject = resourceService.queryResourceScopeList(resourceId);
            // If the service returns no "scopes" key, this is null. getRegionalismCodes then
            // yields "", and hasOtherPublishArea catches the failure and yields false.
            JSONArray scopes = jsonObject.getJSONArray("scopes");
            modelMap.put("allRegionalismScope",JSON.toJSONString(allReleaseScope));
            modelMap.put("networkCode", networkCode);  //资源等级
            modelMap.put("regionalismCode", regionalismCode);  //资源所属区域
            modelMap.put("regionalismCodes",getRegionalismCodes(scopes));  //资源的发布范围
            // False here means no scope other than the resource's own region is set.
            modelMap.put("hasOtherPublishArea", hasOtherPublishArea(regionalismCode,scopes)); //当前是否可以取消发布
            modelMap.put("roamingAble", roamingAble);
            return "sbma/resmanager/default/releaseScope";
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            return "error/error";
        }
    }
    
    /**
     * 判断是否有除本地外的其它发布范围.
     * 
     * @param local
     * @param getRegionalismCodes
     * @return
     */
    private boolean hasOtherPublishArea(String local, JSONArray getRegionalismCodes) {
        // Returns true only if some entry differs from local. With local "A": ["A","B"] gives
        // true, ["A"] gives false, [] gives false.
        try {
            if (getRegionalismCodes.isEmpty()) {
                return false;
            } else if (getRegionalismCodes.size() == 1) {
                Object o = getRegionalismCodes.get(0);
                // A lone null entry counts as another area here, while the loop below skips nulls.
                // With ["A",null] the loop returns false.
                return o == null || !local.equals(getRegionalismCodes.get(0));
            } else {
                Object o;
                for (int i = 0; i < getRegionalismCodes.size(); i++) {
                    o = getRegionalismCodes.get(i);
                    if (o == null) {
                        continue;
                    }
                    if (!local.equals(o)) {
                        return true;
                    }
                }
            }
            return false;
        } catch(Exception e) {
            logger.error("判断是否有除本地之外的发布范围错误");
            return false;
        }
    }
    /**
	 * 去资源编辑界面
	 */
	@RequestMapping("/sbma/ResourceController/toEdit.do")
    public String toEdit(String id,String type,ModelMap modelMap){
	    try {
	        // Only passes id and type through to the edit view; nothing is loaded here.
	        modelMap.addAttribute("id",id);
	        modelMap.addAttribute("type",type);
            return "sbma/resmanager/default/resApplyInfo";
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            return "error/error";
        }
	}

    /**
     * 设置发布资源范围
     * 
     */
    @RequestMapping("/sbma/ResourceController/setPublishScope.do")
    public void setPublishScope(ResourceApplyBean queryBean, HttpServletResponse response,HttpServletRequest request,ModelMap map) {
        String result = null;
        try {
            // As in queryList, the client's department is replaced before either service call sees
            // the bean.
            queryBean.setVestInDepId(getControlDeps(request));
            
            String roamingAble = queryBean.getRoamingAble();
            // A non-empty roamingAble is saved first. Any value but "1" answers code 200 and
            // returns without changing the publish scope. The finally block still records a set-scope
            // log, because finally runs on return too.
            if(roamingAble!=null&&roamingAble.length()>0) {
            	resourceService.setRoamingAble(queryBean.getResourceId(), roamingAble, queryBean.getVestInDepId());
            	if(!"1".equals(roamingAble)) {
            		Util.writeUtf8Text(response, "{\"code\":\"200\"}");
            		return;
            	}
            }
            
            // The service's string is passed to the client unchanged.
            result = resourceService.setPublishScope(queryBean);
        }catch (Exception e) {
            logger.error("设置发布资源范围异常" + e.getMessage());
            result = JSON.toJSONString(RestfulResult.create("", "", "500", e.getMessage(), null));
        } finally {
            // 记录日志
            saveOperatLog(queryBean.getResourceId(), OperatLogService.OPT_TYPE_RES_SETSCOPE);
        }
        
        // The early-return branch above never reaches this line, because it has already written
        // its own reply.
        Util.writeUtf8Text(response, result);
    }
	
	/**
	 * Joins the scope entries with commas: ["A","B"] becomes "A,B", and null or empty becomes "".
	 * A non-String entry throws ClassCastException, which sends toSetPublishScope to its error
	 * view.
	 */
	private String getRegionalismCodes(JSONArray resReleaseScope) {
		if (CollectionUtils.isEmpty(resReleaseScope)) {
			return "";
		}
		StringBuilder str = new StringBuilder();
		for (Object o : resReleaseScope) {
			String scope = (String)o;
			str.append(scope).append(",");
		}
		// Drops the trailing comma. The empty check above guarantees at least one character to
		// cut.
		return str.substring(0, str.length()-1);
	}
	
	/**
	 * 根据网络等级获取对应的发布范围(可以设置的发布范围)
	 * 
	 * @param networkCode
	 * @return
	 */
	@SuppressWarnings("unused")
	private List<Map<String, String>> getAllNetworkScope(String networkCode) {
		// Network codes "1" and "2" yield areas 1 and 2, code "3" yields areas 2 and 3, and any
		// other value (or null) yields an empty list.
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		Map<String, String> allNetworkScope = new HashMap<String, String>();
		if("1".equals(networkCode) || "2".equals(networkCode)) {
			allNetworkScope.put("code", "1");
			allNetworkScope.put("name", "一类区域");
			list.add(allNetworkScope);
			// A fresh map is needed because the list holds the reference; reusing it would
			// overwrite the first entry.
			allNetworkScope = new HashMap<String, String>();
			allNetworkScope.put("code", "2");
			allNetworkScope.put("name", "二类区域");
			list.add(allNetworkScope);
		}else if("3".equals(networkCode)) {
			allNetworkScope.put("code", "2");
			allNetworkScope.put("name", "二类区域");
			list.add(allNetworkScope);
			allNetworkScope = new HashMap<String, String>();
			allNetworkScope.put("code", "3");
			allNetworkScope.put("name", "三类区域");
			list.add(allNetworkScope);
		}
		return list;
	}
	
	private void saveOperatLog(String resourceId, String type) {
        // The id, name and region for the log come from the stored record, not the request, and
        // the person comes from the inherited operator field. If the record is not found, no log
        // is written.
        JSONObject resourceBean = resourceService.queryById(resourceId);
        if(resourceBean != null) {
            OperatLog operatLog = OperatLogUtil.createLog(operator.getPerson(), resourceBean.getString("resourceId"),
                    resourceBean.getString("name"), "", "", "", resourceBean.getString("regionalismCode"), type);
            operatLogService.addOptLog(operatLog);
        }
    }
}
