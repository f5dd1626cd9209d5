/*
 * Serves app-resource applications from local DAOs and two remote HTTP services. List and lookup
 * methods read application rows from the database or as JSON from the MDP server. They then pass
 * each row through setApplyInfo, which fills display fields such as region names, type names,
 * status text, formatted times and network class names, and flags whether the app and resource
 * belong to the local region. doAccredit sets an application's status in one transaction, mirrors
 * the result into the formal app-resource table and writes an operation log. doAccreditToSmd only
 * forwards the decision to the SMD server and checks its boolean reply.
 */
package pams.function.sbma.resappapply.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.xdja.framework.commons.utils.http.HttpUtils;
import com.xdja.framework.commons.utils.http.ResponseWrap;
import com.xdja.pams.bims.entity.Person;
import com.xdja.pams.common.util.Page;
import com.xdja.pams.common.util.Util;
import com.xdja.pams.scms.util.Strings;
import com.xdja.pams.syms.service.CommonCodePbService;
import com.xdja.pams.syms.service.SystemConfigPbService;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import pams.function.sbma.common.dao.BusinessTypeDao;
import pams.function.sbma.common.dao.RegionalismDao;
import pams.function.sbma.common.service.SodService;
import pams.function.sbma.oplog.entity.OperatLog;
import pams.function.sbma.oplog.service.OperatLogService;
import pams.function.sbma.oplog.service.impl.OperatLogUtil;
import pams.function.sbma.resappapply.bean.AppResourceApplyBean;
import pams.function.sbma.resappapply.dao.AppResourceApplyDao;
import pams.function.sbma.resappapply.dao.AppResourceDao;
import pams.function.sbma.resappapply.entity.AppResource;
import pams.function.sbma.resappapply.entity.AppResourceApply;
import pams.function.sbma.resappapply.service.AppResourceApplyService;
import pams.function.sbma.resmanager.service.ResourceService;
import pams.function.sbma.resregist.service.RegistService;

@Service
public class AppResourceApplyServiceImpl implements AppResourceApplyService{

    private static final Logger LOGGER = LoggerFactory.getLogger(AppResourceApplyServiceImpl.class);

    /**
     * Date pattern for the create and last-update display times that setApplyInfo builds.
     */
    private static final String FORMAT = "yyyy-MM-dd HH:mm:ss";
    
    @Autowired
    private AppResourceApplyDao appResourceApplyDao;

    @Autowired
    private AppResourceDao appResourceDao;

    @Autowired
    private RegionalismDao regionalismDao;

    @Autowired
    private BusinessTypeDao businessTypeDao;

    /**
     * Supplies three config values: MDP_SERVER_URL, smdUrl and the local regionalismCode that
     * decides which rows count as local.
     */
    @Autowired
    private SystemConfigPbService systemConfigPbService;

    @Autowired
    private OperatLogService operatLogService;

    @Autowired
    private CommonCodePbService commonCodePbService;

    @Autowired
    private ResourceService resourceService;

    @Autowired
    private SodService sodService;

    @Override
    public List<AppResourceApply> appResourceApplyList(AppResourceApplyBean applyBean, Page page) {
        // The DAO applies paging from page, and each returned row is then enriched in place; a
        // failure while enriching one row is logged and leaves that row partly filled.
        List<AppResourceApply> list = appResourceApplyDao.pageAppResourceApply(applyBean, page);
        for (AppResourceApply appResourceApply : list) {
            setApplyInfo(appResourceApply, false);
        }
        return list;
    }

    @Override
    public List<AppResourceApply> appResourceApplyListFromMdp(AppResourceApplyBean applyBean, Page page) {
        // Every failure here, whether an empty reply, code "500" or a parse error, is logged and
        // becomes an empty list, so callers see the same result for an error as for no data.
        try {
            String mdpUrl = systemConfigPbService.getValueByCode("MDP_SERVER_URL");
            String url = mdpUrl+"/appResource/applyList.do";
            String result = getMdpData(url, applyBean);
            if (Strings.isEmpty(result)) {
                throw new Exception("获取应用资源申请列表异常");
            }
            JSONObject jsonObject = JSON.parseObject(result);
            String code = jsonObject.getString("code");
            if("500".equals(code)) {
                throw new Exception(jsonObject.getString("message"));
            }
            // The total is copied to page even when applyList is missing or empty; fastjson's
            // getIntValue yields 0 for a missing "total" key.
            int total = jsonObject.getIntValue("total");
            page.setTotal(total);
            JSONArray jsonArray = jsonObject.getJSONArray("applyList");
            // A missing or empty applyList falls through to the empty list below.
            if(jsonArray != null && !jsonArray.isEmpty()) {
                List<AppResourceApply> list = jsonArray.toJavaList(AppResourceApply.class);
                if(list != null && !list.isEmpty()) {
                    for(AppResourceApply applyInfo : list) {
                        setApplyInfo(applyInfo, false);
                    }
                }
                return list;
            }
        }catch (Exception e) {
            LOGGER.error("从mdp获取资源应用申请信息失败:{}", e.getMessage(), e);
        }
        return Collections.emptyList();
    }

    /**
     * Returns "" for any non-200 status or any exception, so callers test for emptiness to detect
     * failure; a 404, for example, yields "" and the caller throws "获取应用资源申请列表异常".
     */
    private String getMdpData(String url, Object param) {
        try{
            ResponseWrap responseWrap = HttpUtils.post(url).addJson(param).execute();
            int code = responseWrap.getStatusCode();
            if(200 != code){
                return "";
            }
            return responseWrap.getString();
        }catch (Exception e) {
            LOGGER.error("从mdp获取数据失败:{}", e.getMessage(), e);
            return "";
        }
    }

    @Override
    public AppResourceApply getById(String id) {
        // If no row matches, setApplyInfo hits a NullPointerException inside its own try, logs it,
        // and null is returned here; true asks for the full resource region name.
        AppResourceApply appResourceApply = appResourceApplyDao.getByApplyId(id);
        this.setApplyInfo(appResourceApply, true);
        return appResourceApply;
    }

    @Override
    public JSONObject getResouceDetail(String resourceId, String regionalismCode) throws Exception {
        String localRegionalCode = systemConfigPbService.getValueByCode("regionalismCode");
        // regionalismCode must not be null, because equals is called on it; the local region reads
        // the resource directly, and any other region goes through sodService.
        if(regionalismCode.equals(localRegionalCode)){
            return resourceService.queryById(resourceId);
        }else {
            return sodService.queryDetail(resourceId, regionalismCode);
        }
    }

    @Override
    public List<AppResourceApply> getResourceOfAppByAppInfo(String regionalismCode, String appId) {
        List<AppResourceApply> list = appResourceApplyDao.getAppResourceApplyInfo(regionalismCode, appId);
        for(AppResourceApply applyInfo : list) {
            setApplyInfo(applyInfo, false);
        }
        return list;
    }

    @Override
    public List<AppResourceApply> getResourceOfAppByAppInfoFromMdp(String appId) throws Exception {
        // Unlike appResourceApplyListFromMdp, errors here propagate as exceptions, and an empty
        // applyList returns null rather than an empty list.
        String mdpUrl = systemConfigPbService.getValueByCode("MDP_SERVER_URL");
        String url = mdpUrl+"/appResource/applyList.do";
        Map<String, Object> param = new HashMap<>();
        param.put("appId", appId);
        // Page 1 with Integer.MAX_VALUE rows asks for every application of this app in one call.
        param.put("page", 1);
        param.put("rows", Integer.MAX_VALUE);
        String result = getMdpData(url, param);
        if (Strings.isEmpty(result)) {
            throw new Exception("获取应用资源申请列表异常");
        }
        JSONObject jsonObject = JSON.parseObject(result);
        String code = jsonObject.getString("code");
        if("500".equals(code)) {
            throw new Exception(jsonObject.getString("message"));
        }
        JSONArray jsonArray = jsonObject.getJSONArray("applyList");
        if(jsonArray != null && !jsonArray.isEmpty()) {
            List<AppResourceApply> list = jsonArray.toJavaList(AppResourceApply.class);
            if(list != null && !list.isEmpty()) {
                for(AppResourceApply applyInfo : list) {
                    setApplyInfo(applyInfo,false);
                }
            }
            return list;
        }
        return null;
    }

    /**
     * Maps a resource status to display text; null and any status other than the two handled give
     * "".
     */
    private String getStatusName(Integer status) {
        if(status == null) {
            return "";
        }
        if(status == RegistService.RES_STATUS_LOWER_SHELF) {
            return "禁用(下架)";
        }else if(status == RegistService.RES_STATUS_PUBLISH_4) {
            return "启用(上架)";
        }else {
            return "";
        }
    }

    /**
     * Same pattern for the open flag: private, public, or "" for null and other values.
     */
    private String getOpenFlagName(Integer openFlag) {
        if(openFlag == null) {
            return "";
        }
        return openFlag == ResourceService.OPEN_FLAG_PRIVATE?"不公开":(openFlag == ResourceService.OPEN_FLAG_PUBLIC?"公开":"");
    }
    /**
     * The app region always gets the full name joined with " ", while the resource region gets the
     * full name only when isFullDivisionName is true and the short name otherwise. Any exception
     * stops the remaining steps, but fields already set stay set; the error is logged and never
     * rethrown.
     */
    private void setApplyInfo(AppResourceApply applyInfo,boolean isFullDivisionName) {
        try{
            String appRegionalName = regionalismDao.getFullNameByCode(applyInfo.getAppRegionalismCode(), " ");
            applyInfo.setAppRegionalismName(appRegionalName);
            if(isFullDivisionName){
                String resRegionalName = regionalismDao.getFullNameByCode(applyInfo.getResourceRegionalismCode(), " ");
                applyInfo.setResourceRegionalismName(resRegionalName);
            }else {
                String resRegionalName = regionalismDao.getNameByCode(applyInfo.getResourceRegionalismCode());
                applyInfo.setResourceRegionalismName(resRegionalName);
            }
            String resBusinessTypeName = businessTypeDao.getNameByCode(applyInfo.getResourceBusinessType());
            applyInfo.setResourceBusinessTypeName(resBusinessTypeName);

            String localRegionalCode = systemConfigPbService.getValueByCode("regionalismCode");
            // A null app or resource region code throws here, which leaves status text, times and
            // network names unset for that row.
            applyInfo.setIsLocalApp(applyInfo.getAppRegionalismCode().equals(localRegionalCode)?"1":"0");
            applyInfo.setIsLocalRes(applyInfo.getResourceRegionalismCode().equals(localRegionalCode)?"1":"0");

            // The text mirrors APPLY_STATUS_ING through APPLY_STATUS_CANCLE (0 to 3); any other
            // value leaves it "".
            String statusName ="";
            if(0 == applyInfo.getApplyStatus()){
                statusName = "审核中";
            }
            if(1 == applyInfo.getApplyStatus()){
                statusName = "通过";
            }
            if(2 == applyInfo.getApplyStatus()){
                statusName = "拒绝";
            }
            if(3 == applyInfo.getApplyStatus()){
                statusName = "取消";
            }
            applyInfo.setStatusShow(statusName);
            // The resource type is turned into a string with +"" and looked up under the code
            // category sbma_restype.
            String typeName = commonCodePbService.getCodeNameByCode(applyInfo.getResourceType()+"","sbma_restype");
            applyInfo.setResourceTypeShow(typeName);
            // createTime and lastUpdateTime are epoch milliseconds, formatted with FORMAT.
            applyInfo.setCreateTimeShow(Util.getDate(FORMAT,new Date(applyInfo.getCreateTime())));
            applyInfo.setLastUpdateTimeShow(Util.getDate(FORMAT,new Date(applyInfo.getLastUpdateTime())));


            applyInfo.setResourceNetWorkName(getNetWorkName(applyInfo.getResourceNetworkCode()));
            applyInfo.setAppNetWorkName(getNetWorkName(applyInfo.getAppNetworkCode()));

            JSONObject resource = null;
            // Falls back to resourceService at most once per row, and only when the name or type
            // text is still empty; only the empty fields are then filled from the resource's
            // "name" and "type".
            if(StringUtils.isEmpty(applyInfo.getResourceName()) || StringUtils.isEmpty(applyInfo.getResourceTypeShow())) {
                resource = resourceService.queryById(applyInfo.getResourceId());
            }
            if(StringUtils.isEmpty(applyInfo.getResourceName()) && resource != null) {
                applyInfo.setResourceName(resource.getString("name"));
            }
            if(StringUtils.isEmpty(applyInfo.getResourceTypeShow()) && resource != null) {
                applyInfo.setResourceTypeShow(commonCodePbService.getCodeNameByCode(resource.getString("type") + "","sbma_restype"));
            }
        }catch (Exception e) {
            LOGGER.error("获取信息详情失败:{}", e.getMessage(), e);
        }
    }

    private String getNetWorkName(String netWorkCode){
        // Comparing the literal first means a null code simply falls through to "" instead of
        // throwing.
        if("1".equals(netWorkCode)){
            return "一类";
        }
        if("2".equals(netWorkCode)){
            return "二类";
        }
        if("3".equals(netWorkCode)){
            return "三类";
        }
        return "";
    }

    /**
     * Spring rolls back by default only on unchecked exceptions, so the RuntimeException below
     * undoes the status update. The checked exceptions are thrown before any write.
     */
    @Override
    @Transactional
    public void doAccredit(Person opt, String id, int status) throws Exception {
        AppResourceApply apply = appResourceApplyDao.getByApplyId(id);
        if(apply == null){
            throw new Exception("没有对应的申请记录");
        }
        // Validated only after the record is found, so an unknown id is reported before an illegal
        // status.
        if(!isApplyStatusLegal(status)){
            throw new Exception("操作状态异常");
        }
        apply.setApplyStatus(status);
        boolean isUpdate = appResourceApplyDao.updateAppResourceApply(apply);
        // When the update reports false, the method returns quietly: no formal-table change, no
        // log, no exception.
        if(isUpdate) {
            // The log starts with no type; each branch below sets one.
            OperatLog log = OperatLogUtil.createLog(opt, apply.getResourceId(), apply.getResourceName(), apply.getAppId(), apply.getAppName(), apply.getAppRegionalismCode(), apply.getResourceRegionalismCode(), null);
            LOGGER.debug("修改应用资源授权状态成功");
            boolean flag= true;
            //若操作类型是通过,则应用资源正式表中状态变成已经授权
            if(status == AppResourceApplyService.APPLY_STATUS_PASS) {
                // Matches the formal row on all six keys (app id, region and network, plus
                // resource id, region and network); an existing row is reactivated, otherwise a
                // new one is inserted.
                AppResource appResource = appResourceDao.getAppResource(apply.getAppId(), apply.getAppRegionalismCode(), apply.getAppNetworkCode(),
                        apply.getResourceId(), apply.getResourceRegionalismCode(), apply.getResourceNetworkCode());
                if(appResource != null) {
                    appResource.setStatus(AppResourceApplyService.RESOURCE_STATUS_FOMAL);
                    flag = appResourceDao.updateAppResource(appResource);
                }else {//若正式表中找不到记录,则插入一条记录
                    AppResource res = applyToFormal(apply);
                    flag = appResourceDao.applyToFormal(res);
                }
                log.setType(OperatLogService.OPT_TYPE_APP_RES_ACCREDIT);
            }else if(status == AppResourceApplyService.APPLY_STATUS_CANCLE) {
                //若正式表存在,则该记录设置为已删除状态
                flag = appResourceDao.removeFormalAppResource(apply.getAppId(), apply.getAppRegionalismCode(), apply.getAppNetworkCode(),
                        apply.getResourceId(), apply.getResourceRegionalismCode(), apply.getResourceNetworkCode());
                log.setType(OperatLogService.OPT_TYPE_APP_RES_CANCEL_ACCREDIT);
            }else {
                // Any other legal status is logged as a refusal.
                log.setType(OperatLogService.OPT_TYPE_APP_RES_REFUSE_ACCREDIT);
            }
            // A false result from the formal-table DAO aborts with a RuntimeException, rolling
            // back the status change and skipping the log entry.
            if(!flag) {
                throw new RuntimeException("操作失败");
            }
            //记录操作日志
            operatLogService.addOptLog(log);
        }
    }

    @Override
    public void doAccreditToSmd(Person opt, String id, int status, String localRegionalCode, String applyResult, String vestInDepId) throws Exception {
        // Nothing changes locally; the decision is only posted as JSON to smdUrl +
        // "/appResource/auditFeedback".
        Map<String, Object> param = new HashMap<>();
        param.put("appResourceApplyId", id);
        param.put("appRegionalismCode", localRegionalCode);
        param.put("applyResult", applyResult);
        param.put("status", status);
        param.put("vestInDepId",vestInDepId);
        String smdUrl = systemConfigPbService.getValueByCode("smdUrl");
        String url = smdUrl + "/appResource/auditFeedback";
        ResponseWrap responseWrap = HttpUtils.post(url).addJson(param).execute();
        if(200 == responseWrap.getStatusCode()){
            String result = responseWrap.getString();
            LOGGER.debug("smd返回结果:{}", result);
            JSONObject jsonObject = JSON.parseObject(result);
            // The reply must hold a boolean "result"; false throws "操作失败", as does any non-200
            // status below.
            boolean flag= jsonObject.getBoolean("result");
            if(!flag) {
                throw new Exception("操作失败");
            }
            return ;
        }
        throw new Exception("操作失败");
    }

    /**
     * Builds a new formal row from the application, with status RESOURCE_STATUS_FOMAL. The create time is the
     * current epoch milliseconds.
     */
    private AppResource applyToFormal(AppResourceApply apply) {
        AppResource res = new AppResource();
        res.setAppId(apply.getAppId());
        res.setAppNetworkCode(apply.getAppNetworkCode());
        res.setAppRegionalismCode(apply.getAppRegionalismCode());
        res.setCreateTime(System.currentTimeMillis());
        res.setResourceId(apply.getResourceId());
        res.setResourceNetworkCode(apply.getResourceNetworkCode());
        res.setResourceRegionalismCode(apply.getResourceRegionalismCode());
        res.setStatus(AppResourceApplyService.RESOURCE_STATUS_FOMAL);
        return res;
    }

    /**
     * Accepts exactly the four APPLY_STATUS values 0 to 3; for example, 4 is rejected, so
     * doAccredit throws "操作状态异常" before any write.
     */
    private boolean isApplyStatusLegal(int status) {
        return status == AppResourceApplyService.APPLY_STATUS_CANCLE ||
                status == AppResourceApplyService.APPLY_STATUS_REFUSE || status == AppResourceApplyService.APPLY_STATUS_ING
                || status == AppResourceApplyService.APPLY_STATUS_PASS;
    }
}
