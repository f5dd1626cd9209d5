/*
 * Forwards dictionary queries and saves to a remote mdp server whose base URL is read from system
 * configuration key MDP_SERVER_URL on every call. Each method builds a parameter string beginning
 * "?type=json", appends URL-encoded fields, posts it with HttpRequestUtil, URL-decodes the reply
 * as UTF-8 and parses it as JSON. Queries report any failure by returning null, while saves report
 * it by throwing a RuntimeException.
 */
package pams.function.sbma.dict.service.impl;

import com.alibaba.fastjson.JSON;
import com.xdja.pams.sso.util.HttpRequestUtil;
import com.xdja.pams.syms.service.SystemConfigPbService;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import pams.function.sbma.dict.bean.MdpDictBean;
import pams.function.sbma.dict.service.MdpDictService;
import pams.function.sbma.resappmanager.bean.PageBean;

/**
 * MdpDictService接口实现类
 */
@Service
public class MdpDictServiceImpl implements MdpDictService {
    private static final Logger logger = LoggerFactory.getLogger(MdpDictServiceImpl.class);

    @Autowired
    private SystemConfigPbService systemConfigService;

    @Override
    public List<MdpDictBean> queryMdpDictList(MdpDictBean mdpDictBean) {
        try {
            String mdpUrl = systemConfigService.getValueByCode("MDP_SERVER_URL");
            String url = mdpUrl + "/sbma/dict/queryDictList.do";
            String param = "?type=json";
            // Only non-blank filters are appended; for example parentDictId "0" and name "x" give
            // "?type=json&parentDictId=0&name=x".
            if (StringUtils.isNotBlank(mdpDictBean.getParentDictId())) {
                param += "&parentDictId=" + encodeParam(mdpDictBean.getParentDictId());
            }
            if (StringUtils.isNotBlank(mdpDictBean.getDictId())) {
                param += "&dictId=" + encodeParam(mdpDictBean.getDictId());
            }
            if (StringUtils.isNotBlank(mdpDictBean.getName())) {
                param += "&name=" + encodeParam(mdpDictBean.getName());
            }
            logger.debug("获取mdp数据字典列表url: 【{}】, param: 【{}】", url, param);
            HttpRequestUtil httpRequestUtil = new HttpRequestUtil();
            String result = URLDecoder.decode(httpRequestUtil.post(url, param), "utf-8");
            // The reply must be a JSON object holding a "data" array; a missing field or malformed
            // text throws and ends in the null return below.
            return JSON.parseObject(result).getJSONArray("data").toJavaList(MdpDictBean.class);
        } catch (Exception e) {
            logger.error("从mdp获取数据字典列表失败: {}", e);
            return null;
        }
    }

    @Override
    public void updateDict(MdpDictBean mdpDictBean) {
        try {
            String mdpUrl = systemConfigService.getValueByCode("MDP_SERVER_URL");
            String url = mdpUrl + "/sbma/dict/updateDict.do";
            // Code, name and note are always sent, and encodeParam turns a null note into the text
            // "null"; parentDictId and dictId are added only when non-blank.
            String param = "?type=json&code=" + encodeParam(mdpDictBean.getCode()) + "&name=" + encodeParam(mdpDictBean.getName()) + "&note=" + encodeParam(mdpDictBean.getNote());
            if (StringUtils.isNotBlank(mdpDictBean.getParentDictId())) {
                param += "&parentDictId=" + encodeParam(mdpDictBean.getParentDictId());
            }
            if (StringUtils.isNotBlank(mdpDictBean.getDictId())) {
                param += "&dictId=" + encodeParam(mdpDictBean.getDictId());
            }
            logger.debug("保存/更新mdp数据字典url: 【{}】, param: 【{}】", url, param);
            HttpRequestUtil httpRequestUtil = new HttpRequestUtil();
            String result = URLDecoder.decode(httpRequestUtil.post(url, param), "utf-8");
            PageBean pageBean = JSON.parseObject(result, PageBean.class);
            // Success requires the reply to parse to a PageBean whose state equals
            // RESPOSE_STATE_SUCCESS; anything else throws, and the catch below logs it and throws
            // again with the same message, so callers see a single failure kind.
            if (null == pageBean || !PageBean.RESPOSE_STATE_SUCCESS.equals(pageBean.getState())) {
                throw new RuntimeException("操作失败");
            }
        } catch (Exception e) {
            logger.error("操作失败: {}", e);
            throw new RuntimeException("操作失败");
        }
    }

    private static String encodeParam(String value) throws UnsupportedEncodingException {
        // String.valueOf maps null to "null" before UTF-8 form encoding, so no null reaches
        // URLEncoder.
        return URLEncoder.encode(String.valueOf(value), "utf-8");
    }
}
