/*
 * Forwards resource management calls to a remote service whose base address is read from system
 * configuration under MDP_SERVER_URL. Each public method first calls setMdpUrl, which refreshes
 * the shared mdpUrl field, then appends an endpoint path, wraps its parameters in a RestfulQuery
 * and posts it as JSON. All methods but setRoamingAble go through postRequest and reject a non-200
 * HTTP status or a blank body. The query methods then return the parsed data, while
 * setPublishScope and upOrDown return the raw body. setRoamingAble uses HttpRequestUtil instead
 * and checks the business code itself.
 */
package pams.function.sbma.resmanager.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.xdja.framework.commons.utils.http.HttpUtils;
import com.xdja.framework.commons.utils.http.ResponseWrap;
import com.xdja.pams.common.bean.RestfulQuery;
import com.xdja.pams.common.bean.RestfulResult;
import com.xdja.pams.common.util.Util;
import com.xdja.pams.sso.util.HttpRequestUtil;
import com.xdja.pams.syms.service.SystemConfigService;

import java.net.URLDecoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import pams.function.sbma.resapply.bean.ResourceApplyBean;
import pams.function.sbma.resmanager.service.ResourceService;

@Service
public class ResourceServiceImpl implements ResourceService {

	
	@Autowired
	private SystemConfigService systemConfigService;
	/**
	 * Holds the address from the latest setMdpUrl call; each public method overwrites it and reads
	 * it right after, so it must not be read before setMdpUrl has run.
	 */
	private String mdpUrl;

	private static final Logger logger = LoggerFactory
			.getLogger(ResourceServiceImpl.class);

	/**
	 * 查询资源列表
	 */
	@Override
	public JSONObject queryList(ResourceApplyBean queryBean) {
		setMdpUrl();
		String url = mdpUrl + "/resource/manager/queryResourceList.do";
		Map<String, Object> parameter = new HashMap<>();
		// The bean's rows and page are sent as pageSize and pageNo; these and the other fields are
		// put into the map even when null.
		parameter.put("pageSize", queryBean.getRows());
		parameter.put("pageNo", queryBean.getPage());
		parameter.put("status", queryBean.getStatus());
		parameter.put("vestInDepId", queryBean.getVestInDepId());
		//类型不为空添加查询条件
		if(queryBean.getType() != null){
			// The remote filter takes a list of types, so a single type is sent as a one-element
			// array, e.g. type 2 becomes [2]; a null type leaves the key out entirely.
			parameter.put("type", new Integer[] {queryBean.getType()});
		}
		parameter.put("networkCode", queryBean.getNetworkCode());
		parameter.put("resourceName", queryBean.getName());
		RestfulQuery<Map<String, Object>> restfulQuery = RestfulQuery
                .getRestfulQuery(parameter);
		ResponseWrap responseWrap = postRequest(url, restfulQuery);
		// Only a status of exactly 200 passes; any other code, including other 2xx codes, fails.
		if (200 != responseWrap.getStatusCode()) {
			logger.error("获取正式资源列表失败，状态码异常：{}", responseWrap.getStatusCode());
			throw new RuntimeException("获取正式资源列表失败，状态码异常");
		}
		String result = responseWrap.getString();
		if (StringUtils.isBlank(result)) {
			logger.error("获取正式资源列表失败，返回结果为空");
			throw new RuntimeException("获取正式资源列表失败，返回结果为空");
		}
		if (logger.isDebugEnabled()) {
			logger.debug("获取正式资源列表返回结果：{}", result);
		}
		// Returns whatever JSONObject RestfulResult.checkCodeAndGetData extracts from the body.
		return RestfulResult.checkCodeAndGetData(result);
	}

	/**
	 * 通过ID查询正式资源详情
	 */
	@Override
	public JSONObject queryById(String resourceId) {
		// Same request and validation flow as queryList, with the resource id as the only
		// parameter.
		setMdpUrl();
		String url = mdpUrl + "/resource/manager/getResourceById.do";
		Map<String, String> parameter = new HashMap<>();
		parameter.put("resourceId", resourceId);
		RestfulQuery<Map<String, String>> restfulQuery = RestfulQuery.getRestfulQuery(parameter);
		ResponseWrap responseWrap = postRequest(url, restfulQuery);
		if (200 != responseWrap.getStatusCode()) {
			logger.error("获取正式资源详情失败，状态码异常：{}", responseWrap.getStatusCode());
			throw new RuntimeException("获取正式资源详情失败，状态码异常");
		}
		String result = responseWrap.getString();
		if (StringUtils.isBlank(result)) {
			logger.error("获取正式资源详情失败，返回结果为空");
			throw new RuntimeException("获取正式资源详情失败，返回结果为空");
		}
		if (logger.isDebugEnabled()) {
			logger.debug("获取正式资源详情返回结果：{}", result);
		}
		return RestfulResult.checkCodeAndGetData(result);
	}

	/**
	 * 获取资源发布范围
	 */
	@Override
	public JSONObject queryResourceScopeList(String resourceId) {
		setMdpUrl();
		// Same flow as queryById, sent to the scope endpoint.
		String url = mdpUrl + "/resource/manager/getResourceScope.do";
		Map<String, String> parameter = new HashMap<>();
		parameter.put("resourceId", resourceId);
		RestfulQuery<Map<String, String>> restfulQuery = RestfulQuery.getRestfulQuery(parameter);
		ResponseWrap responseWrap = postRequest(url, restfulQuery);
		if (200 != responseWrap.getStatusCode()) {
			logger.error("获取资源发布范围失败，状态码异常：{}", responseWrap.getStatusCode());
			throw new RuntimeException("获取资源发布范围失败，状态码异常");
		}
		String result = responseWrap.getString();
		if (StringUtils.isBlank(result)) {
			logger.error("获取资源发布范围失败，返回结果为空");
			throw new RuntimeException("获取资源发布范围失败，返回结果为空");
		}
		if (logger.isDebugEnabled()) {
			logger.debug("获取资源发布范围返回结果：{}", result);
		}
		return RestfulResult.checkCodeAndGetData(result);
	}

	/**
	 * 设置资源发布范围
	 */
	@Override
	public String setPublishScope(ResourceApplyBean bean) {
		setMdpUrl();
		String url = mdpUrl + "/resource/manager/changeScope.do";
		String resourceId = bean.getResourceId();
		String regionalismCodes = bean.getRegionalismCodes();
		// Splits the comma-separated codes; a null value throws a NullPointerException here, and
		// an empty string yields a single empty code.
		String[] scopes = regionalismCodes.split(",");
		Map<String, Object> parameter = new HashMap<>();
		parameter.put("resourceId", resourceId);
		// The set drops repeated codes, e.g. "A,B,A" is sent as two scopes, and their order is not
		// kept.
		parameter.put("scopes", new HashSet<>(Arrays.asList(scopes)));
		parameter.put("vestInDepId", bean.getVestInDepId());
		RestfulQuery<Map<String, Object>> restfulQuery = RestfulQuery
                .getRestfulQuery(parameter);
		ResponseWrap responseWrap = postRequest(url, restfulQuery);
		if (200 != responseWrap.getStatusCode()) {
			logger.error("设置资源发布范围失败，状态码异常：{}", responseWrap.getStatusCode());
			throw new RuntimeException("设置资源发布范围失败，状态码异常");
		}
		String result = responseWrap.getString();
		if (StringUtils.isBlank(result)) {
			logger.error("设置资源发布范围失败，返回结果为空");
			throw new RuntimeException("设置资源发布范围失败，返回结果为空");
		}
		if (logger.isDebugEnabled()) {
			logger.debug("设置资源发布范围返回结果：{}", result);
		}
		// Unlike the query methods, the body is returned without checking its business code, so
		// the caller must inspect it.
		return result;
	}

	/**
	 * 设置资源是否允许漫游
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void setRoamingAble(String resourceId, String roamingAble, String vestInDepId)
			throws Exception {
		setMdpUrl();
		String url = mdpUrl + "/resource/manager/editResourceRoaming.do";
		// Built by hand rather than through getRestfulQuery, so a fresh UUID message id and
		// version 1.0 are set explicitly.
		RestfulQuery<JSONObject> restfulQuery = new RestfulQuery<JSONObject>();
		restfulQuery.setMessageId(Util.getUUID());
		restfulQuery.setVersion("1.0");
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("resourceId", resourceId);
		jsonObject.put("roamingAble", roamingAble);
		jsonObject.put("vestInDepId", vestInDepId);
		restfulQuery.setParameter(jsonObject);
		HttpRequestUtil httpRequestUtil = new HttpRequestUtil();
		String result = httpRequestUtil.postJson(url, JSON.toJSONString(restfulQuery));
		// The response is URL-decoded as UTF-8 before it is checked or parsed, which also turns
		// any '+' into a space.
		result = URLDecoder.decode(result,"utf-8");
		logger.debug("设置资源是否允许漫游结果：{}", result);
		if (StringUtils.isBlank(result)) {
			throw new RuntimeException("设置资源是否允许漫游结果出错：返回内容为空");
		}
		RestfulResult<JSONObject> restfulResult = JSON.parseObject(result,
				new TypeReference<RestfulResult<JSONObject>>() {
		});
		// The business code is compared as a string, so only "200" succeeds; for any other code
		// the server's message becomes the exception text.
		if(!"200".equals(restfulResult.getCode())){
			throw new RuntimeException(restfulResult.getMessage());
		}
	}

	@Override
	public String upOrDown(ResourceApplyBean queryBean) {
		setMdpUrl();
		String url = mdpUrl + "/resource/manager/upOrDownStatus.do";
		Map<String, Object> parameter = new HashMap<>();
		parameter.put("resourceId", queryBean.getResourceId());
		// The status is sent in its string form under the key changeStatus, e.g. 1 becomes "1".
		parameter.put("changeStatus", String.valueOf(queryBean.getStatus()));
		parameter.put("operatorId", queryBean.getOperatorId());
		parameter.put("vestInDepId", queryBean.getVestInDepId());
		RestfulQuery<Map<String, Object>> restfulQuery = RestfulQuery
				.getRestfulQuery(parameter);
		ResponseWrap responseWrap = postRequest(url, restfulQuery);
		if (200 != responseWrap.getStatusCode()) {
			logger.error("资源上下架失败，状态码异常：{}", responseWrap.getStatusCode());
			throw new RuntimeException("资源上下架失败，状态码异常");
		}
		String result = responseWrap.getString();
		if (StringUtils.isBlank(result)) {
			logger.error("资源上下架失败，返回结果为空");
			throw new RuntimeException("资源上下架失败，返回结果为空");
		}
		if (logger.isDebugEnabled()) {
			logger.debug("审资源上下架返回结果：{}", result);
		}
		// The raw body is returned unchecked, as in setPublishScope.
		return result;
	}
	
	
	/**
	 * Reads the configured address again on every call; a blank value aborts with a
	 * RuntimeException before any HTTP request is made.
	 */
	private void setMdpUrl() {
		mdpUrl = systemConfigService
				.getValueByCode("MDP_SERVER_URL");
		if (StringUtils.isBlank(mdpUrl)) {
			throw new RuntimeException("请求失败，系统未配置mdp地址");
		}
	}
	
	/**
	 * Used by every method except setRoamingAble; the guard skips serializing the query to JSON
	 * when debug logging is off.
	 */
	private ResponseWrap postRequest(String url, RestfulQuery restfulQuery) {
		if (logger.isDebugEnabled()) {
			logger.debug("请求地址：{},请求参数：{}", url, JSON.toJSONString(restfulQuery));
		}
		// Posts the query as a JSON body with a connect timeout of 500 and returns the response
		// wrapper as is; callers do the status and body checks.
		return HttpUtils.post(url).setConnectTimeout(500).addJson(restfulQuery)
                .execute();
	}
}
