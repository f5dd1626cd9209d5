package pams.function.sbma.resappapply.dao;

import pams.function.sbma.resappapply.entity.AppResource;

/**
 * 
 * 应用资源 Dao
 *
 */
public interface AppResourceDao {

    /**
     * 获取应用资源授权关系
     *
     * @param appId
     * @param appDivisionCode
     * @param appNetWork
     * @param resId
     * @param resDivisionCode
     * @param resNetWork
     * @return
     */
    public AppResource getAppResource(String appId, String appDivisionCode, String appNetWork, String resId, String resDivisionCode,
            String resNetWork);

    /**
     * 申请转正式
     *
     * @param appResource
     * @return
     */
    public boolean applyToFormal(AppResource appResource);

    /**
     * 删除资源授权
     *
     * @param appId
     * @param appDivisionCode
     * @param appNetWork
     * @param resId
     * @param resDivisionCode
     * @param resNetWork
     * @return
     */
    public boolean removeFormalAppResource(String appId, String appDivisionCode, String appNetWork, String resId,
            String resDivisionCode, String resNetWork);

    /**
     * 更新 AppResource 信息
     *
     * @param appResource
     * @return
     */
    public boolean updateAppResource(AppResource appResource);
}
