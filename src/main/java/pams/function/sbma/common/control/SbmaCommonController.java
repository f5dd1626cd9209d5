/*
 * Serves this module's shared lookup endpoints and the call that assigns a service unit. Each list
 * endpoint fetches rows through a service and writes them as UTF-8 JSON, and the dropdown-style
 * ones first put a placeholder entry with an empty code at index 0. setServiceDep reads the remote
 * base URL from system config and sends either a form post or a JSON message, depending on type.
 * It then answers with a flag/msg JSON object. The bean is session-scoped, so Spring keeps one
 * controller instance per HTTP session.
 */
package pams.function.sbma.common.control;

import com.xdja.framework.commons.utils.UUIDUtil;
import com.xdja.framework.commons.utils.http.HttpUtils;
import com.xdja.framework.commons.utils.http.ResponseWrap;
import com.xdja.pams.bims.dao.DepartmentDao;
import com.xdja.pams.bims.entity.Department;
import com.xdja.pams.common.basecontroler.BaseControler;
import com.xdja.pams.common.util.Util;
import com.xdja.pams.syms.entity.CommonCode;
import com.xdja.pams.syms.service.CommonCodeService;
import com.xdja.pams.syms.service.SystemConfigService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.http.entity.ContentType;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;

import pams.function.sbma.common.bean.SbmaConst;
import pams.function.sbma.common.entity.BusinessType;
import pams.function.sbma.common.entity.Regionalism;
import pams.function.sbma.common.service.BusinessTypeService;
import pams.function.sbma.common.service.RegionalismService;

/**
 * 马上信息通用后台接口
 *
 */
@Controller
@Scope("session")
public class SbmaCommonController extends BaseControler {
    private static final Logger LOGGER = LoggerFactory.getLogger(SbmaCommonController.class);
    @Autowired
    private BusinessTypeService businessTypeService;
    @Autowired
    private RegionalismService regionalismService;
    @Autowired
    private CommonCodeService commonCodeService;
    @Autowired
    private DepartmentDao departmentDao;
    @Autowired
    private SystemConfigService systemConfigService;

    /**
     * 获取业务系统
     *
     * @param response
     */
    @RequestMapping("/sbma/commonController/businessTypes.do")
    public void getAllBusinessType(HttpServletResponse response) {
        List<BusinessType> list = businessTypeService.getAll();
        // The placeholder goes at index 0, so the client's list starts on a "please choose" row
        // whose empty code marks that nothing is chosen.
        BusinessType r = new BusinessType();
        r.setCode("");
        r.setName("---请选择---");
        list.add(0, r);
        Util.writeUtf8JSON(response, Util.toJsonStr(list));
    }

    /**
     * 获取资源类型
     *
     * @param response
     */
    @RequestMapping("/sbma/commonController/resourceTypes.do")
    public void getAllresourceType(HttpServletResponse response) {
        // Resource types are common codes stored under the type key SbmaConst.resourceTypeCode,
        // and they get the same empty-code placeholder as the other dropdown lists.
        List<CommonCode> list = commonCodeService.queryByType(SbmaConst.resourceTypeCode);
        CommonCode r = new CommonCode();
        r.setCode("");
        r.setName("---请选择---");
        list.add(0, r);
        Util.writeUtf8JSON(response, Util.toJsonStr(list));
    }

    /**
     * 获取全部地域信息
     *
     * @param response
     */
    @RequestMapping("/sbma/commonController/all_regionalism.do")
    public void queryAllRegionalism(HttpServletResponse response) {
        // This list and the top-level list get the placeholder row, but the name search below does
        // not, so its result holds only matched regions.
        List<Regionalism> list = regionalismService.getAll();
        Regionalism r = new Regionalism();
        r.setCode("");
        r.setName("---请选择---");
        list.add(0, r);
        Util.writeUtf8JSON(response, Util.toJsonStr(list));
    }

    /**
     * 查询所有顶级的地域信息
     *
     * @param response
     */
    @RequestMapping("/sbma/commonController/all_topLevel_regionalism.do")
    public void queryAllTopLevelRegionalism(HttpServletResponse response) {
        List<Regionalism> list = regionalismService.getAllTopLevel();
        Regionalism r = new Regionalism();
        r.setCode("");
        r.setName("---请选择---");
        list.add(0, r);
        Util.writeUtf8JSON(response, Util.toJsonStr(list));
    }

    /**
     * 根据名称查询地域信息
     *
     * @param q
     * @param response
     */
    @RequestMapping("/sbma/commonController/regionalism.do")
    public void queryRegionalism(String q, HttpServletResponse response) {
        // 根据名称匹配（模糊匹配）
        List<Regionalism> list = regionalismService.getByName(q);
        Util.writeUtf8JSON(response, Util.toJsonStr(list));
    }

    /**
     * 获取地域信息树
     *
     * @param response
     */
    @RequestMapping("/sbma/commonController/regionalismTree.do")
    public void getRegionalismTree(String isSkipLocal, HttpServletResponse response) {
        // isSkipLocal is passed to the service exactly as received, and this method does not check
        // its value.
        List<Map<String, Object>> tree = regionalismService.getTree(isSkipLocal);
        Util.writeUtf8JSON(response, Util.toJsonStr(tree));
    }

    /**
     * 进入服务单位选择框页面
     * @param choseDepId
     * @param map
     * @return
     */
    @RequestMapping("/sbma/commonController/serviceDepChoseWin.do")
    public String toServiceChosePage(String choseDepId, ModelMap map) {
        // The model holds the top department as "top", the level-2 departments as "deps", and the
        // choseDepId passed in, echoed back as "chose".
        List<Department> level2Dep = departmentDao.getLevel2Dep();
        Department department = departmentDao.topDep();
        map.put("top", department);
        map.put("deps", level2Dep);
        map.put("chose", choseDepId);
        return "sbma/common/service_dep_chose";
    }

    /**
     * 设置服务单位
     * @param id
     * @param type 类型 app、res
     * @param depId
     * @param request
     * @param response
     */
    @RequestMapping("/sbma/commonController/setServiceDep.do")
    public void setServiceDep(String id, String type, String depId,
                              HttpServletRequest request, HttpServletResponse response) {
        // Holds exactly two entries, flag and msg, on every path, the exception path included.
        Map<String, Object> result = new HashMap<>(2);
        try {
            // The path constants begin with "/" and are appended as they are, so a trailing slash
            // in the configured value would give a double slash.
            String mdpUrl = systemConfigService.getValueByCode("MDP_SERVER_URL");
            ResponseWrap execute;
            // Only the exact string "app" takes the form-post branch. Any other type, "res" or
            // null included, goes to the resource branch.
            if ("app".equals(type)) {
                mdpUrl += SbmaConst.setAppServiceDepUrl;
                // The app call sends plain form parameters, and the operator id comes from the
                // logged-in user of this request.
                execute = HttpUtils.post(mdpUrl)
                        .addParameter("appId", id)
                        .addParameter("vestInDepId", depId)
                        .addParameter("mdpOperatorUserId", getOperator(request).getPerson().getId())
                        .execute();
            } else {
                mdpUrl += SbmaConst.setResServiceDepUrl;
                // The resource call instead wraps its fields in a JSON envelope: a random
                // messageId, a fixed version "v1.0", and a nested parameter map holding
                // resourceId, vestInDepId and operatorId.
                Map<String, Object> param = new HashMap<>(3);
                param.put("messageId", UUIDUtil.random());
                param.put("version", "v1.0");
                Map<String, String> p = new HashMap<>(3);
                p.put("resourceId", id);
                p.put("vestInDepId", depId);
                p.put("operatorId", getOperator(request).getPerson().getId());
                param.put("parameter", p);
                execute = HttpUtils.post(mdpUrl)
                        .setContentType(ContentType.APPLICATION_JSON)
                        .addJson(param)
                        .execute();
            }
            // Success is judged only by HTTP 200. The response body is read only to log a failure,
            // so an error reported inside a 200 body still yields flag true.
            int statusCode = execute.getStatusCode();
            if (statusCode != 200) {
                result.put("flag", false);
                result.put("msg", "远程服务返回状态异常");
                LOGGER.error("请求mdp异常：{}-{}", statusCode, execute.getString());
            } else {
                result.put("flag", true);
                result.put("msg", "操作成功");
            }
        } catch (Exception e) {
            // Any exception from the config lookup, getOperator or the HTTP call ends here, and
            // the client gets flag false with a generic message.
            LOGGER.error("设置服务单位异常：{}", e.getMessage(), e);
            result.put("flag", false);
            result.put("msg", "操作失败");
        }
        // Written on every path, so the client always receives a flag/msg object.
        Util.writeUtf8JSON(response, Util.toJsonStr(result));
    }
}
