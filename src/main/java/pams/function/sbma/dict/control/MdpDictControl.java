/*
 * Serves the mdp data-dictionary pages and the JSON calls behind them, passing each lookup or save
 * to MdpDictService and writing its result straight to the response. Every query endpoint, the
 * tree and the add-code page included, goes through the one filter-driven queryMdpDictList,
 * setting parentDictId, dictId or name on a fresh or bound bean; parentDictId "0" marks top-level
 * dictionary types. The controller is session-scoped, so each HTTP session gets its own instance.
 * Query failures are only logged and leave the response body unwritten, while the save endpoint
 * always answers with a flag and message pair.
 */
package pams.function.sbma.dict.control;

import com.xdja.pams.common.basecontroler.BaseControler;
import com.xdja.pams.common.bean.PageParam;
import com.xdja.pams.common.util.MessageManager;
import com.xdja.pams.common.util.Util;
import com.xdja.pams.syms.service.SystemConfigPbService;

import java.io.IOException;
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

import pams.function.sbma.dict.bean.MdpDictBean;
import pams.function.sbma.dict.service.MdpDictService;

/**
 * mdp的数据字典控制层
 */
@Controller
@Scope("session")
public class MdpDictControl extends BaseControler {
    private static final Logger logger = LoggerFactory.getLogger(MdpDictControl.class);

    @Autowired
    private SystemConfigPbService systemConfigPbService;
    @Autowired
    private ResourceBundleMessageSource message;
    @Autowired
    private MdpDictService mdpDictService;

    /**
     * 菜单页面的显示
     */
    @RequestMapping(value = "/sbma/mdpDictControl/index.do")
    public String index(ModelMap map, PageParam pageParam, HttpServletRequest request) {
        // The error view is returned if setMenuInfo throws, with errMsg from the message bundle
        // put in the model; the inherited menuLinkPage is read only after setMenuInfo has
        // returned.
        String sendUrl = "error/error";//出错时默认跳转页面
        try {
            this.setMenuInfo(request, pageParam.getMenuId(), pageParam.getParentId());
            sendUrl = this.menuLinkPage;
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            map.put("errMsg", MessageManager.getProMessage(message, "common.error.exception"));
        }

        return sendUrl;
    }

    /**
     * 获取mdp的数据字典列表
     */
    @RequestMapping(value = "/sbma/mdpDictControl/queryMdpDictList.do")
    public void queryMdpDictList(MdpDictBean mdpDictBean, HttpServletResponse response) {
        try {
            // The bean is bound from request parameters, and the service sends only its non-blank
            // parentDictId, dictId and name as filters.
            List<MdpDictBean> listMdpDictBean = mdpDictService.queryMdpDictList(mdpDictBean);
            Util.writeUtf8Text(response, Util.toJsonStr(listMdpDictBean));
        } catch (Exception e) {
            logger.error("获取mdp数据字典列表失败: {}", e);
        }
    }

    /**
     * 根据字典名称获取mdp的数据字典列表
     */
    @RequestMapping(value = "/sbma/mdpDictControl/queryMdpDictListByDictName.do")
    public void queryMdpDictListByDictName(String q, HttpServletResponse response) {
        try {
            MdpDictBean mdpDictBean = new MdpDictBean();
            mdpDictBean.setName(q);
            // Restricting to parentDictId "0" limits the name search to top-level dictionary
            // types, the same root id that getTreeChild uses.
            mdpDictBean.setParentDictId("0");
            List<MdpDictBean> listMdpDictBean = mdpDictService.queryMdpDictList(mdpDictBean);
            Util.writeUtf8Text(response, Util.toJsonStr(listMdpDictBean));
        } catch (Exception e) {
            logger.error("获取mdp数据字典列表失败: {}", e);
        }
    }

    /**
     * 根据id获取mdp的数据字典详情
     */
    @RequestMapping(value = "/sbma/mdpDictControl/queryMdpDictByDictId.do")
    public void queryMdpDictByDictId(MdpDictBean mdpDictBean, HttpServletResponse response) {
        try {
            List<MdpDictBean> listMdpDictBean = mdpDictService.queryMdpDictList(mdpDictBean);
            MdpDictBean detail = null;
            // A detail is sent only for exactly one match; no match, several matches or a null
            // list all pass null to toJsonStr.
            if (null != listMdpDictBean && listMdpDictBean.size() == 1) {
                detail = listMdpDictBean.get(0);
            }
            Util.writeUtf8Text(response, Util.toJsonStr(detail));
        } catch (Exception e) {
            logger.error("获取mdp数据字典详情失败: {}", e);
        }
    }

    /**
     * 获取mdp的数据字典树节点数据
     */
    @RequestMapping(value = "/sbma/mdpDictControl/getTreeChild.do")
    public void getTreeChild(String id, HttpServletResponse response) {
        try {
            // A blank id means the tree root, so the children listed are the dictionary types
            // themselves.
            if (StringUtils.isBlank(id)) {
                //默认是字典类型
                id = "0";
            }
            MdpDictBean mdpDictBean = new MdpDictBean();
            mdpDictBean.setParentDictId(id);
            List<MdpDictBean> listMdpDictBean = mdpDictService.queryMdpDictList(mdpDictBean);
            List<Map<String, Object>> treelist = new ArrayList<Map<String, Object>>();
            //循环加入数据
            for (MdpDictBean code : listMdpDictBean) {
                // Each child becomes a tree node whose id is its dictId, the same value this
                // endpoint takes back as id to list that node's own children, and state "closed"
                // leaves it collapsed. If the service returned null, the loop throws and the catch
                // block leaves the response empty.
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("id", code.getDictId());
                map.put("text", code.getName());
                map.put("state", "closed");
                Map<String, Object> attributes = new HashMap<String, Object>();
                attributes.put("selectAble", "true");
                attributes.put("code", code.getCode());
                attributes.put("name", code.getName());
                map.put("attributes", attributes);
                treelist.add(map);
            }
            String jsonlist = Util.toJsonStr(treelist);

            // The child list is wrapped in one parent node: for the root a fixed "字典类型" node with
            // no id, otherwise the looked-up parent itself. Example: id "12" with children A and B
            // gives [{"id":"12","text":<name of 12>,...,"children":[A,B]}]. If the parent lookup
            // does not return exactly one entry, the bare child array is sent.
            if ("0".equals(id)) {
                jsonlist = "[{\"text\":\"字典类型\",\"checked\":\"true\",\"attributes\":{\"selectAble\":\"true\"},\"children\":" + jsonlist + "}]";
            } else {
                MdpDictBean parentDict = new MdpDictBean();
                parentDict.setDictId(id);
                List<MdpDictBean> listParentDict = mdpDictService.queryMdpDictList(parentDict);
                if (null != listParentDict && listParentDict.size() == 1) {
                    parentDict = listParentDict.get(0);
                    // The name goes through toJsonStr so it arrives as a quoted JSON string, while
                    // the dictId is inserted between literal quotes as it is.
                    jsonlist = "[{\"id\":\"" + parentDict.getDictId() + "\",\"text\":" + Util.toJsonStr(parentDict.getName()) + ",\"checked\":\"true\",\"attributes\":{\"selectAble\":\"true\"},\"children\":" + jsonlist + "}]";
                }
            }
            Util.writeUtf8Text(response, jsonlist);
        } catch (Exception e) {
            logger.error("获取mdp数据字典列表失败: {}", e);
        }
    }

    /**
     * 从mdp的数据字典弹出新增字典类型页面
     */
    @RequestMapping(value = "/sbma/mdpDictControl/addType.do")
    public String addType(String dictId, ModelMap map) {
        // dictId reaches the page model only when non-blank; a blank or missing one puts nothing.
        if (StringUtils.isNotBlank(dictId)) {
            map.put("dictId", dictId);
        }
        return "sbma/dict/default/addType";
    }

    /**
     * 从mdp的数据字典弹出新增字典代码页面
     */
    @RequestMapping(value = "/sbma/mdpDictControl/addCode.do")
    public String addCode(MdpDictBean mdpDictBean, ModelMap map) {
        // parentDictId is put even when null; the parent's name is looked up by dictId and added
        // only on exactly one match, so a failed or ambiguous lookup leaves parentDictName unset.
        map.put("parentDictId", mdpDictBean.getParentDictId());
        MdpDictBean parentDict = new MdpDictBean();
        parentDict.setDictId(mdpDictBean.getParentDictId());
        List<MdpDictBean> listMdpDictBeans = mdpDictService.queryMdpDictList(parentDict);
        if (null != listMdpDictBeans && listMdpDictBeans.size() == 1) {
            map.put("parentDictName", listMdpDictBeans.get(0).getName());
        }
        if (StringUtils.isNotBlank(mdpDictBean.getDictId())) {
            map.put("dictId", mdpDictBean.getDictId());
        }
        return "sbma/dict/default/addCode";
    }

    /**
     * 保存mdp数据字典
     */
    @RequestMapping(value = "/sbma/mdpDictControl/updateDict.do")
    public void updateDict(MdpDictBean mdpDictBean, HttpServletResponse response, HttpServletRequest request) throws IOException {
        Map<String, String> rst = new HashMap<String, String>();
        try {
            // Code and name are both required; a blank one ends the call here with flag "0" and a
            // fixed message, without contacting the service.
            if (StringUtils.isBlank(mdpDictBean.getCode()) || StringUtils.isBlank(mdpDictBean.getName())) {
                rst.put("flag", "0");
                rst.put("message", "参数错误");
                logger.error("保存mdp数据字典失败，必填参数为空");
                Util.writeUtf8JSON(response, Util.toJsonStr(rst));
                return;
            }
            // The service throws on any remote or response failure, which lands in the catch below
            // as flag "0" with the operate.fail message; only a normal return reaches flag "1".
            mdpDictService.updateDict(mdpDictBean);
            rst.put("flag", "1");
            rst.put("message", MessageManager.getProMessage(message, "common.message.operate.success"));
        } catch (Exception e) {
            logger.error("保存mdp数据字典失败: {}", e);
            rst.put("flag", "0");
            rst.put("message", MessageManager.getProMessage(message, "common.message.operate.fail"));
        }
        Util.writeUtf8JSON(response, Util.toJsonStr(rst));
    }
}
