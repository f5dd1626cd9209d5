/*
 * Implements resource storage on the shared BaseDao. The list query builds a select and a count
 * statement with the same conditions, and passes both with one parameter array and the page to
 * BaseDao. The other methods hand the entity or id straight to BaseDao. Unlike the application
 * insert, add sets no timestamp, so the caller must fill in the last update time.
 */
package pams.function.sbma.resmanager.dao.impl;

import com.xdja.pams.common.basedao.BaseDao;
import com.xdja.pams.common.util.Page;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;
import org.springframework.util.StringUtils;

import pams.function.sbma.resmanager.bean.ResourceBean;
import pams.function.sbma.resmanager.dao.ResourceDao;
import pams.function.sbma.resmanager.entity.Resource;

@Repository
public class ResourceDaoImpl implements ResourceDao {
    @Autowired
    private BaseDao baseDao;

    @Override
    public Resource queryById(String id) {
        return baseDao.getObjectById(Resource.class,id);
    }

    @Override
    public List<Resource> queryList(ResourceBean bean, Page page) {
        // Left join keeps resources with no matching region row, with a null regionalismName,
        // unless a region name filter is given.
        StringBuffer selectSql = new StringBuffer(
                "select a.*,b.NAME as regionalismName from T_SBMA_RESOURCE a left join T_SBMA_REGIONALISM  b on a.REGIONALISM_CODE=b.CODE" +
                        " where 1=1 ");
        StringBuilder countSql = new StringBuilder(
                "select count(a.RESOURCE_ID) from T_SBMA_RESOURCE a left join T_SBMA_REGIONALISM  b on a.REGIONALISM_CODE=b.CODE" +
                        " where 1=1  ");
        // Parameters are added in placeholder order, and the same array is bound to both
        // statements.
        List <String> paramList = new ArrayList<>();
        //拼接sql参数
        if (StringUtils.hasText(bean.getRegionalismName())) {
            selectSql.append(" and b.NAME like ? ");
            countSql.append(" and b.NAME like ? ");
            paramList.add("%"+bean.getRegionalismName()+"%");
        }
        if (StringUtils.hasText(bean.getName())) {
            selectSql.append(" and a.NAME like ? ");
            countSql.append(" and a.NAME like ? ");
            paramList.add("%"+bean.getName()+"%");
        }
        if (StringUtils.hasText(bean.getNetworkCode())) {
            // Network code is a substring match here, so "01" also matches "0101"; the application
            // query matches it exactly.
            selectSql.append(" and a.NETWORK_CODE like ? ");
            countSql.append(" and a.NETWORK_CODE like ? ");
            paramList.add("%"+bean.getNetworkCode()+"%");
        }
        // 单个 type 的查询
        if (bean.getType() != null) {
            selectSql.append(" and a.type = ? ");
            countSql.append(" and a.type = ? ");
            // Converted to a string because the parameter list holds only strings.
            paramList.add(bean.getType()+"");
        }
        // 单个 status 的查询
        if (bean.getStatus() != null) {
            selectSql.append(" and a.status = ? ");
            countSql.append(" and a.status = ? ");
            paramList.add(bean.getStatus()+"");
        }
        // Ordering is added to the select only, newest first; there is no filter on a list of
        // types here.
        selectSql.append(" order by a.LAST_UPDATE_TIME desc");
        return baseDao.getListBySQL(countSql.toString(),selectSql.toString(),paramList.toArray(),page,Resource.class);
    }


    @Override
    public void update(Resource entity) {
        baseDao.update(entity);
    }

    @Override
    public void add(Resource entity) {
        baseDao.create(entity);
    }
}
