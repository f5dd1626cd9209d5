/*
 * Forwards resource-application list, publish and review requests to a remote server whose base
 * address is read from system configuration under MDP_SERVER_URL. Each public method first calls
 * setMdpUrl, then builds a parameter map or bean, wraps it in a RestfulQuery and posts it as JSON
 * through postRequest. A non-200 status or a blank body becomes a RuntimeException, which the
 * controller catches. queryList unwraps the response into a JSONObject, while publish and review
 * return the response text unchanged.
 */
package pams.function.sbma.resapply.service.impl;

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

import pams.function.sbma.resapply.bean.ResourceApplyBean;
import pams.function.sbma.resapply.bean.ReviewResBean;
import pams.function.sbma.resapply.service.ResourceApplyService;

@Service
public class ResourceApplyServiceImpl implements ResourceApplyService {
    @Autowired
    private SystemConfigService systemConfigService;
    private static final Logger logger = LoggerFactory.getLogger(ResourceApplyServiceImpl.class);

    /**
     * Instance field that setMdpUrl overwrites at the start of every public method. It must be set
     * before a URL is built from it.
     */
    private String mdpUrl;

    @Override
    public JSONObject queryList(ResourceApplyBean queryBean) {
        setMdpUrl();
        String url = mdpUrl + "/resource/manager/queryResourceApplyList.do";
        Map<String, Object> parameter = new HashMap<>();
        // Paging, status, name and network values are copied as given, nulls included. The bean's
        // name is sent under the key resourceName.
        parameter.put("pageNo", queryBean.getPage());
        parameter.put("pageSize", queryBean.getRows());
        parameter.put("status", queryBean.getStatus());
        parameter.put("resourceName", queryBean.getName());
        parameter.put("networkCode", queryBean.getNetworkCode());
        parameter.put("vestInDepId", queryBean.getVestInDepId());
        // type is sent only when present, wrapped in a one-element array; for example, type 3
        // becomes [3].
        if (queryBean.getType() != null) {
            parameter.put("type", new Integer[]{queryBean.getType()});
        }
        RestfulQuery<Map<String, Object>> restfulQuery = RestfulQuery.getRestfulQuery(parameter);
        ResponseWrap responseWrap = postRequest(url, restfulQuery);
        //判断是否请求成功
        if (200 != responseWrap.getStatusCode()) {
            logger.error("获取所有资源列表失败，状态码异常：{}", responseWrap.getStatusCode());
            throw new RuntimeException("获取所有资源列表失败，状态码异常");
        }
        //结果为空判断
        String result = responseWrap.getString();
        if (StringUtils.isBlank(result)) {
            logger.error("获取所有资源列表失败，返回结果为空");
            throw new RuntimeException("获取所有资源列表失败，返回结果为空");
        }
        if (logger.isDebugEnabled()) {
            logger.debug("获取申请资源列表返回结果：{}", result);
        }
        // The text goes to RestfulResult.checkCodeAndGetData. The JSONObject it returns must hold
        // the count and data entries that the controller reads.
        return RestfulResult.checkCodeAndGetData(result);
    }

    @Override
    public String publish(String resourceApplyId, String operatorId, String vestInDepId) {
        setMdpUrl();
        String url = mdpUrl + "/resource/manager/publish.do";
        Map<String, String> parameter = new HashMap<>();
        parameter.put("resourceApplyId", resourceApplyId);
        parameter.put("operatorId", operatorId);
        parameter.put("vestInDepId", vestInDepId);
        RestfulQuery<Map<String, String>> restfulQuery = RestfulQuery.getRestfulQuery(parameter);
        ResponseWrap responseWrap = postRequest(url, restfulQuery);
        //判断是否请求成功
        if (200 != responseWrap.getStatusCode()) {
            logger.error("发布资源失败，状态码异常：{}", responseWrap.getStatusCode());
            throw new RuntimeException("发布资源失败，状态码异常");
        }
        //结果为空判断
        String result = responseWrap.getString();
        if (StringUtils.isBlank(result)) {
            logger.error("发布资源失败，返回结果为空");
            throw new RuntimeException("发布资源失败，返回结果为空");
        }
        if (logger.isDebugEnabled()) {
            logger.debug("发布资源返回结果：{}", result);
        }
        // Unlike queryList, the body is returned unparsed and is written to the client as is.
        return result;
    }

    @Override
    public String review(ReviewResBean reviewResBean) {
        setMdpUrl();
        String url = mdpUrl + "/resource/manager/review.do";
        // The whole bean becomes the request payload, including the operator fields the controller
        // filled in.
        RestfulQuery<ReviewResBean> restfulQuery = RestfulQuery.getRestfulQuery(reviewResBean);
        ResponseWrap responseWrap = postRequest(url, restfulQuery);
        //判断是否请求成功
        if (200 != responseWrap.getStatusCode()) {
            logger.error("审核资源失败，状态码异常：{}", responseWrap.getStatusCode());
            throw new RuntimeException("审核资源失败，状态码异常");
        }
        //结果为空判断
        String result = responseWrap.getString();
        if (StringUtils.isBlank(result)) {
            logger.error("审核资源失败，返回结果为空");
            throw new RuntimeException("审核资源失败，返回结果为空");
        }
        if (logger.isDebugEnabled()) {
            logger.debug("审核资源返回结果：{}", result);
        }
        return result;
    }


    private void setMdpUrl() {
        // Read on every call, so a missing or blank setting fails each request before any HTTP
        // traffic.
        mdpUrl = systemConfigService.getValueByCode("MDP_SERVER_URL");
        if (StringUtils.isBlank(mdpUrl)) {
            throw new RuntimeException("请求失败，系统未配置mdp地址");
        }
    }

    private ResponseWrap postRequest(String url, RestfulQuery restfulQuery) {
        // The guard keeps the query's JSON serialization from running when debug logging is off.
        if (logger.isDebugEnabled()) {
            logger.debug("请求地址：{},请求参数：{}", url, JSON.toJSONString(restfulQuery));
        }
        // Posts the query serialized as JSON with a connect timeout of 500; the callers check the
        // status and the body.
        return HttpUtils.post(url).setConnectTimeout(500).addJson(restfulQuery).execute();
    }
}
