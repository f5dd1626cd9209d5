/*
 * Spring MVC controller behind the application-management screens: list and history queries,
 * detail, audit and release-scope pages, and actions that change an app's state, including grey
 * (partial) releases. Page handlers return a view name and fill the ModelMap. JSON handlers call
 * SbmaAppManagerService with the operator id and the departments from getControlDeps, then write
 * either the service's JSON or a serialized ReturnResult to the response. Most of them then record
 * an operation log through SystemLogService, using the inherited person, operator, menuCode and
 * menuName fields, before the response is written.
 */
package pams.function.sbma.resappmanager.control;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.xdja.pams.bims.entity.Person;
import com.xdja.pams.common.basecontroler.BaseControler;
import com.xdja.pams.common.bean.PageParam;
import com.xdja.pams.common.bean.ReturnResult;
import com.xdja.pams.common.util.MessageManager;
import com.xdja.pams.common.util.Util;
import com.xdja.pams.logms.service.SystemLogService;
import com.xdja.pams.syms.entity.SystemConfig;
import com.xdja.pams.syms.service.SystemConfigService;
import com.xdja.pams.tims.bean.AppNoticeBean;
import com.xdja.pams.tims.service.MsgPushService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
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

import pams.function.sbma.resappapply.entity.AppResourceApply;
import pams.function.sbma.resappapply.service.AppResourceApplyService;
import pams.function.sbma.resappmanager.bean.AddGreyScopeException;
import pams.function.sbma.resappmanager.bean.AppBean;
import pams.function.sbma.resappmanager.bean.AppUseAreaForm;
import pams.function.sbma.resappmanager.bean.PageBean;
import pams.function.sbma.resappmanager.service.SbmaAppManagerService;

/**
 * Session scope gives each HTTP session its own controller instance, so the instance fields
 * inherited from BaseControler belong to one session rather than being shared by all users.
 */
@Controller
@Scope("session")
public class SbmaAppManagerControler extends BaseControler{

	private static final Logger log =  LoggerFactory.getLogger(SbmaAppManagerControler.class);
	
	@Autowired
	private SystemLogService systemLogService;
	
	@Autowired
	private SbmaAppManagerService appManagerService;

	@Autowired
	SystemConfigService systemConfigService;
	
	@Autowired
	private MsgPushService msgPushService;

	/**
	 * Resolves the message keys passed to MessageManager.getProMessage, such as
	 * common.message.operate.success and common.message.operate.fail, into the text sent back to
	 * the page.
	 */
	@Autowired
	private ResourceBundleMessageSource message;
	
	@Autowired
	MsgPushService sendAppNotice;
	
	@Autowired
    private AppResourceApplyService appResourceApplyService;
	
	/**
	 * 获取应用管理首页
	 * @param request
	 * @param response
	 * @param map
	 * @return
	 */
	@RequestMapping("/sbma/AppResourceManagerController/index.do")
	public String index(HttpServletRequest request, HttpServletResponse response, ModelMap map, PageParam page){
		// Starts at the error view, so if setMenuInfo or the config lookup throws, the caller gets
		// error/error with errMsg set and an empty fastdfsUrl.
		String sendUrl = "error/error";
		String fastdfsUrl = "";
		try{
			setMenuInfo(request, page.getMenuId(), page.getParentId());
			// menuLinkPage is read from the superclass only after setMenuInfo has run, because
			// setMenuInfo runs first and the view name is taken from it afterward.
			sendUrl = super.menuLinkPage;
			// A slash is appended so the page can concatenate stored file paths directly onto the
			// file-server base URL.
			fastdfsUrl = systemConfigService.getValueByCode("FAST_DFS_SERVER_URL") + "/";
		}catch(Exception e){
			log.error(e.getMessage(), e);
			map.put("errMsg",MessageManager.getProMessage(message,"common.error.exception"));
		}

		map.put("fastdfsUrl", fastdfsUrl);
		return sendUrl;
	}
	
	/**
	 * 获取应用列表
	 * @param request
	 * @param response
	 * @param map
	 * @return
	 */
	@RequestMapping("/sbma/AppResourceManagerController/queryAppList.do")
	public void queryAppList(HttpServletRequest request, HttpServletResponse response, ModelMap map, PageParam page,AppBean appBean){
	    
	    // Query handlers start the log outcome at 1 (success) and lower it to 0 only when the
	    // service throws, whereas the mutating actions below start at 0 and raise it on success.
	    int operateResult = 1;
        
        // Runs before the try block, so it precedes every read of the inherited person and
        // operator fields, including the log call after the try.
        this.setOperator(request);
		String resultJson = null;
		try{
		    // The list is narrowed to what this operator may see: the operator id and the
		    // controlled department ids are copied onto the search bean before the service builds
		    // the JSON page.
		    appBean.setMdpOperatorUserId(person.getId());
            appBean.setVestInDepId(getControlDeps(request));
			resultJson = appManagerService.queryList(appBean,page);
		}catch(Exception e){
		    operateResult = 0;
			log.error("获取应用列表出现异常", e);
		}
		
		// The operation log is written whether or not the query failed; only the outcome flag
		// differs.
		systemLogService.saveOperateLog(person.getCode(),
                person.getName(), person.getDepartment()
                        .getCode(), person.getDepartment()
                        .getName(), operator.getLoginIp(),
                        1,
                        operateResult, "", "", "", menuCode,
                        menuName);
		// If the service threw, resultJson is still null and that null is what gets written, so
		// the client receives no JSON body.
		Util.writeUtf8Text(response, resultJson);
	}
	
	/**
	 * 用上架下架
	 * @param map
	 * @param request
	 * @param response
	 */
	@RequestMapping("/sbma/AppResourceManagerController/upAndDownApp.do")
	public void upAndDownApp(ModelMap map, HttpServletRequest request, HttpServletResponse response, String appId, String showStatus){
	    // Shared pattern for the PageBean-returning actions: the service reports success through
	    // PageBean.RESPOSE_STATE_SUCCESS, which becomes code "0" with the localized success text;
	    // any other state becomes code "1" with the service's own data as the message; an
	    // exception becomes code "1" with the generic failure text.
	    ReturnResult rtnResult = new ReturnResult();
	    int operateResult = 0;
		try {
            PageBean pageBean =  appManagerService.upAndDownApp(appId, showStatus, person.getId(), getControlDeps(request));
            // The constant is on the left of equals, so a null state fails the test instead of
            // throwing.
            if(PageBean.RESPOSE_STATE_SUCCESS.equals(pageBean.getState())){
                rtnResult.setRtnCode("0");
                rtnResult.setRtnMsg(MessageManager.getProMessage(message,
                        "common.message.operate.success"));
                operateResult = 1;
            }else{
                rtnResult.setRtnCode("1");
                // The service's failure detail is the PageBean data, shown to the user through
                // toString.
                rtnResult.setRtnMsg(pageBean.getData().toString());
            }
		} catch (Exception e) {
		    log.error("用上架下架异常", e);
		    // operateResult keeps its initial 0 here, so the log written below records a failure.
		    rtnResult.setRtnCode("1");
            rtnResult.setRtnMsg(MessageManager.getProMessage(message,
                "common.message.operate.fail"));
		}
		
		// Logging comes after the try/catch on purpose, so success, rejection and exception are
		// all recorded before the response is sent.
		systemLogService.saveOperateLog(person.getCode(),
                person.getName(), person.getDepartment()
                        .getCode(), person.getDepartment()
                        .getName(), operator.getLoginIp(),
                        2,
                        operateResult, "", "", "", menuCode,
                        menuName);
		// The response body is always a serialized ReturnResult, so the page only has to read
		// rtnCode and rtnMsg.
		Util.writeUtf8Text(response, Util.toJsonStr(rtnResult));
	}
	
	/**
     * 应用推荐或取消推荐
     * @param map
     * @param request
     * @param response
     */
    @RequestMapping("/sbma/AppResourceManagerController/recommend.do")
    public void recommend(ModelMap map, HttpServletRequest request, HttpServletResponse response, String appId, String recommend){
        ReturnResult rtnResult = new ReturnResult();
        int operateResult = 0;
        try {
            // Same flow as upAndDownApp; only the service call and its recommend flag differ.
            PageBean pageBean =  appManagerService.recommend(appId, recommend, person.getId(), getControlDeps(request));
            if(PageBean.RESPOSE_STATE_SUCCESS.equals(pageBean.getState())){
                rtnResult.setRtnCode("0");
                rtnResult.setRtnMsg(MessageManager.getProMessage(message,
                        "common.message.operate.success"));
                operateResult = 1;
            }else{
                rtnResult.setRtnCode("1");
                rtnResult.setRtnMsg(pageBean.getData().toString());
            }
        } catch (Exception e) {
            log.error("应用推荐或取消推荐异常", e);
            rtnResult.setRtnCode("1");
            rtnResult.setRtnMsg(MessageManager.getProMessage(message,
                "common.message.operate.fail"));
        }
        
        systemLogService.saveOperateLog(person.getCode(),
                person.getName(), person.getDepartment()
                        .getCode(), person.getDepartment()
                        .getName(), operator.getLoginIp(),
                        2,
                        operateResult, "", "", "", menuCode,
                        menuName);
        Util.writeUtf8Text(response, Util.toJsonStr(rtnResult));
    }

    /**
     * 政警备标
     * @param map
     * @param request
     * @param response
     * @param appId
     * @param label
     */
    @RequestMapping("/sbma/AppResourceManagerController/zjbb.do")
    public void zjbb(ModelMap map, HttpServletRequest request, HttpServletResponse response, String appId, String label){
        ReturnResult rtnResult = new ReturnResult();
        int operateResult = 0;
        try {
            // Same flow as upAndDownApp, passing the label value through to the service for this
            // app.
            PageBean pageBean =  appManagerService.zjbb(appId, label, person.getId(), getControlDeps(request));
            if(PageBean.RESPOSE_STATE_SUCCESS.equals(pageBean.getState())){
                rtnResult.setRtnCode("0");
                rtnResult.setRtnMsg(MessageManager.getProMessage(message,
                        "common.message.operate.success"));
                operateResult = 1;
            }else{
                rtnResult.setRtnCode("1");
                rtnResult.setRtnMsg(pageBean.getData().toString());
            }
        } catch (Exception e) {
            log.error("应用推荐或取消推荐异常", e);
            rtnResult.setRtnCode("1");
            rtnResult.setRtnMsg(MessageManager.getProMessage(message,
                "common.message.operate.fail"));
        }

        systemLogService.saveOperateLog(person.getCode(),
                person.getName(), person.getDepartment()
                        .getCode(), person.getDepartment()
                        .getName(), operator.getLoginIp(),
                        2,
                        operateResult, "", "", "", menuCode,
                        menuName);
        Util.writeUtf8Text(response, Util.toJsonStr(rtnResult));
    }

	/**
     * 获取应用发布历史列表
     * @param request
     * @param response
     * @param map
     * @return
     */
    @RequestMapping("/sbma/AppResourceManagerController/queryHistoryList.do")
    public void queryHistoryList(HttpServletRequest request, HttpServletResponse response, ModelMap map, PageParam page,String appId){
        
        int operateResult = 1;
        
        this.setOperator(request);
        String resultJson = null;
        try{
            // A missing person turns into a null personId handed to the service rather than an
            // exception at this point.
            String personId = person !=null ? person.getId() :null;
            // History is scoped the same way as the app list: by the app, the page parameters, the
            // operator and the controlled departments.
            resultJson = appManagerService.queryHistoryList(appId,page, personId, getControlDeps(request));
        }catch(Exception e){
            operateResult = 0;
            log.error("获取应用列表出现异常", e);
        }
        
        systemLogService.saveOperateLog(person.getCode(),
                person.getName(), person.getDepartment()
                        .getCode(), person.getDepartment()
                        .getName(), operator.getLoginIp(),
                        1,
                        operateResult, "", "", "", menuCode,
                        menuName);
        Util.writeUtf8Text(response, resultJson);
    }
	
	/**
	 * 应用访问详情页
	 * @param applyId
	 * @param map
	 * @param request
	 * @param response
	 * @return
	 */
	@RequestMapping("/sbma/AppResourceManagerController/toDetails.do")
	public String toDetails(String applyId,String appId,String isGrey, ModelMap map, HttpServletRequest request, HttpServletResponse response){
		// The empty AppBean and the empty fastdfsUrl are what the view receives if any step in the
		// try block throws.
		AppBean appBean = new AppBean();
		String fastdfsUrl = "";
		try {
		    String vestInDepId = getControlDeps(request);
			fastdfsUrl = systemConfigService.getValueByCode("FAST_DFS_SERVER_URL") + "/";

            String personId = person !=null ? person.getId() :null;

			// The lookup uses both applyId and appId, and the grey flag is passed through
			// unchanged.
			appBean = appManagerService.getAppManager(applyId, appId, personId, isGrey,vestInDepId);
			// applyId is written onto the returned bean after the lookup, so the page always sees
			// the id it was opened with.
			appBean.setApplyId(applyId);
			
			//是否安装了资源代理
            SystemConfig systemConfig = systemConfigService.getByCode("sodUrl");
            // Whether a sodUrl config entry exists decides hasResource; the app's resource list is
            // fetched and put in the model only when it does.
            if(systemConfig == null){
                map.put("hasResource", false);
            }else{
                map.put("hasResource", true);
                //获取当前应用使用到的资源
                List<AppResourceApply> list =  this.appResourceApplyService.getResourceOfAppByAppInfoFromMdp(appBean.getAppId());
                map.put("appResource", list);
            }
            //获取本级标识
            systemConfigService.getValueByCode("regionalismCode");
		} catch (Exception e) {
			log.error(MessageManager.getProMessage(message,"common.error.exception"),e);
		}
		map.put("appBean", appBean);
		map.put("fastdfsUrl", fastdfsUrl);
		// The template is chosen from applyId: a non-empty applyId gives detailsTmp, and an empty
		// or missing one gives details; for example, opening the page with only appId renders
		// details.
		if(!Util.varCheckEmp(applyId)){
			return "sbma/resappmanager/defaulte/detailsTmp";
		}
		return "sbma/resappmanager/defaulte/details";
	}
	
	/**
	 * 审核跳转
	 * @param applyId
	 * @param map
	 * @param request
	 * @param response
	 * @return
	 */
	@RequestMapping("/sbma/AppResourceManagerController/toAudit.do")
	public String toAudit(String applyId,String resApplyId, ModelMap map, HttpServletRequest request, HttpServletResponse response){
		AppBean appBean = new AppBean();
		String fastdfsUrl = "";
		try {
            String personId = person !=null ? person.getId() :null;

			// Only applyId drives this lookup; appId and the grey flag are passed as null.
			appBean = appManagerService.getAppManager(applyId, null,personId, null, getControlDeps(request));
			fastdfsUrl = systemConfigService.getValueByCode("FAST_DFS_SERVER_URL") + "/";
			// The bean carries resApplyId, not the applyId used for the lookup, so the audit page
			// submits against the resource application id.
			appBean.setApplyId(resApplyId);
			
            //获取本级标识
            systemConfigService.getValueByCode("regionalismCode");
            //获取当前应用使用到的资源
            List<AppResourceApply> list =  this.appResourceApplyService.getResourceOfAppByAppInfoFromMdp(appBean.getAppId());
            // Unlike toDetails, the resource list is loaded without checking the sodUrl config
            // entry.
            map.put("appResource", list);
		} catch (Exception e) {
			log.error(MessageManager.getProMessage(message,"common.error.exception"),e);
		}
		map.put("appBean", appBean);
		map.put("fastdfsUrl", fastdfsUrl);
		return "sbma/resappmanager/defaulte/audit";
	}
	
	@RequestMapping("/sbma/AppResourceManagerController/toView.do")
	public String toView(String appId, ModelMap map, HttpServletRequest request, HttpServletResponse response){
	    // Only appId is forwarded; the view has to load everything else itself.
	    map.put("appId", appId);
	    return "sbma/resappmanager/defaulte/view";
	}
	
	/**
	 * 应用版本审核
	 * @param map
	 * @param request
	 * @param response
	 * @param auditUserId
	 */
	@RequestMapping("/sbma/AppResourceManagerController/appAduit.do")
	public void appAduit(ModelMap map, HttpServletRequest request, HttpServletResponse response, String auditUserId, String applyId, String auditResult, String approveStatus, String lockVersion){
	    ReturnResult rtnResult = new ReturnResult();
	    int operateResult = 0;
	    String sendContent = "";
	    PageBean pageBean = null;
		try {
	        // Same result mapping as upAndDownApp; the service receives the audit decision, the
	        // approve status and lockVersion together with the operator and departments.
	        pageBean = appManagerService.appAduit(person.getId(), applyId, auditResult, approveStatus, lockVersion, getControlDeps(request));
            if(PageBean.RESPOSE_STATE_SUCCESS.equals(pageBean.getState())){
                rtnResult.setRtnCode("0");
                rtnResult.setRtnMsg(MessageManager.getProMessage(message,
                        "common.message.operate.success"));
                operateResult = 1;
            }else{
                rtnResult.setRtnCode("1");
                rtnResult.setRtnMsg(pageBean.getData().toString());
            }
		} catch (Exception e) {
		    log.error("应用审核异常", e);
		    rtnResult.setRtnCode("1");
            rtnResult.setRtnMsg(MessageManager.getProMessage(message,
                "common.message.operate.fail"));
		}
		
		systemLogService.saveOperateLog(person.getCode(),
                person.getName(), person.getDepartment()
                        .getCode(), person.getDepartment()
                        .getName(), operator.getLoginIp(),
                        2,
                        operateResult, "", "", "", menuCode,
                        menuName);
		Util.writeUtf8Text(response, Util.toJsonStr(rtnResult));
	}
	
	/**
     * 创建应用
     * @param map
     * @param request
     * @param response
     */
    @RequestMapping("/sbma/AppResourceManagerController/createApp.do")
    public void createApp(ModelMap map, HttpServletRequest request, HttpServletResponse response, String appId, String applyId, String lockVersion){
        ReturnResult rtnResult = new ReturnResult();
        int operateResult = 0;
        String sendContent = "";
        PageBean pageBean = null;
        try {
            String personId = person !=null ? person.getId() :null;

            // Same result mapping as upAndDownApp; lockVersion is passed through to the service
            // with the app and application ids.
            pageBean = appManagerService.createApp(appId, applyId, personId, lockVersion, getControlDeps(request));
            if(PageBean.RESPOSE_STATE_SUCCESS.equals(pageBean.getState())){
                rtnResult.setRtnCode("0");
                rtnResult.setRtnMsg(MessageManager.getProMessage(message,
                        "common.message.operate.success"));
                operateResult = 1;
            }else{
                rtnResult.setRtnCode("1");
                rtnResult.setRtnMsg(pageBean.getData().toString());
            }
        } catch (Exception e) {
            log.error("应用审核异常", e);
            rtnResult.setRtnCode("1");
            rtnResult.setRtnMsg(MessageManager.getProMessage(message,
                "common.message.operate.fail"));
        }
        
        systemLogService.saveOperateLog(person.getCode(),
                person.getName(), person.getDepartment()
                        .getCode(), person.getDepartment()
                        .getName(), operator.getLoginIp(),
                        2,
                        operateResult, "", "", "", menuCode,
                        menuName);
        Util.writeUtf8Text(response, Util.toJsonStr(rtnResult));
    }
	
	/**
     * 修改应用
     * @param map
     * @param request
     * @param response
     */
    @RequestMapping("/sbma/AppResourceManagerController/updateApp.do")
    public void updateApp(ModelMap map, HttpServletRequest request, HttpServletResponse response, String appId, String applyId, String lockVersion){
        ReturnResult rtnResult = new ReturnResult();
        int operateResult = 0;
        String sendContent = "";
        PageBean pageBean = null;
        try {
            String personId = person !=null ? person.getId() :null;
            // Same result mapping as upAndDownApp; the upgrade push below runs only on the success
            // branch.
            pageBean = appManagerService.updateApp(appId, applyId, personId, lockVersion, getControlDeps(request));
            if(PageBean.RESPOSE_STATE_SUCCESS.equals(pageBean.getState())){
                rtnResult.setRtnCode("0");
                rtnResult.setRtnMsg(MessageManager.getProMessage(message,
                        "common.message.operate.success"));
                operateResult = 1;
                //发送升级推送
                AppBean appBean = appManagerService.getAppManager(appId, getControlDeps(request));
    		    AppNoticeBean appNoticeBean = new AppNoticeBean();
    		    appNoticeBean.setAppId(appId);
				appNoticeBean.setAppName(appBean.getAppName());
				appNoticeBean.setPackageName(appBean.getAppPackage());
    		    // sendContent is never assigned after its declaration, so the notice message is
    		    // the empty string.
    		    appNoticeBean.setMsg(sendContent);
    		    // Push failures are caught here on their own, so a failed notice is only logged
    		    // and the user still gets the success code.
    		    try{
    		        //推送
    		        msgPushService.sendUpdateAppNotice(appNoticeBean); 
    		    } catch(Exception e){
    		        log.error("应用发布发送升级推送失败！", e);
    		    }
            }else{
                rtnResult.setRtnCode("1");
                rtnResult.setRtnMsg(pageBean.getData().toString());
            }
        } catch (Exception e) {
            log.error("应用审核异常", e);
            rtnResult.setRtnCode("1");
            rtnResult.setRtnMsg(MessageManager.getProMessage(message,
                "common.message.operate.fail"));
        }
        
        systemLogService.saveOperateLog(person.getCode(),
                person.getName(), person.getDepartment()
                        .getCode(), person.getDepartment()
                        .getName(), operator.getLoginIp(),
                        2,
                        operateResult, "", "", "", menuCode,
                        menuName);
        Util.writeUtf8Text(response, Util.toJsonStr(rtnResult));
    }
    
    /**
     * 设置应用资源权限
     * @param map
     * @param request
     * @param response
     * @param appId
     * @param able
     */
    @RequestMapping("/sbma/AppResourceManagerController/setAppResEnableOrDisable.do")
    public void setAppResEnableOrDisable(ModelMap map, HttpServletRequest request, HttpServletResponse response, String appId, String able){
        ReturnResult rtnResult = new ReturnResult();
        int operateResult = 0;
        String sendContent = "";
        PageBean pageBean = null;
        try {
            String personId = person !=null ? person.getId() :null;
            // Same result mapping as upAndDownApp; the able value is passed to the service
            // unchanged.
            pageBean = appManagerService.setAppResEnableOrDisable(appId, able, personId, getControlDeps(request));
            if(PageBean.RESPOSE_STATE_SUCCESS.equals(pageBean.getState())){
                rtnResult.setRtnCode("0");
                rtnResult.setRtnMsg(MessageManager.getProMessage(message,
                        "common.message.operate.success"));
                operateResult = 1;
            }else{
                rtnResult.setRtnCode("1");
                rtnResult.setRtnMsg(pageBean.getData().toString());
            }
        } catch (Exception e) {
            log.error("应用审核异常", e);
            rtnResult.setRtnCode("1");
            rtnResult.setRtnMsg(MessageManager.getProMessage(message,
                "common.message.operate.fail"));
        }
        
        systemLogService.saveOperateLog(person.getCode(),
                person.getName(), person.getDepartment()
                        .getCode(), person.getDepartment()
                        .getName(), operator.getLoginIp(),
                        2,
                        operateResult, "", "", "", menuCode,
                        menuName);
        Util.writeUtf8Text(response, Util.toJsonStr(rtnResult));
    }
    
    /**
     * 应用版本回退
     * @param map
     * @param request
     * @param response
     * @param appId
     * @param able
     */
    @RequestMapping("/sbma/AppResourceManagerController/setAppVersionRollback.do")
    public void setAppVersionRollback(ModelMap map, HttpServletRequest request, HttpServletResponse response, String appId, String able){
        ReturnResult rtnResult = new ReturnResult();
        int operateResult = 0;
        String sendContent = "";
        PageBean pageBean = null;
        try {
		    String personId = person !=null ? person.getId() :null;

		    // Only appId, the operator and the departments reach the service; the rollback target
		    // is decided there.
		    pageBean = appManagerService.setAppVersionRollback(appId, personId, getControlDeps(request));
            if(PageBean.RESPOSE_STATE_SUCCESS.equals(pageBean.getState())){
                rtnResult.setRtnCode("0");
                rtnResult.setRtnMsg(MessageManager.getProMessage(message,
                        "common.message.operate.success"));
                operateResult = 1;
            }else{
                rtnResult.setRtnCode("1");
                rtnResult.setRtnMsg(pageBean.getData().toString());
            }
        } catch (Exception e) {
            log.error("应用版本回退异常", e);
            rtnResult.setRtnCode("1");
            rtnResult.setRtnMsg(MessageManager.getProMessage(message,
                "common.message.operate.fail"));
        }
        
        systemLogService.saveOperateLog(person.getCode(),
                person.getName(), person.getDepartment()
                        .getCode(), person.getDepartment()
                        .getName(), operator.getLoginIp(),
                        2,
                        operateResult, "", "", "", menuCode,
                        menuName);
        Util.writeUtf8Text(response, Util.toJsonStr(rtnResult));
    }
	
    /**
     * 静默安装设置
     * @param request
     * @param response
     * @param appId
     * @param silentInstall
     */
    @RequestMapping("/sbma/AppResourceManagerController/silentInstall.do")
    public void silentInstall(HttpServletRequest request, HttpServletResponse response, String appId, String silentInstall){
        ReturnResult rtnResult = new ReturnResult();
        int operateResult = 0;
        try {
            // Same result mapping as upAndDownApp, passing the silentInstall flag.
            PageBean pageBean =  appManagerService.silentInstall(appId, silentInstall, person.getId(), getControlDeps(request));
            if(PageBean.RESPOSE_STATE_SUCCESS.equals(pageBean.getState())){
                rtnResult.setRtnCode("0");
                rtnResult.setRtnMsg(MessageManager.getProMessage(message,
                        "common.message.operate.success"));
                operateResult = 1;
            }else{
                rtnResult.setRtnCode("1");
                rtnResult.setRtnMsg(pageBean.getData().toString());
            }
        } catch (Exception e) {
            log.error("静默安装设置出错", e);
            rtnResult.setRtnCode("1");
            rtnResult.setRtnMsg(MessageManager.getProMessage(message,
                "common.message.operate.fail"));
        }
        
        systemLogService.saveOperateLog(person.getCode(),
                person.getName(), person.getDepartment()
                        .getCode(), person.getDepartment()
                        .getName(), operator.getLoginIp(),
                        2,
                        operateResult, "", "", "", menuCode,
                        menuName);
        Util.writeUtf8Text(response, Util.toJsonStr(rtnResult));
    }
	
    /**
	 * 通过代码类型查找代码
	 * @param type
	 * @param response
	 */
	@RequestMapping("/sbma/AppResourceManagerController/getMdpDictByType.do")
	public void getDictByType(String type, HttpServletResponse response){
		// If the lookup throws, the empty string is written, so the client gets an empty body
		// instead of a JSON array.
		String jsonList = "";
		try {
			List<Map<String,Object>> mapList = appManagerService.getMdpDictByType(type);
			jsonList = JSON.toJSONString(mapList);
		} catch (Exception e) {
			log.error("#获取代码异常【"+type+"】："+e.getMessage(), e);
		}
		Util.writeUtf8Text(response, jsonList);
	}
	
	

	/**
	 * 获取发布范围设置页面
	 * 
	 * @param appId
	 * @param modelMap
	 * @return
	 */
	@RequestMapping("/sbma/AppResourceManagerController/toSetReleaseScope.do")
	public String toSetReleaseScope(String appId, String roamingAble, ModelMap modelMap) {
		try {
			// The local division code feeds both the view and the hasOtherPublishArea check below.
			String divisionCode = appManagerService.getDivisionCode();
			// 获取所有的发布范围
			Object allReleaseScope = appManagerService.getAllReleaseScope();
			Object appReleaseScope = appManagerService.getAppReleaseScope(appId); // 当前应用的发布范围
			// Both scope objects are serialized to JSON strings so the page script can parse them
			// directly.
			modelMap.put("allReleaseScope", JSON.toJSONString(allReleaseScope));

			modelMap.put("divisionCode", divisionCode);
			modelMap.put("appReleaseScope", JSON.toJSONString(appReleaseScope));

			
			modelMap.put("roamingAble", roamingAble);
			// Tells the page whether the app is already published to any region other than the
			// local division.
			modelMap.put("hasOtherPublishArea", hasOtherPublishArea(divisionCode, appReleaseScope));
			return "sbma/resappmanager/defaulte/releaseScope";
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			// Any failure while building the page sends the user to the error view instead of a
			// half-filled form.
			return "error/error";
		}
	}
	
	/**
	 * Checks the app's current release scope for a region code other than local. The scope is
	 * round-tripped through JSON so its regionalisms array can be read whatever the object's type.
	 * With local "441200": an empty array gives false, ["441200"] gives false, ["441300"] gives
	 * true, and ["441200","441300"] gives true once the loop reaches the second code. Any
	 * exception, such as a missing regionalisms key, is logged and gives false.
	 */
	private boolean hasOtherPublishArea(String local, Object appReleaseScope) {
		try {
			String s = JSON.toJSONString(appReleaseScope);
			JSONObject jsonObject = JSON.parseObject(s);
			JSONArray regionalisms = jsonObject.getJSONArray("regionalisms");
			if(regionalisms.isEmpty()) {
				return false;
			}
			if(regionalisms.size()==1) {
				Object o = regionalisms.get(0);
				// With exactly one entry, the answer is whether that single code differs from
				// local.
				return regionalisms.get(0)==null || !local.equals(o);
			}
			// With several entries, codes equal to local are skipped, and the first different code
			// ends the loop with true.
			for(int i=0;i<regionalisms.size();i++) {
				Object o = regionalisms.get(i);
				if(o==null || local.equals(o)) {
					continue;
				}else {
					return true;
				}
			}
			return false;
		}catch (Exception e) {
			log.error("判断是否有除本地之外的发布范围错误");
			return false;
		}
	}

	/**
	 * 设置应用的发布范围
	 * 
	 * @param appId
	 * @param area {"junwei":"1","police":"2","regionalisms":["441200","441300","441500","441600","441700","441800","445200","445300"]}
	 * @param response
	 */
	@RequestMapping("/sbma/AppResourceManagerController/setReleaseScope.do")
	public void setReleaseScope(String appId, String area, String roamingAble, HttpServletResponse response, HttpServletRequest request) {
		// The roamingAble value decides which service calls run. Null or empty skips the roaming
		// update and sets only the scope. "1" sets roaming and then the scope. Any other value,
		// for example "0", sets roaming and leaves the release scope unchanged.
		ReturnResult rtnResult = new ReturnResult();
		int operateResult = 0;
		try {
			// 传入了漫游标识时，先设置是否可漫游
			if(roamingAble!=null&&roamingAble.length()>0) {
				appManagerService.setAppRoamingAble(appId, roamingAble, getControlDeps(request));
			}
			// 不可漫游时不设置发布范围
			if(roamingAble==null||roamingAble.length()==0||"1".equals(roamingAble)) {
				appManagerService.setReleaseScope(appId, area, getControlDeps(request));
			}
			// This handler reports success with code "1" and failure with "0", the reverse of the
			// PageBean-based actions, so the page must test the codes accordingly.
			rtnResult.setRtnCode("1");
			rtnResult.setRtnMsg(MessageManager.getProMessage(message, "common.message.operate.success"));
			operateResult = 1;
		} catch (Exception e) {
			log.error("设置发布范围出错", e);
			rtnResult.setRtnCode("0");
			rtnResult.setRtnMsg(MessageManager.getProMessage(message,
			"common.message.operate.fail"));
		}
		// The log is always written after the try/catch, carrying the outcome set above.
		systemLogService.saveOperateLog(person.getCode(),
		person.getName(), person.getDepartment()
		.getCode(), person.getDepartment()
		.getName(), operator.getLoginIp(),
		3,
		operateResult, "", "", "", menuCode,
		menuName);
		Util.writeUtf8Text(response, Util.toJsonStr(rtnResult));
	}
	
	@RequestMapping("/sbma/AppResourceManagerController/toResDetailPage.do")
	public String toResDetailPage(String appResApplyId,String resourceId,String resourceRegionalismCode,ModelMap map) {
	    map.addAttribute("appResApplyId", appResApplyId);
	    map.addAttribute("resourceId", resourceId);
	    map.addAttribute("resourceRegionalismCode", resourceRegionalismCode);
	    return "sbma/resappmanager/defaulte/resInfo";
	}
	
	
	/**
	 * 创建灰度版本
	 * 
	 * @param form
	 */
	@RequestMapping("/sbma/AppResourceManagerController/createGreyVersion.do")
	public void createGreyVersion(AppUseAreaForm form, HttpServletResponse response, HttpServletRequest request) {
		ReturnResult rtnResult = new ReturnResult();
		try {
			// A null form, or a form with no use-area entries, is rejected with code "1" before
			// the service is called.
			if (form == null || form.getAppUseArea() == null || form.getAppUseArea().isEmpty()) {
				rtnResult.setRtnCode("1");
				rtnResult.setRtnMsg("授权对象不可以空");
			} else {
				// The operator id and the controlled departments are put onto the form, because
				// the service receives only the form.
				String personId = person.getId();
				form.setPersonId(personId);
				form.setVestInDepId(getControlDeps(request));
				appManagerService.createAppGreyVersion(form);

				rtnResult.setRtnCode("0");
				rtnResult.setRtnMsg(MessageManager.getProMessage(message, "common.message.operate.success"));
			}
		} catch (Exception e) {
			log.error("创建灰度发布版本异常", e);
			rtnResult.setRtnCode("1");
			// 自定义异常
			if(e instanceof AddGreyScopeException) {
				// AddGreyScopeException messages are shown to the user as they are; every other
				// exception gets the generic failure text. No operation log is written for this
				// action.
				rtnResult.setRtnMsg(e.getMessage());
			}else {
				rtnResult.setRtnMsg(MessageManager.getProMessage(message, "common.message.operate.fail"));
			}
		}
		Util.writeUtf8Text(response, Util.toJsonStr(rtnResult));
	}

	/**
	 * 灰度发布范围人员选择页面
	 * @param appId
	 * @param maxCount
	 * @param isCreate
	 * @param additional
	 * @param map
	 * @return
	 */
	@RequestMapping("/sbma/AppResourceManagerController/toGroupMemberNew.do")
	public String toGroupMemberNew(String appId,String maxCount,String isCreate, String additional,ModelMap map){
		// The list stays null unless existing grey-scope members are loaded, and it is replaced by
		// an empty list below.
		List<Person> list = null;
		try {
			// isCreate "1" means a new grey version, so no existing members are loaded; any other
			// value, including null, loads the current scope for the view to show.
			if (!"1".equals(isCreate)) {
				list = appManagerService.greyReleasedShowBack(appId);
			}
		} catch (Exception e) {
			log.error("获取灰度应用范围异常", e);
		}

		// Guarantees a non-null list, so the loop and the model entries work even when loading
		// failed or was skipped.
		if (list == null) {
			list = new ArrayList<>();
		}

		map.put("personList", list);

		// 最大人数
		int i_maxCount = 100;
		// maxCount defaults to 100; a non-blank value replaces it only if it parses as an int, so
		// "abc" is logged and leaves 100.
		if (StringUtils.isNotBlank(maxCount)) {
			try {
				i_maxCount = Integer.parseInt(maxCount);
			} catch (NumberFormatException e) {
				log.error("灰度应用范围异常", e);
			}
		}
		map.put("maxCount", i_maxCount);

        // Each id list starts with "#" and gets "#" after every entry, so ids a and b give "#a#b#"
        // and every entry is enclosed by "#" on both sides.
        StringBuffer personStrList = new StringBuffer("#");// 所有的人
		StringBuffer nowShowPersonStrList = new StringBuffer("#");// 前10个以外的人
		StringBuffer depStrList = new StringBuffer("#");// 部门
		StringBuffer personTypeStrList = new StringBuffer("#");// 人员类型
		StringBuffer sexStrList = new StringBuffer("#");// 性别
		StringBuffer policeStrList = new StringBuffer("#");// 警种

		// Holds every "person" entry keyed by id, including those beyond the first ten, so the
		// page can look up any selected person.
		Map<String, Object> personMapAll = new HashMap<>();
		// 回显的人员只直接列出前10个
		int i = 0;
		// The entries shown on the page: at most ten people, plus every non-person entry.
		List<Map<String, Object>> personMapList = new ArrayList<Map<String, Object>>();

		// Inside this loop, person is the list element and shadows the inherited logged-in person
		// field.
		for (Person person : list) {
			Map<String, Object> map_ = new HashMap<>();
			if ("person".equals(person.getFlag())) {
				map_.put("id", person.getId());
				map_.put("name", person.getName());
				map_.put("code", person.getCode());
				map_.put("flag", person.getFlag());
				// Example with 12 people: ids 1 to 10 go into personMapList, ids 11 and 12 into
				// nowShowPersonStrList, and all 12 into personStrList and personMapAll. The
				// counter i counts only "person" entries.
				if (i < 10) {
					personMapList.add(map_);
				} else {
					nowShowPersonStrList.append(person.getId()).append("#");
				}
				i++;
				personStrList.append(person.getId()).append("#");
				personMapAll.put(person.getId(), map_);
				
			} else {
				map_.put("id", person.getId());
				map_.put("name", person.getName());
				map_.put("code", person.getCode());
				map_.put("flag", person.getFlag());
				// Non-person entries are always listed and do not count toward the ten-person
				// limit.
				personMapList.add(map_);
				// 其他的不管
				if ("dep".equals(person.getFlag())) {
					// Department entries are recorded by id, while police, sex and PERSON_TYPE
					// entries are recorded by code; entries with any other flag appear only in
					// personMapList.
					depStrList.append(person.getId()).append("#");
				} else if ("police".equals(person.getFlag())) {
					policeStrList.append(person.getCode()).append("#");
				} else if ("sex".equals(person.getFlag())) {
					sexStrList.append(person.getCode()).append("#");
				} else if ("PERSON_TYPE".equals(person.getFlag())) {
					personTypeStrList.append(person.getCode()).append("#");
				}
			}
		}

		map.put("personStrList", personStrList);
		map.put("depStrList", depStrList);
		map.put("policeStrList", policeStrList);
		map.put("sexStrList", sexStrList);
		map.put("personTypeStrList", personTypeStrList);
		map.put("nowShowPersonStrList", nowShowPersonStrList);
		// The maps are serialized to JSON strings so the page script can read them, while the "#"
		// lists are put into the model as StringBuffer objects.
		map.put("personMapAll", Util.toJsonStr(personMapAll));
		map.put("personListJson", Util.toJsonStr(personMapList));
		
		// The raw additional value is also exposed to the view, whichever template is chosen
		// below.
		map.put("isAdditional", additional);
		// Only IS_ADDITIONAL selects the _additional view. Any other value, including null,
		// renders the standard one.
		if(SbmaAppManagerService.IS_ADDITIONAL.equals(additional)) {
			return "sbma/resappmanager/defaulte/groupMemberNew_additional";
		}else {
			return "sbma/resappmanager/defaulte/groupMemberNew";
		}
	}
	
	
	
	/**
	 * 修改灰度版本发布范围
	 * 
	 * @param form
	 */
	@RequestMapping("/sbma/AppResourceManagerController/modifyGreyScope.do")
	public void modifyGreyScope(AppUseAreaForm form, HttpServletResponse response, HttpServletRequest request) {
		ReturnResult rtnResult = new ReturnResult();
		try {
			// Same emptiness check as createGreyVersion. Here only the departments are set on the
			// form; no person id is added.
			if (form == null || form.getAppUseArea() == null || form.getAppUseArea().isEmpty()) {
				rtnResult.setRtnCode("1");
				rtnResult.setRtnMsg("授权对象不可以空");
			} else {
				form.setVestInDepId(getControlDeps(request));
				appManagerService.modifyAppGreyScope(form);
				rtnResult.setRtnCode("0");
				rtnResult.setRtnMsg(MessageManager.getProMessage(message, "common.message.operate.success"));
			}
		} catch (Exception e) {
			log.error("修改灰度发布范围异常", e);
			rtnResult.setRtnCode("1");
			// 自定义异常
			if(e instanceof AddGreyScopeException) {
				// Same error mapping as createGreyVersion: a scope-validation message reaches the
				// user as it is, and anything else gets the generic text.
				rtnResult.setRtnMsg(e.getMessage());
			}else {
				rtnResult.setRtnMsg(MessageManager.getProMessage(message, "common.message.operate.fail"));
			}
		}
		Util.writeUtf8Text(response, Util.toJsonStr(rtnResult));
	}
	
	/**
	 * 灰度版本转正式版本
	 * @param appId
	 * @param response
	 */
	@RequestMapping("/sbma/AppResourceManagerController/greyToFormal.do")
	public void greyToFormal(String appId, String lockVersion, HttpServletResponse response, HttpServletRequest request) {
		ReturnResult rtnResult = new ReturnResult();
		try {
			// The service returns nothing, so success means it did not throw. As in
			// setReleaseScope, success is code "1" and failure is "0", and no operation log is
			// written.
			appManagerService.greyToFormal(appId, lockVersion, person.getId(), getControlDeps(request));
			rtnResult.setRtnCode("1");
			rtnResult.setRtnMsg(MessageManager.getProMessage(message, "common.message.operate.success"));
		} catch (Exception e) {
			log.error("灰度版本转正式版本", e);
			rtnResult.setRtnCode("0");
			rtnResult.setRtnMsg(MessageManager.getProMessage(message, "common.message.operate.fail"));
		}
		Util.writeUtf8Text(response, Util.toJsonStr(rtnResult));
	}
	
	/**
     * 配合灰度模式的上架下架
     * @param request
     * @param response
     */
    @RequestMapping("/sbma/AppResourceManagerController/greyUpAndDownApp.do")
    public void greyUpAndDownApp(HttpServletResponse response, String appId, String showStatus, HttpServletRequest request){
        ReturnResult rtnResult = new ReturnResult();
        int operateResult = 0;
        try {
            // These grey-mode actions return no PageBean, so reaching the next line counts as
            // success with code "0", and any exception becomes code "1".
            appManagerService.greyUpAndDownApp(appId, showStatus, person.getId(), getControlDeps(request));
            rtnResult.setRtnCode("0");
            rtnResult.setRtnMsg(MessageManager.getProMessage(message, "common.message.operate.success"));
            operateResult = 1;
        } catch (Exception e) {
            log.error("用上架下架异常", e);
            rtnResult.setRtnCode("1");
            rtnResult.setRtnMsg(MessageManager.getProMessage(message, "common.message.operate.fail"));
        }
        
        systemLogService.saveOperateLog(person.getCode(),
                person.getName(), person.getDepartment()
                        .getCode(), person.getDepartment()
                        .getName(), operator.getLoginIp(),
                        2,
                        operateResult, "", "", "", menuCode,
                        menuName);
        Util.writeUtf8Text(response, Util.toJsonStr(rtnResult));
    }
    
    /**
     * 配合灰度模式的静默安装设置
     * @param request
     * @param response
     * @param appId
     * @param silentInstall
     */
    @RequestMapping("/sbma/AppResourceManagerController/greySilentInstall.do")
    public void greySilentInstall(HttpServletResponse response, String appId, String silentInstall, HttpServletRequest request){
        ReturnResult rtnResult = new ReturnResult();
        int operateResult = 0;
        try {
            // Same no-exception-means-success flow as greyUpAndDownApp, passing the silentInstall
            // flag.
            appManagerService.greySilentInstall(appId, silentInstall, person.getId(), getControlDeps(request));
            rtnResult.setRtnCode("0");
            rtnResult.setRtnMsg(MessageManager.getProMessage(message, "common.message.operate.success"));
            operateResult = 1;
        } catch (Exception e) {
            log.error("静默安装设置出错", e);
            rtnResult.setRtnCode("1");
            rtnResult.setRtnMsg(MessageManager.getProMessage(message, "common.message.operate.fail"));
        }
        
        systemLogService.saveOperateLog(person.getCode(),
                person.getName(), person.getDepartment()
                        .getCode(), person.getDepartment()
                        .getName(), operator.getLoginIp(),
                        2,
                        operateResult, "", "", "", menuCode,
                        menuName);
        Util.writeUtf8Text(response, Util.toJsonStr(rtnResult));
    }
    
    /**
    * 应用推荐或取消推荐
    * @param request
    * @param response
    */
   @RequestMapping("/sbma/AppResourceManagerController/greyRecommend.do")
   public void greyRecommend(HttpServletResponse response, String appId, String recommend, HttpServletRequest request){
       ReturnResult rtnResult = new ReturnResult();
       int operateResult = 0;
       try {
           // Same no-exception-means-success flow as greyUpAndDownApp, passing the recommend flag.
           appManagerService.greyRecommend(appId, recommend, person.getId(), getControlDeps(request));
           rtnResult.setRtnCode("0");
           rtnResult.setRtnMsg(MessageManager.getProMessage(message, "common.message.operate.success"));
           operateResult = 1;
       } catch (Exception e) {
           log.error("应用推荐或取消推荐异常", e);
           rtnResult.setRtnCode("1");
           rtnResult.setRtnMsg(MessageManager.getProMessage(message, "common.message.operate.fail"));
       }
       
       systemLogService.saveOperateLog(person.getCode(),
               person.getName(), person.getDepartment()
                       .getCode(), person.getDepartment()
                       .getName(), operator.getLoginIp(),
                       2,
                       operateResult, "", "", "", menuCode,
                       menuName);
       Util.writeUtf8Text(response, Util.toJsonStr(rtnResult));
   }
	
	/**
	 * 获取应用首次审核列表页
	 * @param request
	 * @param map
	 * @param page
	 * @return
	 */
	@RequestMapping("/sbma/appFirstAuditController/index.do")
	public String toAppFirstAuditIndex(HttpServletRequest request, ModelMap map, PageParam page){
		// Same setup as index: the error view and an empty URL are kept unless menu setup and the
		// config lookup both succeed.
		String sendUrl = "error/error";
		String fastdfsUrl = "";
		try{
			setMenuInfo(request, page.getMenuId(), page.getParentId());
			sendUrl = super.menuLinkPage;
			fastdfsUrl = systemConfigService.getValueByCode("FAST_DFS_SERVER_URL") + "/";
		}catch(Exception e){
			log.error(e.getMessage(), e);
			map.put("errMsg", MessageManager.getProMessage(message, "common.error.exception"));
		}
	
		map.put("fastdfsUrl", fastdfsUrl);
		return sendUrl;
	}
	
	/**
	 * 获取应用首次审核列表
	 * @param request
	 * @param response
	 * @param map
	 * @param page
	 */
	@RequestMapping("/sbma/AppResourceManagerController/queryAppFirstAuditList.do")
	public void queryAppFirstAuditList(HttpServletRequest request, HttpServletResponse response, ModelMap map, PageParam page, AppBean appBean){
	
        // Sets up the operator before the inherited person is read for the search bean.
        this.setOperator(request);
		String resultJson = null;
		try{
		    appBean.setMdpOperatorUserId(person.getId());
            appBean.setVestInDepId(getControlDeps(request));
			// Same operator and department scoping as queryAppList. No operation log is written,
			// and a failure writes a null body.
			resultJson = appManagerService.queryAppFirstAuditList(appBean, page);
		}catch(Exception e){
		    log.error("获取应用列表出现异常", e);
		}
		
		Util.writeUtf8Text(response, resultJson);
	}
	
	
}
