/*
 * Implements publish scope storage on BaseDao. Listing uses an HQL query on the mapped entity and
 * always limits results to status 1. Each non-blank field of the query bean adds an exact match
 * condition. Update stamps the current time and uses saveOrUpdate, so a scope not yet stored is
 * inserted. Add creates the row as given, without a timestamp.
 */
package pams.function.sbma.resmanager.dao.impl;

import com.xdja.pams.common.basedao.BaseDao;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;
import org.springframework.util.StringUtils;

import pams.function.sbma.resmanager.bean.ResourceScopeBean;
import pams.function.sbma.resmanager.dao.ResourceScopeDao;
import pams.function.sbma.resmanager.entity.SbmaResourceScope;

@Repository
public class ResourceScopeDaoImpl implements ResourceScopeDao {
    @Autowired
    private BaseDao baseDao;


    @Override
    public void add(SbmaResourceScope resourceScope) {
        baseDao.create(resourceScope);
    }

    @Override
    public void update(SbmaResourceScope scope) {
        scope.setLastUpdateTime(System.currentTimeMillis());
        // saveOrUpdate, not update, so this also works for a scope that has no row yet.
        baseDao.saveOrUpdate(scope);
    }

    @Override
    public List<SbmaResourceScope> queryList(ResourceScopeBean queryBean) {
        StringBuffer selectHql = new StringBuffer(
                " from SbmaResourceScope where status=1 ");
        List<String> paramList = new ArrayList<>();
        if (StringUtils.hasText(queryBean.getResourceId())) {
            selectHql.append(" and resourceId = ? ");
            paramList.add(queryBean.getResourceId());
        }
        if (StringUtils.hasText(queryBean.getPublishNetworkCode())) {
            selectHql.append(" and publishNetworkCode = ? ");
            paramList.add(queryBean.getPublishNetworkCode());
        }
        if (StringUtils.hasText(queryBean.getPublishRegionalismCode())) {
            selectHql.append(" and publishRegionalismCode = ? ");
            paramList.add(queryBean.getPublishRegionalismCode());
        }
        // Returns every matching row at once, with no paging or ordering.
        return baseDao.getListByHQL(selectHql.toString(),paramList.toArray());
    }


}
