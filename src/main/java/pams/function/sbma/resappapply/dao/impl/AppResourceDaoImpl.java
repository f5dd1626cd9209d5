/*
 * Manages authorization records in T_SBMA_APP_RESOURCE that link an app to a resource. Each record
 * is identified by six keys: app ID, app regionalism code and app network code, plus the same
 * three for the resource. Lookup and removal both match all six keys, while creation and update
 * stamp the last update time before saving through BaseDao. Removal sets STATUS to 0 instead of
 * deleting the row.
 */
package pams.function.sbma.resappapply.dao.impl;

import com.xdja.pams.common.basedao.BaseDao;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

import pams.function.sbma.resappapply.dao.AppResourceDao;
import pams.function.sbma.resappapply.entity.AppResource;

/**
 * 
 * 应用资源 Dao实现
 *
 */
@Repository
public class AppResourceDaoImpl implements AppResourceDao {

    private final static Logger LOGGER = LoggerFactory.getLogger(AppResourceDaoImpl.class);

    @Autowired
    private BaseDao baseDao;

    /**
     * 获取一条应用资源授权信息
     */
    @Override
    public AppResource getAppResource(String appId, String appDivisionCode, String appNetWork, String resId,
            String resDivisionCode, String resNetWork) {

        StringBuilder hql = new StringBuilder("from AppResource ");
        // All six keys must match. The argument array below lists them in the same order as the
        // placeholders.
        hql.append(" where appId = ? and appRegionalismCode = ? and appNetworkCode = ? ");
        hql.append("  and resourceId = ? and resourceRegionalismCode = ? and resourceNetworkCode = ? ");

        AppResource appResource =
                (AppResource) baseDao.getObjectByHQL(hql.toString(),
                        new Object[] {appId, appDivisionCode, appNetWork, resId, resDivisionCode, resNetWork});
        return appResource;
    }

    /**
     * 资源申请转正式数据
     */
    @Override
    public boolean applyToFormal(AppResource appResource) {
        try {
            // Sets the update time before the insert, so a new formal record carries a timestamp
            // from when it was created.
            appResource.setLastUpdateTime(System.currentTimeMillis());
            baseDao.create(appResource);
            return true;
        } catch (Exception e) {
            LOGGER.error("添加应用授权正式数据DAO层异常:{}", e.getMessage(), e);
            return false;
        }
    }

    /**
     * 删除应用资源授权信息
     */
    @Override
    public boolean removeFormalAppResource(String appId, String appDivisionCode, String appNetWork, String resId,
            String resDivisionCode, String resNetWork) {
        try {
            // Marks the record inactive with STATUS 0 rather than deleting it. Because
            // getAppResource does not filter on status, it can still return the record for the
            // same keys.
            StringBuilder sql = new StringBuilder("update T_SBMA_APP_RESOURCE set STATUS = 0, LAST_UPDATE_TIME = ? ");
            sql.append(" where APP_ID = ? and APP_REGIONALISM_CODE = ? and APP_NETWORK_CODE = ? ");
            sql.append("  and RESOURCE_ID = ? and RESOURCE_REGIONALISM_CODE = ? and RESOURCE_NETWORK_CODE = ? ");
            Object[] args =
                    new Object[] {System.currentTimeMillis(), appId, appDivisionCode, appNetWork, resId, resDivisionCode,
                            resNetWork};
            baseDao.updateBySql(sql.toString(), args);

            // Returns true even when no row matched, because the update count is not checked; only
            // an exception yields false.
            return true;
        } catch (Exception e) {
            LOGGER.error("删除应用资源授权信息DAO层异常:{}", e.getMessage(), e);
            return false;
        }
    }

    @Override
    public boolean updateAppResource(AppResource appResource) {
        // Unlike the other writes, this method does not catch exceptions from the update, so they
        // reach the caller. A normal return is always true.
        appResource.setLastUpdateTime(System.currentTimeMillis());
        baseDao.update(appResource);
        return true;
    }

}
