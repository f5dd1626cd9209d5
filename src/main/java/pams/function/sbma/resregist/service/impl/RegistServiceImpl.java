/*
 * Implements RegistService by posting JSON to the mdp server, whose base address is read from
 * system configuration under MDP_SERVER_URL at the start of each call. Each public method appends
 * an endpoint path, wraps its input in a RestfulQuery, and sends it through postRequest. A
 * RuntimeException is thrown on a non-200 status or a blank body. The two read methods unwrap the
 * body through RestfulResult.checkCodeAndGetData, while add and update return the raw response
 * string.
 */
package pams.function.sbma.resregist.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.xdja.framework.commons.utils.http.HttpUtils;
import com.xdja.framework.commons.utils.http.ResponseWrap;
import com.xdja.pams.common.bean.RestfulQuery;
import com.xdja.pams.common.bean.RestfulResult;
import com.xdja.pams.syms.service.SystemConfigService;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import pams.function.sbma.resregist.bean.ResourceTmpBean;
import pams.function.sbma.resregist.service.RegistService;

/**
 * 功能描述：服务管理
 */
@Service
public class RegistServiceImpl implements RegistService{

    private static final Logger logger = LoggerFactory.getLogger(RegistServiceImpl.class);

    @Autowired
    private SystemConfigService systemConfigService;

    /**
     * Holds the base address; every public method overwrites it through setMdpUrl before building
     * its URL.
     */
    private String mdpUrl;

    @Override
    public JSONObject getList(String resourceName, Integer status, Integer pageNo, Integer pageSize) {
        // Must come before the URL is built, because concatenating an unset mdpUrl would give a
        // URL starting with the text null.
        setMdpUrl();
        String url = mdpUrl + "/resource/manager/queryResourceApplyList.do";
        Map<String, Object> parameter = new HashMap<>();
        parameter.put("pageNo", pageNo);
        parameter.put("pageSize", pageSize);
        // A null status means no status filter, so the key is left out rather than sent as null.
        if (status != null){
            parameter.put("status", status);
        }
        // Null, empty or whitespace-only names are left out, so the search is not narrowed by
        // name.
        if (StringUtils.isNotBlank(resourceName)) {
            parameter.put("resourceName", resourceName);
        }
        // The type filter is always the pair [3, 4], so callers cannot list other resource types.
        parameter.put("type", new Integer[]{RegistService.RES_TYPE_JULONG, RegistService.RES_TYPE_LIUHEYI});
        RestfulQuery<Map<String, Object>> restfulQuery = RestfulQuery.getRestfulQuery(parameter);
        // The response is checked in order: first the HTTP status, where anything but 200 fails,
        // then a blank body.
        ResponseWrap responseWrap = postRequest(url, restfulQuery);
        //HTTP状态码判断
        if (200 != responseWrap.getStatusCode()) {
            logger.error("获取资源库资源列表失败，状态码异常：{}", responseWrap.getStatusCode());
            throw new RuntimeException("获取资源库资源列表失败，状态码异常");
        }
        //验证返回结果
        String result = responseWrap.getString();
        if (StringUtils.isBlank(result)) {
            logger.error("获取资源库资源列表失败，返回结果为空");
            throw new RuntimeException("获取资源库资源列表失败，返回结果为空");
        }
        if (logger.isDebugEnabled()) {
            logger.debug("获取资源库资源列表返回结果：{}", result);
        }
        // Parsing the body and extracting the returned JSONObject are delegated to
        // RestfulResult.checkCodeAndGetData.
        return RestfulResult.checkCodeAndGetData(result);
    }

    @Override
    public JSONObject getResApply(String resourceApplyId) {
        setMdpUrl();
        String url = mdpUrl + "/resource/manager/getResourceApplyById.do";
        Map<String, String> parameter = new HashMap<>();
        // The id is sent under the key resourceApplyId, and a null id still goes into the map.
        parameter.put("resourceApplyId", resourceApplyId);
        RestfulQuery<Map<String, String>> restfulQuery = RestfulQuery.getRestfulQuery(parameter);
        ResponseWrap responseWrap = postRequest(url, restfulQuery);
        //HTTP状态码判断
        if (200 != responseWrap.getStatusCode()) {
            logger.error("获取资源库资源详情失败，状态码异常：{}", responseWrap.getStatusCode());
            throw new RuntimeException("获取资源库资源详情失败，状态码异常");
        }
        //验证返回结果
        String result = responseWrap.getString();
        if (StringUtils.isBlank(result)) {
            logger.error("获取资源库资源详情失败，返回结果为空");
            throw new RuntimeException("获取资源库资源详情失败，返回结果为空");
        }
        if (logger.isDebugEnabled()) {
            logger.debug("获取资源库资源详情返回结果：{}", result);
        }
        return RestfulResult.checkCodeAndGetData(result);
    }

    @Override
    public String addResApply(ResourceTmpBean resourceApply) {
        setMdpUrl();
        String url = mdpUrl + "/resource/manager/saveResourceApply.do";
        // The bean itself is the payload; postRequest serializes it to JSON.
        RestfulQuery<ResourceTmpBean> restfulQuery = RestfulQuery.getRestfulQuery(resourceApply);
        ResponseWrap responseWrap = postRequest(url, restfulQuery);
        //HTTP状态码判断
        if (200 != responseWrap.getStatusCode()) {
            logger.error("新增资源库资源失败，状态码异常：{}", responseWrap.getStatusCode());
            throw new RuntimeException("新增资源库资源失败，状态码异常");
        }
        //验证返回结果
        String result = responseWrap.getString();
        if (StringUtils.isBlank(result)) {
            logger.error("新增资源库资源失败，返回结果为空");
            throw new RuntimeException("新增资源库资源失败，返回结果为空");
        }
        if (logger.isDebugEnabled()) {
            logger.debug("新增资源库资源返回结果：{}", result);
        }
        // Unlike the read methods, the body is returned unparsed and not passed through
        // checkCodeAndGetData.
        return result;
    }

    @Override
    public String updateResApply(ResourceTmpBean resourceApply) {
        setMdpUrl();
        String url = mdpUrl + "/resource/manager/updateResourceApply.do";
        RestfulQuery<ResourceTmpBean> restfulQuery = RestfulQuery.getRestfulQuery(resourceApply);
        ResponseWrap responseWrap = postRequest(url, restfulQuery);
        //HTTP状态码判断
        if (200 != responseWrap.getStatusCode()) {
            logger.error("修改资源库资源失败，状态码异常：{}", responseWrap.getStatusCode());
            throw new RuntimeException("修改资源库资源失败，状态码异常");
        }
        //验证返回结果
        String result = responseWrap.getString();
        if (StringUtils.isBlank(result)) {
            logger.error("修改资源库资源失败，返回结果为空");
            throw new RuntimeException("修改资源库资源失败，返回结果为空");
        }
        if (logger.isDebugEnabled()) {
            logger.debug("修改资源库资源返回结果：{}", result);
        }
        // Returned unparsed, the same as in addResApply.
        return result;
    }

    /**
     * Fails before any request is built when MDP_SERVER_URL is missing or blank.
     */
    private void setMdpUrl(){
        mdpUrl = systemConfigService.getValueByCode("MDP_SERVER_URL");
        if (StringUtils.isBlank(mdpUrl)) {
            throw new RuntimeException("请求失败，系统未配置mdp地址");
        }
    }

    /**
     * Serializes the payload for debug logging only when debug is enabled, then posts it as a JSON
     * body with a connect timeout of 500. The wrapper it returns carries the status and body that
     * the callers check.
     */
    private ResponseWrap postRequest(String url, RestfulQuery restfulQuery) {
        if (logger.isDebugEnabled()) {
            logger.debug("请求地址：{},请求参数：{}", url, JSON.toJSONString(restfulQuery));
        }
        return HttpUtils.post(url)
                .setConnectTimeout(500)
                .addJson(restfulQuery).execute();
    }

}
