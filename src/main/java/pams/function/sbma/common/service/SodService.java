/*
 * Calls to the remote SOD service: listing DRS services, paging and detailing resources held in
 * other regions, and pulling regional divisions and business types into local tables.
 * SodServiceImpl posts each request as JSON.
 */
package pams.function.sbma.common.service;

import com.alibaba.fastjson.JSONObject;
import com.xdja.pams.common.util.Page;

import java.util.List;
import java.util.Map;

import pams.function.sbma.resapply.bean.ResourceApplyBean;

/**
 * 与sod交互服务接口
 */
public interface SodService {

    /**
     * 获取drs列表
     * @return
     */
    List<Map<String, String>> getDrsList(String regionalismCode, String networkCode);

    List<JSONObject> getAlloPatryList(ResourceApplyBean bean, Page page);

    JSONObject queryDetail(String resourceId, String regionalismCode);

    /**
     * 同步行政区划信息
     */
    void syncRegionalism();

    /**
     * 同步业务类型
     */
    void syncBusinessType();
}
