/*
 * Client for the remote SOD service whose base address is the sodUrl system setting. Each public
 * method builds a RestfulQuery envelope with message id "123" and version "1.0", posts it as JSON
 * to one SOD path, and reads the reply as a RestfulResult in which code "200" marks success.
 * Lookup methods log failures and return an empty list or null. The two sync methods write the
 * reply into local tables, replacing all regions or upserting business types. They mark their
 * transaction rollback-only when an exception occurs.
 */
package pams.function.sbma.common.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.parser.Feature;
import com.xdja.pams.common.basedao.BaseDao;
import com.xdja.pams.common.bean.RestfulQuery;
import com.xdja.pams.common.bean.RestfulResult;
import com.xdja.pams.common.util.Page;
import com.xdja.pams.common.util.Util;
import com.xdja.pams.sso.util.HttpRequestUtil;
import com.xdja.pams.syms.service.CommonCodePbService;
import com.xdja.pams.syms.service.SystemConfigPbService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

import pams.function.sbma.common.bean.Pagination;
import pams.function.sbma.common.bean.ServiceInterfaceResBean;
import pams.function.sbma.common.dao.BusinessTypeDao;
import pams.function.sbma.common.dao.RegionalismDao;
import pams.function.sbma.common.entity.BusinessType;
import pams.function.sbma.common.entity.Regionalism;
import pams.function.sbma.common.service.SodService;
import pams.function.sbma.resapply.bean.ResourceApplyBean;
import pams.function.sbma.resmanager.service.ResourceService;
import pams.function.sbma.resregist.service.RegistService;

@Service
public class SodServiceImpl implements SodService {
    private static final Logger logger = LoggerFactory.getLogger(SodServiceImpl.class);
    @Autowired
    private SystemConfigPbService systemConfigPbService;

    @Autowired
    private RegionalismDao regionalismDao;

    @Autowired
    private CommonCodePbService commonCodePbService;

    @Autowired
    private BusinessTypeDao businessTypeDao;

    /**
     * Generic DAO used to update and insert business types; BusinessTypeDao is only read from.
     */
    @Autowired
    private BaseDao baseDao;
    private static final String FORMAT = "yyyy-MM-dd HH:mm:ss";


    /**
     * Returns each DRS entry as a map with code set to the service id and value set to the service
     * name. A bad reply code or an exception yields whatever was built so far, normally an empty
     * list.
     */
    @Override
    public List<Map<String, String>> getDrsList(String regionalismCode, String networkCode) {
        List<Map<String, String>> result = new ArrayList<>();
        String sodUrl = systemConfigPbService.getValueByCode("sodUrl");

        HttpRequestUtil httpRequestUtil = new HttpRequestUtil();
        Map<String, String> param = new HashMap<>();
        param.put("networkCode", networkCode);
        param.put("regionalismCode", regionalismCode);

        RestfulQuery restfulQuery = new RestfulQuery();
        // The message id and version are fixed constants, the same in every request this class
        // sends.
        restfulQuery.setMessageId("123");
        restfulQuery.setParameter(param);
        restfulQuery.setVersion("1.0");

        try {
            // The path is appended to sodUrl by plain concatenation, with no slash handling.
            String returnJson = httpRequestUtil.httpPostJson(sodUrl + "/services/drsList", Util.toJsonStr(restfulQuery));
            logger.debug("sod返回结果:" + returnJson);
            // The TypeReference keeps the generic type, so data items parse as
            // ServiceInterfaceResBean. The empty Feature array keeps fastjson defaults.
            RestfulResult<List<ServiceInterfaceResBean>> resBeanRestfulResult = JSON.parseObject(returnJson, new TypeReference<RestfulResult<List<ServiceInterfaceResBean>>>() {}, new Feature[0]);
            // The code is compared as the string "200". A null parse result or any other code logs
            // the raw reply, and the method returns the empty list.
            if (resBeanRestfulResult != null && "200".equals(resBeanRestfulResult.getCode())) {
                List<ServiceInterfaceResBean> list = resBeanRestfulResult.getData();
                Map<String, String> map = null;
                // A "200" reply with null data throws NullPointerException here; the catch below
                // logs it and the empty list is returned.
                for (ServiceInterfaceResBean resBean: list) {
                    map = new HashMap<>();
                    map.put("code", resBean.getId());
                    map.put("value", resBean.getServiceName());
                    result.add(map);
                }
            }else{
                logger.error("获取drs列表失败" + returnJson);
            }
        } catch (Exception e) {
            // Only the exception message is logged, not its stack trace.
            logger.error("获取drs列表失败:" + e.getMessage());
        }
        return result;
    }


    /**
     * Pages through resources held in other regions. Page number and size come from the bean's
     * page and rows, and optional filters are sent only when present. On success the page's total
     * is set from the reply's count, and the rows come back with regionalismName added. On any
     * failure an empty list is returned and the page's total is left untouched.
     */
    @Override
    public List<JSONObject> getAlloPatryList(ResourceApplyBean bean, Page page) {
        String sodUrl = systemConfigPbService.getValueByCode("sodUrl");
        HttpRequestUtil httpRequestUtil = new HttpRequestUtil();
        Map<String, String> param = new HashMap<>();
        param.put("pageNo", bean.getPage() + "");
        param.put("pageSize", bean.getRows() + "");

        // hasText rejects null, empty and whitespace-only values, so blank filters are left out of
        // the request.
        if(StringUtils.hasText(bean.getQueryContent())){
            param.put("queryContent", bean.getQueryContent());
        }
        if(StringUtils.hasText(bean.getRegionalismCode())){
            param.put("regionalismCode", bean.getRegionalismCode());
        }
        if(bean.getType() != null){
            param.put("resType", bean.getType() + "");
        }

        RestfulQuery restfulQuery = new RestfulQuery();
        restfulQuery.setMessageId("123");
        restfulQuery.setParameter(param);
        restfulQuery.setVersion("1.0");

        try {

            String returnJson = httpRequestUtil.httpPostJson(sodUrl + "/resource/allopatryList", Util.toJsonStr(restfulQuery));
            logger.debug("sod返回结果:" + returnJson);
            RestfulResult<Pagination> resBeanRestfulResult = JSON.parseObject(returnJson, new TypeReference<RestfulResult<Pagination>>() {}, new Feature[0]);
            if (resBeanRestfulResult != null && "200".equals(resBeanRestfulResult.getCode())) {
                Pagination pagination = resBeanRestfulResult.getData();
                // The cast narrows the reply's count to int before it is stored as the page total.
                page.setTotal((int)pagination.getCount());
                // The cast takes the rows as JSONObject items, which format then edits in place.
                List<JSONObject> list = (List<JSONObject>) pagination.getData();
                format(list);
                return list;
            }else {
                logger.error("获取异地资源列表失败" + returnJson);
            }
        } catch (Exception e) {
            logger.error("获取异地资源列表异常:" + e.getMessage());
        }
        return new ArrayList<>();
    }

    /**
     * Adds regionalismName to each row by looking up its regionalismCode in the local table, one
     * DAO call per row. Null or empty lists are left alone.
     */
    private void format(List<JSONObject> list){
        if(CollectionUtils.isEmpty(list)){
            return;
        }
        for(JSONObject bean: list){
            bean.put("regionalismName", regionalismDao.getNameByCode(bean.getString("regionalismCode")));
        }
    }

    /**
     * Fetches one remote resource's detail by id and region code, leaving
     * RestfulResult.checkCodeAndGetData to read the reply. Any exception on the way is logged and
     * yields null.
     */
    @Override
    public JSONObject queryDetail(String resourceId, String regionalismCode) {
        String sodUrl = systemConfigPbService.getValueByCode("sodUrl");
        HttpRequestUtil httpRequestUtil = new HttpRequestUtil();
        Map<String, String> param = new HashMap<>();
        param.put("resId", resourceId);
        param.put("regionalismCode", regionalismCode);

        RestfulQuery restfulQuery = new RestfulQuery();
        restfulQuery.setMessageId("123");
        restfulQuery.setParameter(param);
        restfulQuery.setVersion("1.0");

        try {
            String returnJson = httpRequestUtil.httpPostJson(sodUrl + "/resource/detail/addressLess", Util.toJsonStr(restfulQuery));
            logger.debug("sod返回结果:" + returnJson);
            return RestfulResult.checkCodeAndGetData(returnJson);
        } catch (Exception e) {
            logger.error("获取异地资源详情异常:" + e.getMessage());
        }
        return null;
    }

    /**
     * Replaces the whole local regional division table with SOD's full list inside one
     * transaction. A bad reply code is only logged and leaves the table as it was.
     */
    @Transactional
    @Override
    public void syncRegionalism() {
        String sodUrl = systemConfigPbService.getValueByCode("sodUrl");
        HttpRequestUtil httpRequestUtil = new HttpRequestUtil();

        RestfulQuery restfulQuery = new RestfulQuery();
        restfulQuery.setMessageId("123");
        restfulQuery.setVersion("1.0");

        try {
            String returnJson = httpRequestUtil.httpPostJson(sodUrl + "/regionalism/list", Util.toJsonStr(restfulQuery));
            logger.debug("sod返回结果:" + returnJson);
            RestfulResult<List<Regionalism>> resBeanRestfulResult = JSON.parseObject(returnJson, new TypeReference<RestfulResult<List<Regionalism>>>() {}, new Feature[0]);
            if (resBeanRestfulResult != null && "200".equals(resBeanRestfulResult.getCode())) {
                List<Regionalism> list = resBeanRestfulResult.getData();
                // An empty or missing list returns before removeAll, so the old rows are never
                // wiped without a replacement. If removeAll or saveBatch throws, the catch marks
                // the transaction rollback-only, so the delete is undone as well.
                if(CollectionUtils.isEmpty(list)){
                    return;
                }
                //删除全部
                regionalismDao.removeAll();
                //新增
                regionalismDao.saveBatch(list);
            }else {
                logger.error("同步行政区划信息失败" + returnJson);
            }
        } catch (Exception e) {
            logger.error("同步行政区划信息异常:" + e.getMessage());
            // The exception is swallowed, so Spring would commit on its own; marking the
            // transaction rollback-only makes it roll back instead. currentTransactionStatus needs
            // an active Spring transaction, which exists only when the call goes through the
            // Spring proxy.
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
        }
    }

    /**
     * Incremental sync that sends the newest local last-update time as lastTimestamp. Each
     * returned business type is matched by code against the local table, then updated if found or
     * inserted if new.
     */
    @Transactional
    @Override
    public void syncBusinessType() {
        String sodUrl = systemConfigPbService.getValueByCode("sodUrl");
        HttpRequestUtil httpRequestUtil = new HttpRequestUtil();
        Map<String, String> param = new HashMap<>();

        RestfulQuery restfulQuery = new RestfulQuery();
        restfulQuery.setMessageId("123");
        restfulQuery.setParameter(param);
        restfulQuery.setVersion("1.0");
        try {
            // The timestamp is sent as text by concatenation, so a null from getMaxLastUpdateTime,
            // for example on an empty table, is sent as "null". A failure in this DAO call also
            // falls into the rollback catch below.
            param.put("lastTimestamp", businessTypeDao.getMaxLastUpdateTime() + "");
            restfulQuery.setParameter(param);
            String returnJson = httpRequestUtil.httpPostJson(sodUrl + "/businessType/list", Util.toJsonStr(restfulQuery));
            logger.debug("sod返回结果:" + returnJson);
            RestfulResult<List<BusinessType>> resBeanRestfulResult = JSON.parseObject(returnJson, new TypeReference<RestfulResult<List<BusinessType>>>() {}, new Feature[0]);
            if (resBeanRestfulResult != null && "200".equals(resBeanRestfulResult.getCode())) {
                List<BusinessType> list = resBeanRestfulResult.getData();
                if(CollectionUtils.isEmpty(list)){
                    return;
                }
                for(BusinessType businessType: list){
                    //修改或新增
                    BusinessType local = businessTypeDao.getById(businessType.getCode());
                    // BeanUtils copies every matching property of the remote bean onto the loaded
                    // entity, null values included, before the update.
                    if(local != null){
                        BeanUtils.copyProperties(businessType, local);
                        baseDao.update(local);
                    }else {
                        // A new code is inserted as the remote object itself.
                        baseDao.create(businessType);
                    }
                }
            }else {
                logger.error("同步业务类型信息失败" + returnJson);
            }
        } catch (Exception e) {
            // Rows handled before the exception are rolled back with it. Only the message is logged.
            logger.error("同步业务类型信息异常:" + e.getMessage());
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
        }
    }

    /**
     * Maps the private and public open flags from ResourceService to display labels. Null, or any
     * other value, gives an empty string.
     */
    private String getOpenFlagName(Integer openFlag){
        if(openFlag == null){
            return "";
        }else {
            if(openFlag == ResourceService.OPEN_FLAG_PRIVATE){
                return "不公开";
            }else if(openFlag == ResourceService.OPEN_FLAG_PUBLIC){
                return "公开";
            }
        }
        return "";
    }
    /**
     * Network codes "1" to "3" map to class labels. Any other code, including null, gives an empty
     * string.
     */
    private String getNetWorkName(String netWorkCode){
        if("1".equals(netWorkCode)){
            return "一类";
        }else if("2".equals(netWorkCode)){
            return "二类";
        }else if("3".equals(netWorkCode)){
            return "三类";
        }
        return "";
    }
    /**
     * Only the published and off-shelf statuses from RegistService get labels. Null and other
     * statuses give an empty string.
     */
    private String getStatusName(Integer status){
        if(status == null){
            return "";
        }else {
            if(status == RegistService.RES_STATUS_PUBLISH_4){
                return "已上架";
            }else if(status == RegistService.RES_STATUS_LOWER_SHELF){
                return "已下架";
            }
        }
        return "";
    }
}
