/*
 * Sends every data-source operation as a JSON POST to a remote server whose base address is read
 * from system configuration under MDP_SERVER_URL. Each public method follows the same path:
 * refresh mdpUrl, append a fixed path, wrap the parameters in a RestfulQuery, post, and throw a
 * RuntimeException unless the HTTP status is exactly 200. Add, edit, delete and detail return the
 * body string untouched. The two list methods pass the body through RestfulResult helpers before
 * returning.
 */
package pams.function.sbma.datasource.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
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

import pams.function.sbma.datasource.bean.DatasourceBean;
import pams.function.sbma.datasource.service.DatasourceService;

@Service
public class DatasourceServiceImpl implements DatasourceService {

    private static final Logger logger = LoggerFactory.getLogger(DatasourceServiceImpl.class);

    /**
     * Rewritten by setMdpUrl at the start of every public method, so it must be set before the URL
     * is built; a configuration change is picked up on the next call.
     */
    private String mdpUrl;
    @Autowired
    private SystemConfigService systemConfigService;

    @Override
    public String addDatasource(DatasourceBean datasourceBean) {
        setMdpUrl();
        String url = mdpUrl + "/datasource/manager/add.do";
        RestfulQuery<DatasourceBean> restfulQuery = RestfulQuery.getRestfulQuery(datasourceBean);
        ResponseWrap responseWrap = postRequest(url,restfulQuery);
        // Only status 200 counts as success; a 201 or 204 is rejected as well, and the body is not
        // read in that case.
        if (200 != responseWrap.getStatusCode()) {
            logger.error("新增数据源失败，接口返回状态码：{}",responseWrap.getStatusCode());
            throw new RuntimeException("新增数据源失败，接口返回状态异常");
        }
        // The body is returned without inspecting any result code inside it, so business-level
        // errors reach the caller as an ordinary string.
        String result = responseWrap.getString();
        if (logger.isDebugEnabled())
            logger.debug("新增数据源返回结果：{}",result);
        return result;
    }

    @Override
    public String editDatasource(DatasourceBean datasourceBean) {
        setMdpUrl();
        String url = mdpUrl + "/datasource/manager/edit.do";
        RestfulQuery<DatasourceBean> restfulQuery = RestfulQuery.getRestfulQuery(datasourceBean);
        ResponseWrap responseWrap = postRequest(url,restfulQuery);
        if (200 != responseWrap.getStatusCode()) {
            logger.error("修改数据源失败，接口返回状态码：{}",responseWrap.getStatusCode());
            throw new RuntimeException("修改数据源失败，接口返回状态异常");
        }
        String result = responseWrap.getString();
        if (logger.isDebugEnabled())
            logger.debug("修改数据源返回结果：{}",result);
        return result;
    }

    @Override
    public JSONObject queryList(Integer pageNo, Integer pageSize) {
        setMdpUrl();
        String url = mdpUrl + "/datasource/manager/list.do";
        Map<String,Integer> parameter = new HashMap<>();
        // Null page values go into the map as they are and are serialized for the remote side to
        // interpret.
        parameter.put("pageNo",pageNo);
        parameter.put("pageSize",pageSize);
        RestfulQuery<Map<String,Integer>> restfulQuery = RestfulQuery.getRestfulQuery(parameter);
        ResponseWrap responseWrap = postRequest(url,restfulQuery);
        if (200 != responseWrap.getStatusCode()) {
            logger.error("获取数据源列表失败，状态码：{}",responseWrap.getStatusCode());
            throw new RuntimeException("获取数据源列表失败，接口状态异常");
        }
        String result = responseWrap.getString();
        if (logger.isDebugEnabled())
            logger.debug("获取数据源列表返回结果：{}",result);
        // Unlike add and edit, the body goes through RestfulResult.checkCodeAndGetData; the
        // controller then reads "data" and "count" from the returned object.
        return RestfulResult.checkCodeAndGetData(result);
    }

    @Override
    public String deleteDatasource(String dsId, String operatorId) {
        setMdpUrl();
        String url = mdpUrl + "/datasource/manager/delete.do";
        Map<String,String> parameter = new HashMap<>();
        // Both ids are sent as strings under the keys dsId and operatorId that the remote delete
        // endpoint receives.
        parameter.put("dsId",dsId);
        parameter.put("operatorId",operatorId);
        RestfulQuery<Map<String,String>> restfulQuery = RestfulQuery.getRestfulQuery(parameter);
        ResponseWrap responseWrap = postRequest(url,restfulQuery);
        if (200 != responseWrap.getStatusCode()) {
            logger.error("删除数据源失败，接口返回状态码：{}",responseWrap.getStatusCode());
            throw new RuntimeException("删除数据源失败，接口返回状态异常");
        }
        String result = responseWrap.getString();
        if (logger.isDebugEnabled())
            logger.debug("删除数据源返回结果：{}",result);
        return result;
    }

    @Override
    public String queryDetail(String dsId) {
        setMdpUrl();
        String url = mdpUrl + "/datasource/manager/detail.do";
        Map<String,String> parameter = new HashMap<>();
        parameter.put("dsId",dsId);
        RestfulQuery<Map<String,String>> restfulQuery = RestfulQuery.getRestfulQuery(parameter);
        ResponseWrap responseWrap = postRequest(url,restfulQuery);
        if (200 != responseWrap.getStatusCode()) {
            logger.error("获取数据源详情失败，接口返回状态码：{}",responseWrap.getStatusCode());
            throw new RuntimeException("获取数据源详情失败，接口返回状态异常");
        }
        String result = responseWrap.getString();
        if (logger.isDebugEnabled())
            logger.debug("查询数据源详情返回结果：{}",result);
        return result;
    }

    @Override
    public JSONArray queryDsList(String type) {
        setMdpUrl();
        String url = mdpUrl + "/datasource/manager/queryResourceDatabaseList.do";
        Map<String,Integer> parameter = new HashMap<>();
        // Integer.valueOf throws NumberFormatException for a null or non-numeric type, so no
        // request is sent; "3", for example, is sent as sourceType 3.
        parameter.put("sourceType",Integer.valueOf(type));
        RestfulQuery<Map<String,Integer>> restfulQuery = RestfulQuery.getRestfulQuery(parameter);
        ResponseWrap responseWrap = postRequest(url,restfulQuery);
        if (200 != responseWrap.getStatusCode()) {
            logger.error("根据类型获取数据源列表失败，状态码：{}",responseWrap.getStatusCode());
            throw new RuntimeException("根据类型获取数据源列表失败，接口状态异常");
        }
        String result = responseWrap.getString();
        if (logger.isDebugEnabled())
            logger.debug("根据类型获取数据源列表返回结果：{}",result);
        // Uses the list variant of the RestfulResult helper, so the caller receives a JSONArray
        // rather than a paged JSONObject.
        return RestfulResult.checkCodeAndGetDataList(result);
    }

    /**
     * Reads the address on every call instead of caching it; a missing or blank value stops the
     * operation before any HTTP request is made.
     */
    private void setMdpUrl(){
        mdpUrl = systemConfigService.getValueByCode("MDP_SERVER_URL");
        if(StringUtils.isBlank(mdpUrl))
            throw new RuntimeException("请求失败，系统未配置mdp地址");
    }

    /**
     * Shared by every public method; the raw RestfulQuery is serialized once for debug logging
     * only when debug is enabled.
     */
    private ResponseWrap postRequest(String url, RestfulQuery restfulQuery) {
        if (logger.isDebugEnabled())
            logger.debug("请求地址：{},参数：{}",url, JSON.toJSONString(restfulQuery));
        // Sets a connect timeout of 500 and sends the query as a JSON body; the response is
        // returned for the caller to check the status.
        return HttpUtils.post(url).setConnectTimeout(500).addJson(restfulQuery).execute();
    }

}
