/* Stand-in for the platform's BaseDao. HQL and native SQL take JDBC-style "?" parameters. */
package com.xdja.pams.common.basedao;

import com.xdja.pams.common.util.Page;

import java.io.Serializable;
import java.util.List;

public interface BaseDao {
    Object getObjectByHQL(String hql, Object[] params);

    <T> T getObjectById(Class<T> entityClass, Serializable id);

    String getSingleValue(String sql);

    List getListByHQL(String hql, Object[] params);

    List getListBySQL(String sql, Object[] params, Class entityClass);

    List getListBySQL(String countSql, String selectSql, Object[] params, Page page, Class entityClass);

    /** Runs native DML and answers the changed-row count as a BigDecimal. */
    Object updateBySql(String sql, Object... params);

    void create(Object entity);

    void createBatch(List entities);

    void update(Object entity);
}
