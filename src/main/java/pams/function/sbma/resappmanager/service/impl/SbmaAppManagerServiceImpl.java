/*
 * Forwards each application-management operation to the MDP server as a JSON POST and turns the
 * reply into a return value. Every request goes through post, which reads MDP_SERVER_URL from the
 * system config each time, appends the fixed path prefix and the operation name, and rejects a
 * non-200 status or a blank body. pageBean parses the body into a PageBean for callers that check
 * the state themselves; data also runs checked, which throws with the MDP payload as the message
 * unless the state is the success code. Maps built by param always carry appId, mdpOperatorUserId
 * and vestInDepId, even when null. Grey-scope conversion and display also consult the local
 * person, department and common-code services.
 */
package pams.function.sbma.resappmanager.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.xdja.framework.commons.utils.http.HttpUtils;
import com.xdja.framework.commons.utils.http.ResponseWrap;
import com.xdja.pams.bims.entity.Department;
import com.xdja.pams.bims.entity.Person;
import com.xdja.pams.bims.service.DepManageService;
import com.xdja.pams.bims.service.UserManageService;
import com.xdja.pams.common.bean.PageParam;
import com.xdja.pams.syms.entity.CommonCode;
import com.xdja.pams.syms.service.CommonCodeService;
import com.xdja.pams.syms.service.SystemConfigService;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import pams.function.sbma.resappmanager.bean.AddGreyScopeException;
import pams.function.sbma.resappmanager.bean.AppBean;
import pams.function.sbma.resappmanager.bean.AppUseAreaForm;
import pams.function.sbma.resappmanager.bean.GreyAppParam;
import pams.function.sbma.resappmanager.bean.PageBean;
import pams.function.sbma.resappmanager.service.SbmaAppManagerService;

/**
 * 应用管理：通过MDP的应用管理接口（/appManagerControl/）查询和维护应用、应用申请、发布范围和灰度发布。
 * 写操作返回MDP的PageBean（state为1表示成功）；无返回值的方法在MDP失败时抛出异常。
 */
@Service
public class SbmaAppManagerServiceImpl implements SbmaAppManagerService {
    private static final Logger logger = LoggerFactory.getLogger(SbmaAppManagerServiceImpl.class);
    /**
     * Placed between the configured base URL and the operation name: base + /appManagerControl/ +
     * queryAppList.do. No separator is added, so a base ending in a slash yields a double slash.
     */
    private static final String APP_MANAGER_URL = "/appManagerControl/";
    /** 灰度发布范围的类型 */
    private static final List<String> GREY_SCOPE_TYPES = Arrays.asList("person", "dep", "police", "sex", "PERSON_TYPE");

    /**
     * Supplies MDP_SERVER_URL, which is looked up again on every request rather than cached here.
     */
    @Autowired
    private SystemConfigService systemConfigService;
    /**
     * Used by scopePerson to name person scope items and by greyAppParam to reject unknown person
     * ids.
     */
    @Autowired
    private UserManageService userManageService;
    /**
     * Used by scopePerson to name department scope items and by greyAppParam to reject unknown
     * department ids.
     */
    @Autowired
    private DepManageService depManageService;
    /**
     * Gives display names for scope types other than person and dep, matched by code within the
     * type.
     */
    @Autowired
    private CommonCodeService commonCodeService;

    /**
     * Returns the MDP body unparsed and does not check its state. The AppBean's properties become
     * JSON keys next to page and rows.
     */
    @Override
    public String queryList(AppBean appBean, PageParam pageParam) throws Exception {
        return post("queryAppList.do", pageQuery(appBean, pageParam));
    }

    /**
     * Same query shape as queryList, sent to the first-audit list endpoint; the raw body is
     * returned.
     */
    @Override
    public String queryAppFirstAuditList(AppBean appBean, PageParam pageParam) throws Exception {
        return post("queryAppFirstAuditList.do", pageQuery(appBean, pageParam));
    }

    /**
     * History query carries paging and the three common keys but none of the AppBean filters; the
     * raw body is returned.
     */
    @Override
    public String queryHistoryList(String appId, PageParam pageParam, String personId, String vestInDepId) throws Exception {
        Map<String, Object> param = param(appId, personId, vestInDepId);
        param.put("page", pageParam.getPage());
        param.put("rows", pageParam.getRows());
        return post("queryHistoryList.do", param);
    }

    /**
     * A non-blank applyId selects the application-request record and isGrey is not sent; otherwise
     * the published app is fetched with isGrey. A non-success state throws from checked, and a
     * payload that is not a JSON object fails the cast.
     */
    @Override
    public AppBean getAppManager(String applyId, String appId, String personId, String isGrey, String vestInDepId) throws Exception {
        Map<String, Object> param = param(appId, personId, vestInDepId);
        if (StringUtils.isNotBlank(applyId)) {
            param.put("applyId", applyId);
            return ((JSONObject) data("getAppApply.do", param)).toJavaObject(AppBean.class);
        }
        param.put("isGrey", isGrey);
        return ((JSONObject) data("getApp.do", param)).toJavaObject(AppBean.class);
    }

    /**
     * Always takes the getApp.do branch, with null applyId, operator and isGrey.
     */
    @Override
    public AppBean getAppManager(String appId, String vestInDepId) throws Exception {
        return getAppManager(null, appId, null, null, vestInDepId);
    }

    /**
     * Returns the parsed reply without checking its state, so the caller must compare getState
     * with RESPOSE_STATE_SUCCESS itself.
     */
    @Override
    public PageBean recommend(String appId, String recommend, String personId, String vestInDepId) throws Exception {
        return pageBean("recommend.do", param(appId, personId, vestInDepId, "recommend", recommend));
    }

    /**
     * Grey counterpart of recommend: nothing is returned, and a non-success state throws with
     * MDP's data as the message.
     */
    @Override
    public void greyRecommend(String appId, String recommend, String personId, String vestInDepId) throws Exception {
        data("greyRecommend.do", param(appId, personId, vestInDepId, "recommend", recommend));
    }

    /**
     * Sends label for the given app; as with recommend, the caller must read the state.
     */
    @Override
    public PageBean zjbb(String appId, String label, String personId, String vestInDepId) throws Exception {
        return pageBean("zjbb.do", param(appId, personId, vestInDepId, "label", label));
    }

    @Override
    public PageBean upAndDownApp(String appId, String showStatus, String personId, String vestInDepId) throws Exception {
        return pageBean("upAndDownApp.do", param(appId, personId, vestInDepId, "showStatus", showStatus));
    }

    /**
     * Uses the same keys as upAndDownApp but goes through data, so a failure throws instead of
     * being returned.
     */
    @Override
    public void greyUpAndDownApp(String appId, String showStatus, String personId, String vestInDepId) throws Exception {
        data("greyUpAndDownApp.do", param(appId, personId, vestInDepId, "showStatus", showStatus));
    }

    /**
     * appId is sent as null, and the operator id goes out twice, as mdpOperatorUserId and as
     * auditUserId.
     */
    @Override
    public PageBean appAduit(String personId, String applyId, String auditResult, String approveStatus, String lockVersion,
                             String vestInDepId) throws Exception {
        return pageBean("appAudit.do", param(null, personId, vestInDepId, "applyId", applyId, "auditUserId", personId,
                "auditResult", auditResult, "approveStatus", approveStatus, "lockVersion", lockVersion));
    }

    /**
     * createApp and updateApp send identical keys and differ only in the endpoint.
     */
    @Override
    public PageBean createApp(String appId, String applyId, String personId, String lockVersion, String vestInDepId) throws Exception {
        return pageBean("createApp.do", param(appId, personId, vestInDepId, "applyId", applyId, "lockVersion", lockVersion));
    }

    @Override
    public PageBean updateApp(String appId, String applyId, String personId, String lockVersion, String vestInDepId) throws Exception {
        return pageBean("updateApp.do", param(appId, personId, vestInDepId, "applyId", applyId, "lockVersion", lockVersion));
    }

    /**
     * Sends releaseStatus as showStatus to the same endpoint as upAndDownApp, with null operator
     * and department.
     */
    @Override
    public PageBean setAppEnableOrDisable(String appId, String appVersion, String releaseStatus) throws Exception {
        return pageBean("upAndDownApp.do", param(appId, null, null, "showStatus", releaseStatus));
    }

    @Override
    public PageBean setAppResEnableOrDisable(String appId, String able, String personId, String vestInDepId) throws Exception {
        return pageBean("setAppResEnableOrDisable.do", param(appId, personId, vestInDepId, "able", able));
    }

    /**
     * Sends only the three common keys; the reply state is left to the caller.
     */
    @Override
    public PageBean setAppVersionRollback(String appId, String personId, String vestInDepId) throws Exception {
        return pageBean("setAppVersionRollback.do", param(appId, personId, vestInDepId));
    }

    @Override
    public PageBean silentInstall(String appId, String silentInstall, String personId, String vestInDepId) throws Exception {
        return pageBean("silentInstall.do", param(appId, personId, vestInDepId, "silentInstall", silentInstall));
    }

    /**
     * Grey form of silentInstall: it throws on a non-success state instead of returning the reply.
     */
    @Override
    public void greySilentInstall(String appId, String silentInstall, String personId, String vestInDepId) throws Exception {
        data("greySilentInstall.do", param(appId, personId, vestInDepId, "silentInstall", silentInstall));
    }

    @Override
    public List<Map<String, Object>> getMdpDictByType(String type) throws Exception {
        List<Map<String, Object>> list = new ArrayList<>();
        // The success payload must be a JSON array, or the cast fails. Each element is cast to
        // JSONObject, which is itself a Map, and copied into the new list, so an empty array gives
        // an empty list.
        for (Object dict : (JSONArray) data("getDictByType.do", param(null, null, null, "type", type))) {
            list.add((JSONObject) dict);
        }
        return list;
    }

    @Override
    public void setReleaseScope(String appId, String releaseScope, String vestInDepId) throws Exception {
        // mdpOperatorUserId is sent as null here; a non-success reply throws with MDP's message.
        data("setReleaseScope.do", param(appId, null, vestInDepId, "releaseScope", releaseScope));
    }

    @Override
    public void setAppRoamingAble(String appId, String roamingAble, String vestInDepId) throws Exception {
        data("setAppRoamingAble.do", param(appId, null, vestInDepId, "roamingAble", roamingAble));
    }

    @Override
    public Object getAppReleaseScope(String appId) throws Exception {
        // Returns the payload as fastjson parsed it (object, array or scalar) with no conversion.
        return data("getAppReleaseScope.do", param(appId, null, null));
    }

    @Override
    public Object getAllReleaseScope() throws Exception {
        return data("getAllReleaseScope.do", param(null, null, null));
    }

    /**
     * Unlike the other calls, the whole body is URL-decoded as UTF-8 before parsing. The payload
     * is then turned into text with String.valueOf, so a null payload comes back as the string
     * "null". Runtime exceptions from post and checked still propagate.
     */
    @Override
    public String getDivisionCode() throws UnsupportedEncodingException {
        String result = URLDecoder.decode(post("getDivisionCode.do", param(null, null, null)), "utf-8");
        return String.valueOf(checked(JSON.parseObject(result, PageBean.class)));
    }

    /**
     * 灰度发布范围回显：每个范围项为一个Person，flag为范围类型（person、dep、police、sex、PERSON_TYPE）
     */
    @Override
    public List<Person> greyReleasedShowBack(String appId) throws Exception {
        List<Person> list = new ArrayList<>();
        // The payload is an array of groups, each with a type and an items array of ids. Each id
        // becomes one Person, so groups of 2 and 3 ids give five rows in group order.
        for (Object o : (JSONArray) data("greyReleasedShowBack.do", param(appId, null, null))) {
            JSONObject item = (JSONObject) o;
            String type = item.getString("type");
            // String.valueOf lets ids that JSON parsed as numbers be used as strings too.
            for (Object id : item.getJSONArray("items")) {
                list.add(scopePerson(type, String.valueOf(id)));
            }
        }
        return list;
    }

    @Override
    public void createAppGreyVersion(AppUseAreaForm appUseAreaForm) throws Exception {
        // greyAppParam validates every scope item before data is called, so one bad item means no
        // request is sent.
        data("createGreyVersion.do", greyAppParam(appUseAreaForm));
    }

    @Override
    public void modifyAppGreyScope(AppUseAreaForm appUseAreaForm) throws Exception {
        // Same validation and parameters as createAppGreyVersion, sent to the scope-modification
        // endpoint.
        data("modifyGreyScope.do", greyAppParam(appUseAreaForm));
    }

    @Override
    public void greyToFormal(String appId, String lockVersion, String personId, String vestInDepId) throws Exception {
        // Moves the grey version to formal with the given lockVersion; a non-success state throws.
        data("greyToFormal.do", param(appId, personId, vestInDepId, "lockVersion", lockVersion));
    }

    /**
     * Builds one display row per scope item. The id and code start as the raw id, and flag holds
     * the type. For person and dep, a found local record replaces the code and adds the name; if
     * none is found, the row keeps the raw id as its code and has no name.
     */
    private Person scopePerson(String type, String id) {
        Person person = new Person();
        person.setId(id);
        person.setCode(id);
        person.setFlag(type);
        if ("person".equals(type)) {
            Person found = userManageService.queryPersonById(id);
            if (found != null) {
                person.setCode(found.getCode());
                person.setName(found.getName());
            }
        } else if ("dep".equals(type)) {
            Department dep = depManageService.queryDepById(id);
            if (dep != null) {
                person.setCode(dep.getCode());
                person.setName(dep.getName());
            }
        } else {
            // The scope type string is used directly as the common-code type. The loop does not
            // stop at a match, so if several codes equal the id, the last one supplies the name.
            for (CommonCode code : commonCodeService.queryByType(type)) {
                if (id.equals(code.getCode())) {
                    person.setName(code.getName());
                }
            }
        }
        return person;
    }

    /**
     * 表单中的范围项（类型:id）转为灰度发布参数；无法识别的范围项抛出AddGreyScopeException
     */
    private GreyAppParam greyAppParam(AppUseAreaForm form) {
        // Copies the identifying fields and the addTo flag from the form unchanged; only the scope
        // items are checked.
        GreyAppParam param = new GreyAppParam();
        param.setAppId(form.getAppId());
        param.setApplyId(form.getApplyId());
        param.setLockVersion(form.getLockVersion());
        param.setMdpOperatorUserId(form.getPersonId());
        param.setVestInDepId(form.getVestInDepId());
        param.setAddTo(form.isAddTo());
        // The form's scope list must not be null. An empty list gives a parameter with no items.
        for (String area : form.getAppUseArea()) {
            // A limit of 2 keeps any further colons in the id, so "dep:a:b" gives type dep and id
            // "a:b". An item with no colon gives one part and is rejected below.
            String[] typeAndId = area.split(":", 2);
            // The type must equal one of GREY_SCOPE_TYPES exactly, including case, and the id must
            // not be blank. So "dep:" (id "") and "Dep:x" both throw.
            if (typeAndId.length != 2 || !GREY_SCOPE_TYPES.contains(typeAndId[0]) || StringUtils.isBlank(typeAndId[1])) {
                throw new AddGreyScopeException("授权对象错误：" + area);
            }
            // Only person and dep ids are checked against local records; other types pass once
            // their format is valid. Items are added in form order, and the first failure aborts
            // the whole conversion.
            if ("person".equals(typeAndId[0]) && userManageService.queryPersonById(typeAndId[1]) == null) {
                throw new AddGreyScopeException("人员不存在：" + typeAndId[1]);
            }
            if ("dep".equals(typeAndId[0]) && depManageService.queryDepById(typeAndId[1]) == null) {
                throw new AddGreyScopeException("单位不存在：" + typeAndId[1]);
            }
            param.addItem(typeAndId[0], typeAndId[1]);
        }
        return param;
    }

    /**
     * fastjson turns the bean's readable properties into a JSONObject, and page and rows then
     * overwrite any properties of the same name. The bean must not be null, or the put fails.
     */
    private static JSONObject pageQuery(AppBean appBean, PageParam pageParam) {
        JSONObject query = (JSONObject) JSON.toJSON(appBean);
        query.put("page", pageParam.getPage());
        query.put("rows", pageParam.getRows());
        return query;
    }

    /**
     * keyValues are read in pairs, key then value: ("recommend", "1") adds recommend=1. An odd
     * count throws ArrayIndexOutOfBoundsException on the last key. A pair key equal to one of the
     * three fixed keys overwrites that entry.
     */
    private static Map<String, Object> param(String appId, String personId, String vestInDepId, String... keyValues) {
        Map<String, Object> param = new HashMap<>();
        param.put("appId", appId);
        param.put("mdpOperatorUserId", personId);
        param.put("vestInDepId", vestInDepId);
        for (int i = 0; i < keyValues.length; i += 2) {
            param.put(keyValues[i], keyValues[i + 1]);
        }
        return param;
    }

    private String post(String path, Object param) {
        // A blank value stops the call before any network traffic.
        String mdpUrl = systemConfigService.getValueByCode("MDP_SERVER_URL");
        if (StringUtils.isBlank(mdpUrl)) {
            throw new RuntimeException("请求失败，系统未配置mdp地址");
        }
        // The param object is serialized as the JSON body, and the connect timeout is set to 500.
        ResponseWrap responseWrap = HttpUtils.post(mdpUrl + APP_MANAGER_URL + path).setConnectTimeout(500).addJson(param).execute();
        // Any status other than 200, including other 2xx codes, is logged with the path and raised
        // as a RuntimeException.
        if (200 != responseWrap.getStatusCode()) {
            logger.error("请求mdp应用管理接口{}失败，状态码异常：{}", path, responseWrap.getStatusCode());
            throw new RuntimeException("请求mdp失败，状态码异常");
        }
        // A blank body is also rejected, so every caller that parses the result gets non-blank
        // text.
        String result = responseWrap.getString();
        if (StringUtils.isBlank(result)) {
            throw new RuntimeException("请求mdp失败，返回结果为空");
        }
        return result;
    }

    /**
     * Parses without checking the state; this is the path used by the methods that return
     * PageBean.
     */
    private PageBean pageBean(String path, Object param) {
        return JSON.parseObject(post(path, param), PageBean.class);
    }

    /** MDP返回成功时的数据，失败时以MDP的原因抛出异常 */
    private Object data(String path, Object param) {
        return checked(pageBean(path, param));
    }

    /**
     * A null bean, or any state other than the success code, throws with MDP's data as the text.
     * For example, state 0 with data "无权限" throws "无权限", and a null payload gives the message
     * "null".
     */
    private static Object checked(PageBean pageBean) {
        if (pageBean == null || !PageBean.RESPOSE_STATE_SUCCESS.equals(pageBean.getState())) {
            throw new RuntimeException(pageBean == null ? "请求mdp失败" : String.valueOf(pageBean.getData()));
        }
        return pageBean.getData();
    }
}
