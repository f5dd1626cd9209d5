/*
 * Serves the pages and JSON data for off-site (异地) applications and the notice records about them.
 * Two endpoints only set menu information and return the shared menu view, or "error/error" if
 * that fails. Four list endpoints force the query type to "page", pass the query to
 * AllopatricApplyService and write its result as UTF-8 JSON, or set HTTP status 500 and write
 * nothing. The notice endpoint always writes a small JSON object whose "flag" tells the client
 * whether the call succeeded. The controller is session-scoped, so each HTTP session gets its own
 * instance.
 */
package pams.function.sbma.allopatric.apply.controller;

import com.xdja.pams.common.basecontroler.BaseControler;
import com.xdja.pams.common.bean.PageParam;
import com.xdja.pams.common.util.Util;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

import pams.function.sbma.allopatric.apply.service.AllopatricApplyService;
import pams.function.sbma.allopatric.common.AllopaticParam;

/**
 * 异地申请
 */
@Controller
@Scope("session")
public class AllopatricApplyController extends BaseControler {

    private static final Logger LOGGER = LoggerFactory.getLogger(AllopatricApplyController.class);

    @Autowired
    private AllopatricApplyService allopatricApplyService;

    /**
     * 跳转到申请列表
     * @param request HttpServletRequest
     * @param page 分页参数
     * @return String
     */
    @RequestMapping("/sbma/AlloPatricApplyController/index.do")
    public String toIndex(HttpServletRequest request, PageParam page) {
        // Default view, kept if setMenuInfo throws, so the user sees the error page instead of an
        // exception.
        String sendUrl = "error/error";
        try {
            this.setMenuInfo(request, page.getMenuId(), page.getParentId());
            // menuLinkPage is inherited from BaseControler and is read only after setMenuInfo has
            // returned without throwing.
            sendUrl = super.menuLinkPage;
        } catch (Exception e) {
            LOGGER.error("跳转到异地申请列表页面异常:{}", e.getMessage(), e);
        }
        return sendUrl;
    }

    /**
     * 跳转到异地通知列表
     * @param request HttpServletRequest
     * @param page 分页参数
     * @return String
     */
    @RequestMapping("/sbma/AlloPatricApplyController/index_record.do")
    public String toIndexRecord(HttpServletRequest request, PageParam page) {
        // Same flow as toIndex; only the log message differs.
        String sendUrl = "error/error";
        try {
            this.setMenuInfo(request, page.getMenuId(), page.getParentId());
            sendUrl = super.menuLinkPage;
        } catch (Exception e) {
            LOGGER.error("跳转到异地通知列表页面异常:{}", e.getMessage(), e);
        }
        return sendUrl;
    }


    /**
     * 异地申请-应用
     * @param query 查询参数
     * @param response  response
     */
    @RequestMapping("/sbma/AlloPatricApplyController/app_list.do")
    public void listAllopatricApp(AllopaticParam query, HttpServletResponse response) {
        try {
            // Setting "page" makes the service build a paging request body (pageNo, pageSize,
            // region code, status) instead of the id-based one, whatever type the client sent.
            query.setType("page");
            Object obj = allopatricApplyService.listApp(query);
            Util.writeUtf8JSON(response, Util.toJsonStr(obj));
        } catch (Exception e) {
            LOGGER.error("获取异地申请应用列表异常", e);
            // On failure the body is left empty and only the status code tells the client, unlike
            // giveApplyNotice, which always answers with a flag.
            response.setStatus(500);
        }
    }

    /**
     * 异地申请-资源
     * @param query 查询参数
     * @param response  response
     */
    @RequestMapping("/sbma/AlloPatricApplyController/resource_list.do")
    public void listAllopatricResource(AllopaticParam query, HttpServletResponse response) {
        try {
            query.setType("page");
            Object obj = allopatricApplyService.listResource(query);
            Util.writeUtf8JSON(response, Util.toJsonStr(obj));
        } catch (Exception e) {
            LOGGER.error("获取异地申请资源列表异常", e);
            response.setStatus(500);
        }
    }

    /**
     *  异地通知提醒
     * @param query 查询参数
     * @param response  response
     */
    @RequestMapping("/sbma/AlloPatricApplyController/giveNotice.do")
    public void giveApplyNotice(AllopaticParam query, HttpServletResponse response) {
        // The result is written in both outcomes, so the client must check "flag" rather than the
        // HTTP status; "msg" is present only when flag is false.
        Map<String, Object> result = new HashMap<>();
        try {
            // Throws when the query has neither appId nor resourceId, which ends up here as flag
            // false.
            allopatricApplyService.giveNotice(query);
            result.put("flag", true);
        } catch (Exception e) {
            e.printStackTrace();
            result.put("flag", false);
            result.put("msg","操作失败");
            LOGGER.error("操作失败：{}", e.getMessage());
        }
        Util.writeUtf8JSON(response,Util.toJsonStr(result));
    }

    /**
     * 异地通知记录-应用
     * @param query 查询参数
     * @param response  response
     */
    @RequestMapping("/sbma/AlloPatricApplyController/listNoticeMeRecordApp.do")
    public void listNoticeMeRecordApp(AllopaticParam query, HttpServletResponse response) {
        try {
            // Forces the paging request body, as in listAllopatricApp.
            query.setType("page");
            Object obj = allopatricApplyService.listNoticeMeRecordApp(query);
            Util.writeUtf8JSON(response, Util.toJsonStr(obj));
        } catch (Exception e) {
            LOGGER.error("获取异地申请资源列表异常", e);
            response.setStatus(500);
        }
    }

    /**
     * 异地通知记录-资源
     * @param query 查询参数
     * @param response  response
     */
    @RequestMapping("/sbma/AlloPatricApplyController/listNoticeMeRecordResource.do")
    public void listNoticeMeRecordResource(AllopaticParam query, HttpServletResponse response) {
        try {
            // Forces the paging request body, as in listAllopatricApp.
            query.setType("page");
            Object obj = allopatricApplyService.listNoticeMeRecordResource(query);
            Util.writeUtf8JSON(response, Util.toJsonStr(obj));
        } catch (Exception e) {
            LOGGER.error("获取异地申请资源列表异常", e);
            response.setStatus(500);
        }
    }



}
