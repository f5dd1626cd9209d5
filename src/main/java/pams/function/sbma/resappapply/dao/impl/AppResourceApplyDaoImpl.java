/*
 * Reads and updates resource application records in T_SBMA_APP_RESOURCE_APPLY through the shared
 * BaseDao. The paged query builds its WHERE clause from whichever bean filters have text, adding
 * bind arguments in the same order as the placeholders. It derives both the count SQL and the row
 * SQL from one shared from-clause. Status changes go through either a full entity update or a
 * direct SQL update, and both stamp LAST_UPDATE_TIME with the current epoch milliseconds. Three of
 * the methods catch exceptions, log them and report failure by returning false or null instead of
 * throwing.
 */
package pams.function.sbma.resappapply.dao.impl;

import com.xdja.pams.common.basedao.BaseDao;
import com.xdja.pams.common.util.Page;
import com.xdja.pams.common.util.Util;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;
import org.springframework.util.StringUtils;

import pams.function.sbma.resappapply.bean.AppResourceApplyBean;
import pams.function.sbma.resappapply.dao.AppResourceApplyDao;
import pams.function.sbma.resappapply.entity.AppResourceApply;

/**
 * 
 * 
 * 应用资源申请Dao实现
 *
 */
@Repository
public class AppResourceApplyDaoImpl implements AppResourceApplyDao {

    private final static Logger LOGGER = LoggerFactory.getLogger(AppResourceApplyDaoImpl.class);

    @Autowired
    private BaseDao baseDao;

    /**
     * 日期格式
     */
    private static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * Appended to a start date so the lower bound falls on the first second of that day; the end
     * tail does the same for the last second.
     */
    private static final String TIME_TAIL_DAYSTART = " 00:00:00";
    /**
     * 24小时结束
     */
    private static final String TIME_TAIL_DAYEND = " 23:59:59";

    @Override
    public List<AppResourceApply> pageAppResourceApply(AppResourceApplyBean bean, Page page) {
        try {

            // where 1=1 lets every optional filter begin with and, whichever filters are present.
            StringBuilder from = new StringBuilder(" from T_SBMA_APP_RESOURCE_APPLY ara where 1=1");
            // Each appended placeholder adds exactly one argument here, which keeps positional
            // binding aligned. A new filter needs both steps in the same branch.
            List<Object> args = new ArrayList<Object>();
            if (StringUtils.hasText(bean.getResName())) {
                from.append(" and ara.RESOURCE_NAME like ? ");
                // Name filters are substring matches, so resName abc binds %abc%.
                args.add("%" + bean.getResName() + "%");
            }

            if (StringUtils.hasText(bean.getResType())) {
                from.append(" and ara.RESOURCE_TYPE = ? ");
                args.add(bean.getResType());
            }

            if (StringUtils.hasText(bean.getApplyTimeStartString())) {
                from.append(" and ara.CREATE_TIME >= ? ");
                // Date strings are parsed with yyyy-MM-dd HH:mm:ss and compared as epoch
                // milliseconds. For these comparisons to work, CREATE_TIME must hold millisecond
                // values such as those from System.currentTimeMillis.
                args.add(Util.parseDate(bean.getApplyTimeStartString() + TIME_TAIL_DAYSTART, DATE_TIME_FORMAT).getTime());
            }

            if (StringUtils.hasText(bean.getApplyTimeEndString())) {
                from.append(" and ara.CREATE_TIME <= ? ");
                args.add(Util.parseDate(bean.getApplyTimeEndString() + TIME_TAIL_DAYEND, DATE_TIME_FORMAT).getTime());
            }

            if (StringUtils.hasText(bean.getAppName())) {
                from.append(" and ara.APP_NAME like ?");
                args.add("%" + bean.getAppName() + "%");
            }

            if (StringUtils.hasText(bean.getResourceRegionalismCode())) {
                from.append(" and ara.RESOURCE_REGIONALISM_CODE = ?");
                args.add(bean.getResourceRegionalismCode());
            }

            if (StringUtils.hasText(bean.getAppRegionalismCode())) {
                from.append(" and ara.APP_REGIONALISM_CODE = ?");
                args.add(bean.getAppRegionalismCode());

            }

            if (StringUtils.hasText(bean.getResNetWork())) {
                from.append(" and ara.RESOURCE_NETWORK_CODE = ?");
                args.add(bean.getResNetWork());

            }

            if (StringUtils.hasText(bean.getAppNetWork())) {
                from.append(" and ara.APP_NETWORK_CODE = ?");
                args.add(bean.getAppNetWork());

            }

            // An empty status filter returns applications in every status.
            if (StringUtils.hasText(bean.getApplyStatus())) {
                from.append(" and ara.STATUS = ?");
                args.add(bean.getApplyStatus());
            }

            // Sorts the newest updates first, then the newest creations. The application ID breaks
            // ties so the paging order stays stable.
            from.append(" order by ara.LAST_UPDATE_TIME desc, CREATE_TIME desc, APP_RESOURCE_APPLY_ID");

            // Both statements share the same from-clause and argument array, so the total and the
            // page rows come from the same filters.
            StringBuilder countSql = new StringBuilder("select count(1)").append(from);
            StringBuilder selectSql = new StringBuilder("select * ").append(from);

            return baseDao.getListBySQL(countSql.toString(), selectSql.toString(), args.toArray(new Object[args.size()]), page,
                    AppResourceApply.class);
        } catch (Exception e) {
            LOGGER.error("查询应用资源申请列表DAO层异常:{}", e.getMessage(), e);
        }
        // Any query failure is logged and becomes a null list, so callers must handle null as well
        // as an empty list.
        return null;
    }

    /**
     * 通过申请ID获取一条应用资源申请信息
     */
    @Override
    public AppResourceApply getByApplyId(String applyId) {
        // Looks the record up by primary key through BaseDao and casts the result to the entity
        // type.
        return (AppResourceApply) baseDao.getObjectById(AppResourceApply.class, applyId);
    }

    /**
     * 更新应用资源授权信息
     */
    @Override
    public boolean updateAppResourceApply(AppResourceApply apply) {
        try {
            // Stamps the update time before saving. Because the list sorts by LAST_UPDATE_TIME,
            // this moves the record to the top.
            apply.setLastUpdateTime(System.currentTimeMillis());
            baseDao.update(apply);
            return true;
        } catch (Exception e) {
            LOGGER.error("修改应用资源申请状态DAO层异常:{}", e.getMessage(), e);
            return false;
        }
    }

    /**
     * 修改授权状态
     */
    @Override
    public boolean accredit(String applyId, String status) {
        String sql =
                "update T_SBMA_APP_RESOURCE_APPLY set STATUS = ?, LAST_UPDATE_TIME = ? " + "where APP_RESOURCE_APPLY_ID = ?";
        // The parameter order matches the placeholders: status, update time, then the application
        // ID in the where clause.
        Object[] param = new Object[] {status, System.currentTimeMillis(), applyId};
        try {
            // The row count from updateBySql is cast to BigDecimal. Any other return type throws
            // here and is caught below as a failure.
            BigDecimal bigDecimal = (BigDecimal) baseDao.updateBySql(sql, param);
            if (bigDecimal == null) {
                return false;
            } else {
                // Success means exactly one row changed. Zero rows, as for an unknown ID, or a
                // null count both return false.
                return bigDecimal.intValue() == 1;
            }
        } catch (Exception e) {
            LOGGER.error("应用资源授权DAO层异常:{}", e.getMessage(), e);
            return false;
        }
    }

    /**
     * 获取应用资源申请信息
     */
    @SuppressWarnings("unchecked")
    @Override
    public List<AppResourceApply> getAppResourceApplyInfo(String regionalismCode, String appId) {
        // HQL over the mapped entity properties that returns every application for one app in one
        // regionalism. Exceptions are not caught here.
        String hql = "from AppResourceApply where appRegionalismCode = ? and appId = ?";
        return  baseDao.getListByHQL(hql, new Object[]{regionalismCode, appId});
    }

}
