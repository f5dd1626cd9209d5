/*
 * Declares the operations for exchanging resource applications with mdp (paged listing, lookup by
 * id, add and update) and the shared integer codes for resource type and application status.
 */
package pams.function.sbma.resregist.service;

import com.alibaba.fastjson.JSONObject;

import pams.function.sbma.resregist.bean.ResourceTmpBean;

/**
 * 功能描述：与mdp进行资源相关交互的接口
 */
public interface RegistService {
    /**
     * The implementation sends both type codes together as the type filter on every list query.
     */
    public static final int RES_TYPE_JULONG = 3;
    public static final int RES_TYPE_LIUHEYI = 4;
    /**
     * Status codes run 0 to 5; a given status is forwarded without being checked against them.
     */
    public static final int RES_STATUS_ING_0 = 0;
    public static final int RES_STATUS_REFUSE_1 = 1;
    public static final int RES_STATUS_PASS_NOREGIST_2 = 2;
    public static final int RES_STATUS_PASS_ANDREGIST_3 = 3;
    public static final int RES_STATUS_PUBLISH_4 = 4;
    public static final int RES_STATUS_LOWER_SHELF = 5;

    /**
     * 功能描述：获取资源申请列表
     */
    public JSONObject getList(String resourceName, Integer status, Integer pageNo, Integer pageSize);

    /**
     * 功能描述：获取资源申请详情
     */
    public JSONObject getResApply(String id);

    /**
     * 功能描述：新增资源申请
     */
    public String addResApply(ResourceTmpBean resourceApply);

    /**
     * 功能描述：修改资源申请
     */
    public String updateResApply(ResourceTmpBean resourceApply);
}
