/*
 * Serves the resource-application pages and their AJAX calls: listing applications, showing an
 * application and its resource, reviewing and publishing. Each data endpoint adds the caller's
 * controlled departments or identity using inherited BaseControler helpers. It then hands off to
 * ResourceApplyService, RegistService or ResourceService and writes a JSON text body itself
 * instead of returning a view. Failures are caught in each endpoint and become a false flag or a
 * "500" result, so the client always gets a body. Review and publish end by writing an operation
 * log through saveOperatLog, which reads the application record again.
 */
package pams.function.sbma.resapply.control;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.xdja.pams.common.basecontroler.BaseControler;
import com.xdja.pams.common.bean.PageParam;
import com.xdja.pams.common.bean.RestfulResult;
import com.xdja.pams.common.util.MessageManager;
import com.xdja.pams.common.util.Util;
import com.xdja.pams.scms.util.Strings;

import java.util.Collections;
import java.util.HashMap;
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

import pams.function.sbma.oplog.entity.OperatLog;
import pams.function.sbma.oplog.service.OperatLogService;
import pams.function.sbma.oplog.service.impl.OperatLogUtil;
import pams.function.sbma.resapply.bean.ResourceApplyBean;
import pams.function.sbma.resapply.bean.ReviewResBean;
import pams.function.sbma.resapply.service.ResourceApplyService;
import pams.function.sbma.resmanager.service.ResourceService;
import pams.function.sbma.resregist.service.RegistService;

/**
 * Session scope gives each HTTP session its own instance of this controller.
 */
@Controller
@Scope("session")
public class ResourceApplyController extends BaseControler {

    private static Logger logger = LoggerFactory.getLogger(ResourceApplyController.class);

    @Autowired
    private ResourceApplyService resourceApplyService;
    @Autowired
    private ResourceBundleMessageSource message;
    @Autowired
    private OperatLogService operatLogService;
    @Autowired
    private ResourceService resourceService;
    @Autowired
    private RegistService registService;


    /**
     * 跳转菜单链接页面
     *
     * @return String
     */
    @RequestMapping("/sbma/ResourceApplyController/index.do")
    public String index(HttpServletRequest request, HttpServletResponse response, ModelMap modelMap, PageParam page) {
        // Starts as the error view, so if setMenuInfo throws, the method returns "error/error"
        // with errMsg set. Only a successful call switches it to the inherited menuLinkPage.
        String sendUrl = "error/error";
        try {
            setMenuInfo(request, page.getMenuId(), page.getParentId());
            sendUrl = super.menuLinkPage;
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            modelMap.put("errMsg", MessageManager.getProMessage(message, "common.error.exception"));
        }
        return sendUrl;
    }

    @RequestMapping("/sbma/ResourceApplyController/queryList.do")
    public void queryList(ResourceApplyBean queryBean, HttpServletResponse response, HttpServletRequest request) {
        Map<String, Object> result = new HashMap<String, Object>();
        try {
            // A null bean is replaced by an empty one so the department filter below can still be
            // set.
            if (queryBean == null) {
                queryBean = new ResourceApplyBean();
            }
            // Any vestInDepId the client sent is overwritten here, so the department filter comes
            // from the server side and not from the request.
            queryBean.setVestInDepId(getControlDeps(request));
            JSONObject jsonObject = resourceApplyService.queryList(queryBean);
            // The service's count and data entries are renamed to total and rows, and flag "1"
            // marks success.
            result.put("total", jsonObject.get("count"));
            result.put("rows", jsonObject.get("data"));
            result.put("flag", "1");
        } catch (Exception e) {
            // On failure the client still gets the same three keys: total "0", an empty rows list
            // and flag "0". Only the exception message is logged, without the stack trace.
            result.put("total", "0");
            result.put("rows", Collections.EMPTY_LIST);
            result.put("flag", "0");
            logger.error("获取过程资源列表失败" + e.getMessage());
        }
        Util.writeUtf8Text(response, Util.toJsonStr(result));
    }

    @RequestMapping("/sbma/ResourceApplyController/toApproval.do")
    public String toApproval(String resourceApplyId, ModelMap map) {
        map.put("resourceApplyId", resourceApplyId);
        return "sbma/resapply/default/approval";
    }

    @RequestMapping("/sbma/ResourceApplyController/toDetail.do")
    public String toDetail(String resourceApplyId, ModelMap map) {
        try {
            map.put("resourceApplyId", resourceApplyId);
        } catch (Exception e) {
            logger.error("获取跳转详情页面失败" + e.getMessage());
        }
        return "sbma/resapply/default/detail";
    }

    @RequestMapping("/sbma/ResourceApplyController/getDetail.do")
    public void getDetail(String resourceApplyId, HttpServletResponse response) {
        Map<String, Object> map = new HashMap<String, Object>();
        try {
            // Returns the apply record as fetched. If the service throws, flag is false and msg
            // carries the exception message.
            JSONObject jsonObject = registService.getResApply(resourceApplyId);
            map.put("res", jsonObject);
            map.put("flag", true);
        } catch (Exception e) {
            logger.error("获取资源申请详情失败" + e.getMessage());
            map.put("flag", false);
            map.put("msg", e.getMessage());
        }
        Util.writeUtf8JSON(response, Util.toJsonStr(map));
    }

    @RequestMapping("/sbma/ResourceApplyController/getResourceDetail.do")
    public void getResourceDetail(String resourceApplyId, HttpServletResponse response) {
        Map<String, Object> map = new HashMap<String, Object>();
        try {
            // 拿出applyBean对应的资源详情
            JSONObject applyBean = registService.getResApply(resourceApplyId);
            // Two lookups in sequence: the apply record supplies resourceId, which is then used to
            // fetch the resource itself. If getResApply returns null, getString throws here and
            // the catch reports flag false.
            JSONObject resourceInfo = resourceService.queryById(applyBean.getString("resourceId"));
            map.put("res", resourceInfo);
            map.put("flag", true);
        } catch (Exception e) {
            logger.error("获取资源详情失败" + e.getMessage());
            map.put("flag", false);
            map.put("msg", e.getMessage());
        }
        Util.writeUtf8JSON(response, Util.toJsonStr(map));
    }

    @RequestMapping("/sbma/ResourceApplyController/approval.do")
    public void approval(ReviewResBean reviewResBean, HttpServletResponse response, HttpServletRequest request, ModelMap map) {
        String restfulResult;
        try {
            // A null person or department makes these chained calls throw. That ends in the "500"
            // result below, and the service is never called.
            String identifier = getOperator(request).getPerson().getIdentifier();
            String depCode = getOperator(request).getPerson().getDepartment().getCode();
            // Approver and owner both become the current operator's identifier, with "0" used when
            // it is empty. The department code gets no such fallback.
            reviewResBean.setApproverIdentifier(Strings.isEmpty(identifier) ? "0" : identifier);
            reviewResBean.setOwnerDepCode(depCode);
            reviewResBean.setOwnerIdentifier(Strings.isEmpty(identifier) ? "0" : identifier);
            // As in queryList, the vest-in departments come from the server and override anything
            // the client bound into the bean.
            reviewResBean.setVestInDepId(getControlDeps(request));
            restfulResult = resourceApplyService.review(reviewResBean);
        } catch (Exception e) {
            logger.error("审批资源异常:{}", e.getMessage(), e);
            // The exception is wrapped in a RestfulResult with code "500" and its message, then
            // serialized, so the client receives JSON in both outcomes.
            restfulResult = JSON.toJSONString(RestfulResult.create("", "", "500", e.getMessage(), null));
        } finally {
            // Because this runs in finally, the review attempt is logged whether it succeeded or
            // failed.
            saveOperatLog(reviewResBean.getResourceApplyId(), OperatLogService.OPT_TYPE_RES_APPLY);
        }

        // Writes either the service's raw string or the error JSON as is; this controller does no
        // parsing or code check.
        Util.writeUtf8Text(response, restfulResult);
    }

    @RequestMapping("/sbma/ResourceApplyController/publish.do")
    public void publish(String resourceApplyId, HttpServletResponse response, HttpServletRequest request, ModelMap map) {
        String restfulResult;
        try {
            // Publish sends the person's id, whereas approval sends the identifier; both come from
            // the same operator lookup.
            String operatorId = getOperator(request).getPerson().getId();
            restfulResult = resourceApplyService.publish(resourceApplyId, operatorId, this.getControlDeps(request));
        } catch (Exception e) {
            logger.error("发布资源异常：{}", e.getMessage(), e);
            restfulResult = JSON.toJSONString(RestfulResult.create("", "", "500", e.getMessage(), null));
        }finally {
            // Runs before the response is written, so the extra record lookup and log insert add
            // to the reply time. A failed publish is logged as well.
            saveOperatLog(resourceApplyId, OperatLogService.OPT_TYPE_RES_RELEASE);
        }
        Util.writeUtf8Text(response, restfulResult);
    }

    /**
     * This fetches the apply record again to get its resource id, name and regionalism code, and
     * logs nothing when no record is returned or the lookup or the log insert fails. The person
     * logged comes from the inherited operator field, not from the request.
     */
    private void saveOperatLog(String resourceApplyId, String type) {
        try {
            JSONObject jsonObject = registService.getResApply(resourceApplyId);
            if (jsonObject != null) {
                OperatLog operatLog = OperatLogUtil.createLog(
                        operator.getPerson(),
                        jsonObject.getString("resourceId"),
                        jsonObject.getString("name"),
                        "", "", "",
                        jsonObject.getString("regionalismCode"),
                        type);
                operatLogService.addOptLog(operatLog);
            }
        } catch (Exception e) {
            logger.error("保存资源操作日志失败:{}", e.getMessage(), e);
        }
    }
}
