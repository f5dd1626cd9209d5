/*
 * Forwards off-site application queries to a remote service whose base address is the system
 * setting "sodUrl". Each public method appends its own endpoint path, wraps the query in a
 * RestfulQuery envelope through makeQuerySodParam and posts it as JSON. analysisResult accepts
 * only responses whose "code" is "200"; any other response becomes a RuntimeException carrying the
 * remote message. The list methods then go through analysisResultPage, which adds a region name to
 * every row and reshapes the page into the total/rows map that the controller writes out. The
 * class holds no state besides its injected beans, and each call creates its own HttpRequestUtil.
 */
package pams.function.sbma.allopatric.apply.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.xdja.framework.commons.utils.UUIDUtil;
import com.xdja.pams.common.bean.RestfulQuery;
import com.xdja.pams.common.util.Util;
import com.xdja.pams.sso.util.HttpRequestUtil;
import com.xdja.pams.syms.service.SystemConfigPbService;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

import pams.function.sbma.allopatric.common.AllopaticParam;
import pams.function.sbma.common.dao.RegionalismDao;

@Service
public class AllopatricApplyService {

  private static final Logger LOGGER = LoggerFactory.getLogger(AllopatricApplyService.class);

  /**
   * makeQuerySodParam compares the query type with this value; any other type, including null,
   * selects the id-based request body.
   */
  public static final String PARAM_TYPE_PAGE = "page";

  public static final String PARAM_TYPE_REPORT = "page";

  @Autowired
  private RegionalismDao regionalismDao;

  @Autowired
  private SystemConfigPbService systemConfigPbService;

  /**
   * 异地申请-应用
   *
   * @param query 查询参数
   * @return 应用列表
   */
  public Object listApp(AllopaticParam query) throws Exception {
    // The base address is read from system configuration on every call, not cached in this class.
    String url = systemConfigPbService.getValueByCode("sodUrl");
    url = url + "/das/appScope/queryReport";

    HttpRequestUtil httpRequestUtil = new HttpRequestUtil();
    try {
      String returnJson = httpRequestUtil.httpPostJson(url, Util.toJsonStr(makeQuerySodParam(query)));
      return this.analysisResultPage(returnJson);
    } catch (Exception e) {
      LOGGER.error("请求异常:{}", e.getMessage());
      // Only the message is logged here; the exception is rethrown so the controller logs the full
      // stack trace and sets status 500.
      throw e;
    }
  }

  /**
   * 异地申请-资源
   *
   * @param query  查询参数
   * @return 资源列表
   */
  public Object listResource(AllopaticParam query) throws Exception {
    String url = systemConfigPbService.getValueByCode("sodUrl");
    url = url + "/das/resourceScope/queryReport";

    HttpRequestUtil httpRequestUtil = new HttpRequestUtil();
    try {
      String returnJson = httpRequestUtil.httpPostJson(url, Util.toJsonStr(makeQuerySodParam(query)));
      return this.analysisResultPage(returnJson);
    } catch (Exception e) {
      LOGGER.error("请求异常:{}", e.getMessage());
      throw e;
    }
  }


  /**
   * 异地通知提醒
   * @param query 通知参数
   */
  public void giveNotice(AllopaticParam query) throws Exception {
    String url = systemConfigPbService.getValueByCode("sodUrl");
    // appId wins when both ids are set, and empty strings count as absent; with neither set the
    // method throws before any request is sent.
    if (query.getAppId() != null && query.getAppId().length() > 0) {
      url = url + "/das/appScope/retryReport";
    } else if (query.getResourceId() != null && query.getResourceId().length() > 0) {
      url = url + "/das/resourceScope/retryReport";
    } else {
      throw new RuntimeException("参数异常");
    }

    HttpRequestUtil httpRequestUtil = new HttpRequestUtil();
    try {
      // The type is not set here, so the id-based body is sent unless the caller's type is already
      // "page".
      String returnJson = httpRequestUtil.httpPostJson(url, Util.toJsonStr(makeQuerySodParam(query)));
      // The returned data is ignored; this call only serves to throw on a non-200 response.
      this.analysisResult(returnJson);
    } catch (Exception e) {
      LOGGER.error("请求异常:{}", e.getMessage());
      throw e;
    }

  }

  /**
   * 异地通知记录-应用
   * @param query 查询参数
   * @return 通知记录列表
   */
  public Object listNoticeMeRecordApp(AllopaticParam query) throws Exception {
    String url = systemConfigPbService.getValueByCode("sodUrl");
    url = url + "/das/appScope/applyResult";

    HttpRequestUtil httpRequestUtil = new HttpRequestUtil();
    try {
      String returnJson = httpRequestUtil.httpPostJson(url, Util.toJsonStr(makeQuerySodParam(query)));
      return this.analysisResultPage(returnJson);
    } catch (Exception e) {
      LOGGER.error("请求异常:{}", e.getMessage());
      throw e;
    }

  }

  /**
   * 异地通知记录-资源
   *
   * @param query 查询参数
   * @return 通知记录列表
   */
  public Object listNoticeMeRecordResource(AllopaticParam query) throws Exception {
    String url = systemConfigPbService.getValueByCode("sodUrl");
    url = url + "/das/resourceScope/applyResult";

    HttpRequestUtil httpRequestUtil = new HttpRequestUtil();
    try {
      String returnJson = httpRequestUtil.httpPostJson(url, Util.toJsonStr(makeQuerySodParam(query)));
      return this.analysisResultPage(returnJson);
    } catch (Exception e) {
      LOGGER.error("请求异常:{}", e.getMessage());
      throw e;
    }
  }



  /**
   * 解析sod返回值
   * @param returnJson 原始json
   * @return 解析后，查询列表
   */
  private Map<String, Object> analysisResultPage(String returnJson) {
    // This is the "data" object of the response, expected to hold "count" and a "data" array of
    // rows.
    JSONObject pagination = this.analysisResult(returnJson);

    // 转化
    this.format(pagination.getJSONArray("data"));

    // 返回页面参数
    Map<String, Object> map = new HashMap<>();
    // rows is the same array that format just enriched, so each row carries regionalismName; e.g.
    // {"count":3,"data":[…]} becomes {"total":3,"rows":[…]}.
    map.put("total", pagination.get("count"));
    map.put("rows", pagination.getJSONArray("data"));
    return map;
  }

  /**
   * 解析sod
   * @param returnJson 返回值
   * @return 返回value
   */
  private JSONObject analysisResult(String returnJson) {
    JSONObject jsonObject = JSON.parseObject(returnJson);
    // getString turns the code into text, so both a numeric 200 and a string "200" pass.
    if (jsonObject != null && "200".equals(jsonObject.getString("code"))) {
      return jsonObject.getJSONObject("data");
    } else {
      LOGGER.error("请求sod异常: {}", returnJson);
      // A body that parses to null gets a generic message; otherwise the remote "message" becomes
      // the exception text.
      if (jsonObject != null) {
        throw new RuntimeException(jsonObject.getString("message"));
      } else {
        throw new RuntimeException("请求sod异常");
      }
    }
  }

  /**
   * 按行政区划代码补充行政区划名称
   *
   * @param list json数组
   */
  private void format(JSONArray list) {
    // Returns at once for a null or empty array.
    if (CollectionUtils.isEmpty(list)) {
      return;
    }
    for (Object o : list) {
      // Each element is cast to JSONObject, so a row of any other type throws ClassCastException.
      JSONObject bean = (JSONObject) o;
      String applyRegionalismCode = bean.getString("applyRegionalismCode");
      // When the applying region code is null or empty, the executing region code is used; e.g.
      // applyRegionalismCode "" with execRegionalismCode X looks up the name for X.
      if (applyRegionalismCode == null || applyRegionalismCode.length() == 0) {
        applyRegionalismCode = bean.getString("execRegionalismCode");
      }
      // One DAO lookup per row.
      bean.put("regionalismName", regionalismDao.getNameByCode(applyRegionalismCode));
    }
  }


  /**
   * Builds the request envelope: page type sends paging fields and filters, any other type sends
   * the record ids and region code.
   */
  private Object makeQuerySodParam(AllopaticParam query) {
    JSONObject jsonObject = new JSONObject();
    if (PARAM_TYPE_PAGE.equals(query.getType())) {
      jsonObject.put("pageNo", query.getPage());
      jsonObject.put("pageSize", query.getRows());
      jsonObject.put("applyRegionalismCode", query.getApplyRegionalismCode());
      jsonObject.put("status", query.getStatus());
    } else {
      jsonObject.put("id", query.getId());
      jsonObject.put("approveId", query.getApproveId());
      jsonObject.put("appId", query.getAppId());
      jsonObject.put("applyId", query.getApplyId());
      jsonObject.put("applyRegionalismCode", query.getApplyRegionalismCode());
    }
    RestfulQuery<JSONObject> restfulQuery = new RestfulQuery<>();
    // Each request gets a new random message id, and the version is fixed at "1.0".
    restfulQuery.setMessageId(UUIDUtil.random());
    restfulQuery.setVersion("1.0");
    restfulQuery.setParameter(jsonObject);
    return restfulQuery;
  }

}
