/*
 * Serves the resource-application pages and their JSON endpoints: a menu-driven index page, a
 * paged list of applications limited to the caller's controlled departments, an
 * authorization-status change, and a resource detail lookup. Each JSON endpoint catches every
 * exception and still answers the client, either with a flag and a message or, for the list, with
 * HTTP status 500. The controller is session-scoped, so each HTTP session gets its own instance.
 * It relies on the base class for menu info, department scoping and the current operator.
 */
package pams.function.sbma.resappapply.control;

import com.alibaba.fastjson.JSONObject;
import com.xdja.pams.common.basecontroler.BaseControler;
import com.xdja.pams.common.bean.PageParam;
import com.xdja.pams.common.util.Page;
import com.xdja.pams.common.util.Util;
import com.xdja.pams.scms.util.Strings;

import java.util.HashMap;
import java.util.List;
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
import org.springframework.web.bind.annotation.RequestMapping;

import pams.function.sbma.resappapply.bean.AppResourceApplyBean;
import pams.function.sbma.resappapply.entity.AppResourceApply;
import pams.function.sbma.resappapply.service.AppResourceApplyService;

/**
 * 
 * 资源申请 controller
 * 
 */
@Controller
@Scope("session")
public class AppResourceApplyController extends BaseControler {

    private final static Logger LOGGER = LoggerFactory.getLogger(AppResourceApplyController.class);

    @Autowired
    private AppResourceApplyService appResourceApplyService;

    /**
     * 应用资源授权主页面
     * @param req
     * @param page
     * @param response
     * @param map
     * @return
     */
    @RequestMapping(value = { "/sbma/AppResourceApplyController/index.do" })
    public String index(HttpServletRequest req, PageParam page, HttpServletResponse response, ModelMap map) {
        // Falls back to the error view when setting the menu information throws, because
        // menuLinkPage is only read after setMenuInfo succeeds.
        String sendUrl = "error/error";
        try {
            super.setMenuInfo(req, page.getMenuId(), page.getParentId());
            sendUrl = super.menuLinkPage;//跳转页面
        } catch (Exception e) {
            LOGGER.error("跳转到应用资源授权页面异常:{}", e.getMessage(), e);
        }

        return sendUrl;
    }

    /**
     * 本地应用资源授权页面数据接口
     */
    @RequestMapping("/sbma/AppResourceApplyController/queryList.do")
    public void localAppResourceApplyList(AppResourceApplyBean bean, HttpServletResponse response, HttpServletRequest request) {
        try {
            // The Page built from the requested page number and row count is passed into the
            // service call. Its total is read afterward and returned with the rows as total and
            // rows.
            Page page = new Page(bean.getPage(), bean.getRows());

            //时间处理，2010-10-11格式
            if (Strings.isNotEmpty(bean.getApplyTimeStartString())) {
                // A date string such as 2010-10-11 becomes 2010-10-11 00:00:00 for the start bound
                // and 2010-10-11 23:59:59 for the end bound, so a single date selects that whole
                // day. An empty string leaves that bound unset.
                bean.setApplyTimeStart(Util.getLongDate(bean.getApplyTimeStartString() + " 00:00:00"));//转换成毫秒
            }
            if (Strings.isNotEmpty(bean.getApplyTimeEndString())) {
                bean.setApplyTimeEnd(Util.getLongDate(bean.getApplyTimeEndString() + " 23:59:59"));
            }

            // Restricts the results to the departments that the current request is allowed to
            // control.
            bean.setVestInDepId(this.getControlDeps(request));

            List<AppResourceApply> lists = appResourceApplyService.appResourceApplyListFromMdp(bean, page);
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("total", page.getTotal());
            map.put("rows", lists);
            Util.writeUtf8JSON(response, Util.toJsonStr(map));
        } catch (Exception e) {
            LOGGER.error("获取应用资源授权列表异常:{}", e.getMessage(), e);
            // On failure only status 500 is sent, with no JSON body.
            response.setStatus(500);
        }
    }

    /**
     * 应用申请资源信息页面
     * @return
     */
    @RequestMapping("/sbma/AppResourceApplyController/apply_info.do")
    public String toApplyInfo(String applyId, ModelMap modelMap) {

        // Returns the fixed application-info view; applyId and modelMap are not used here.
        return "sbma/resappapply/default/applyInfo";
    }

    /**
     * 修改授权状态
     */
    @RequestMapping("/sbma/AppResourceApplyController/accredit.do")
    public void doAccredit(String applyId, String applyDesc, String appRegionalismCode, Integer status,
            HttpServletResponse response, HttpServletRequest request) {

        Map<String, String> result = new HashMap<String, String>();
        try {
            String vestInDepId = this.getControlDeps(request);

            // A missing status is rejected before the service is called, and its message is
            // returned as msg in the JSON reply.
            if (status == null) {
                throw new Exception("操作状态参数异常");
            }
            appResourceApplyService.doAccreditToSmd(operator.getPerson(), applyId, status, appRegionalismCode, applyDesc, vestInDepId);
            // flag is the string 1 on success and 0 on failure, unlike res_detail, which uses
            // booleans.
            result.put("flag", "1");
        } catch (Exception e) {
            LOGGER.error("修改授权状态异常:{}", e.getMessage(), e);
            result.put("flag", "0");
            result.put("msg", e.getMessage());
        }
        // Written outside the try block so the client always receives a reply.
        Util.writeUtf8JSON(response, Util.toJsonStr(result));

    }

    /**
     * 获取资源详情
     */
    @RequestMapping("/sbma/AppResourceApplyController/res_detail.do")
    public void getResDetail(String resourceId, String resourceRegionalismCode, HttpServletResponse response) {

        Map<String, Object> map = new HashMap<String, Object>();
        try {
            // Both the resource ID and its regionalism code are required, because the lookup uses
            // them as a pair.
            if (StringUtils.isEmpty(resourceId) || StringUtils.isEmpty(resourceRegionalismCode)) {
                throw new Exception("参数异常");
            }
            JSONObject resource = appResourceApplyService.getResouceDetail(resourceId, resourceRegionalismCode);
            // A null result is treated as an error, so the client gets flag false with a message
            // rather than an empty res.
            if (resource == null) {
                throw new Exception("没有获取到信息");
            }
            map.put("res", resource);
            map.put("flag", true);
        } catch (Exception e) {
            // Failures here are reported to the client but not logged.
            map.put("flag", false);
            map.put("msg", e.getMessage());
        }

        Util.writeUtf8JSON(response, Util.toJsonStr(map));
    }
}
