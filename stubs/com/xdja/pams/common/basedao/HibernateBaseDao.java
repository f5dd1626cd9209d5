/* Stand-in for the platform's BaseDao implementation, over the Hibernate SessionFactory. */
package com.xdja.pams.common.basedao;

import com.xdja.pams.common.util.Page;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.query.Query;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
@Transactional
@SuppressWarnings({"rawtypes", "unchecked"})
public class HibernateBaseDao implements BaseDao {
    @Autowired
    private SessionFactory sessionFactory;

    private Session session() {
        return sessionFactory.getCurrentSession();
    }

    /** HQL counts its ? from 0, native SQL from 1. */
    private static <Q extends Query> Q bind(Q query, Object[] params, int first) {
        if (params != null) {
            for (int i = 0; i < params.length; i++) {
                query.setParameter(first + i, params[i]);
            }
        }
        return query;
    }

    @Override
    public Object getObjectByHQL(String hql, Object[] params) {
        List list = bind(session().createQuery(hql), params, 0).setMaxResults(1).list();
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public <T> T getObjectById(Class<T> entityClass, Serializable id) {
        return session().get(entityClass, id);
    }

    @Override
    public String getSingleValue(String sql) {
        Object value = session().createNativeQuery(sql).uniqueResult();
        return value == null ? null : value.toString();
    }

    @Override
    public List getListByHQL(String hql, Object[] params) {
        return bind(session().createQuery(hql), params, 0).list();
    }

    @Override
    public List getListBySQL(String sql, Object[] params, Class entityClass) {
        return bind(session().createNativeQuery(sql, entityClass), params, 1).list();
    }

    @Override
    public List getListBySQL(String countSql, String selectSql, Object[] params, Page page, Class entityClass) {
        Object total = bind(session().createNativeQuery(countSql), params, 1).uniqueResult();
        page.setTotal(((Number) total).intValue());
        return bind(session().createNativeQuery(selectSql, entityClass), params, 1)
                .setFirstResult((page.getPage() - 1) * page.getRows())
                .setMaxResults(page.getRows())
                .list();
    }

    @Override
    public Object updateBySql(String sql, Object... params) {
        return BigDecimal.valueOf(bind(session().createNativeQuery(sql), params, 1).executeUpdate());
    }

    @Override
    public void create(Object entity) {
        session().save(entity);
    }

    @Override
    public void createBatch(List entities) {
        for (Object entity : entities) {
            session().save(entity);
        }
    }

    @Override
    public void update(Object entity) {
        session().merge(entity);
    }
}
