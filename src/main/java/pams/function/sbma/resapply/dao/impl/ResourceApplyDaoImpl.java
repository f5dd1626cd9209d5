/*
 * Implements resource application storage on the shared BaseDao. The list query builds a select
 * statement and a matching count statement side by side from whichever filters are set, so both
 * see the same conditions. Both statements and one parameter array go to BaseDao with the page.
 * Inserts stamp the last update time before creating the row.
 */
package pams.function.sbma.resapply.dao.impl;

import com.xdja.pams.common.basedao.BaseDao;
import com.xdja.pams.common.util.Page;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;
import org.springframework.util.StringUtils;

import pams.function.sbma.resapply.bean.ResourceApplyBean;
import pams.function.sbma.resapply.dao.ResourceApplyDao;
import pams.function.sbma.resapply.entity.ResourceApply;

@Repository
public class ResourceApplyDaoImpl implements ResourceApplyDao {
    @Autowired
    private BaseDao baseDao;

    @Override
    public List<ResourceApply> queryList(ResourceApplyBean bean, Page page) {
        // Left join keeps applications whose region code has no matching region row, with a null
        // regionalismName, unless a region name filter is given.
        StringBuffer selectSql = new StringBuffer(
                "select a.*,b.NAME as regionalismName from T_SBMA_RESOURCE_APPLY a left join T_SBMA_REGIONALISM  b on a.REGIONALISM_CODE=b.CODE" +
                        " where 1=1 ");
        // The count statement gets every condition the select gets, so the page total matches the
        // rows that can be listed.
        StringBuilder countSql = new StringBuilder(
                "select count(a.RESOURCE_ID) from T_SBMA_RESOURCE_APPLY a left join T_SBMA_REGIONALISM  b on a.REGIONALISM_CODE=b.CODE" +
                        " where 1=1  ");
        // Values are added in the same order as the ? placeholders, and one array serves both
        // statements.
        List<String> paramList = new ArrayList<>();
        //拼接sql参数
        if (StringUtils.hasText(bean.getRegionalismName())) {
            selectSql.append(" and b.NAME like ? ");
            countSql.append(" and b.NAME like ? ");
            // Wrapped in % for a substring match, so a name of "east" also finds "Northeast".
            paramList.add("%" + bean.getRegionalismName() + "%");
        }
        if (StringUtils.hasText(bean.getName())) {
            selectSql.append(" and a.NAME like ? ");
            countSql.append(" and a.NAME like ? ");
            paramList.add("%" + bean.getName() + "%");
        }
        if (StringUtils.hasText(bean.getResourceId())) {
            selectSql.append(" and a.RESOURCE_ID like ? ");
            countSql.append(" and a.RESOURCE_ID like ? ");
            paramList.add("%" + bean.getResourceId() + "%");
        }
        if (StringUtils.hasText(bean.getNetworkCode())) {
            selectSql.append(" and a.NETWORK_CODE = ? ");
            countSql.append(" and a.NETWORK_CODE = ? ");
            // Unlike the text filters above, network code must match exactly.
            paramList.add(bean.getNetworkCode());
        }
        // 单个 type 的查询
        if (bean.getType() != null) {
            selectSql.append(" and a.type = ? ");
            countSql.append(" and a.type = ? ");
            // Converted to a string because the parameter list holds only strings.
            paramList.add(bean.getType() + "");
        }
        // 单个 status 的查询
        if (bean.getStatus() != null) {
            selectSql.append(" and a.status = ? ");
            countSql.append(" and a.status = ? ");
            paramList.add(bean.getStatus() + "");
        }
        // 多个 type 的过滤
        if (bean.getTypes() != null && !bean.getTypes().isEmpty()) {
            // Type values go straight into the SQL as integer literals, not placeholders, so they
            // add nothing to paramList; for types [1, 3] both statements get " and a.type in (1,3
            // ) ".
            selectSql.append(" and a.type in (");
            countSql.append(" and a.type in (");
            for (int i = 0; i < bean.getTypes().size(); i++) {
                int item = bean.getTypes().get(i);
                if (i == 0) {
                    selectSql.append(item);
                    countSql.append(item);
                } else {
                    selectSql.append(",").append(item);
                    countSql.append(",").append(item);
                }
            }
            selectSql.append(" ) ");
            countSql.append(" ) ");
        }
        // Ordering is added only to the select, newest first, because it has no effect on the
        // count.
        selectSql.append(" order by a.LAST_UPDATE_TIME desc");
        return baseDao.getListBySQL(countSql.toString(),selectSql.toString(),paramList.toArray(),page,ResourceApply.class);
    }

    @Override
    public ResourceApply queryById(String id) {
        return baseDao.getObjectById(ResourceApply.class,id);
    }

    @Override
    public void update(ResourceApply entity) {
        baseDao.update(entity);
    }

    @Override
    public boolean addResourceApply(ResourceApply resourceApply) {
        // The timestamp is set on the caller's object before it is saved, so the caller sees the
        // stored value.
        resourceApply.setLastUpdateTime(System.currentTimeMillis());
        baseDao.create(resourceApply);
        // Returns true after create returns; a failure inside create shows up as an exception, not
        // as false.
        return true;
    }

    @Override
    public List<ResourceApply> queryByDsName(String dsName) {
        // Substring match on the whole content column, so any application whose content contains
        // dsName anywhere is returned, unpaged.
        String sql = "select * from T_SBMA_RESOURCE_APPLY where content like ?";
        return baseDao.getListBySQL(sql, new Object[]{"%" + dsName + "%"}, ResourceApply.class);
    }
}
