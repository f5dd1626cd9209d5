/*
 * Implements the region queries over BaseDao: HQL lists filtered to status 1 and ordered by code,
 * and a native hierarchical query that builds a region's full name. The max timestamp and the bulk
 * delete run as native SQL on T_SBMA_REGIONALISM, and saveBatch hands its list to
 * BaseDao.createBatch.
 */
package pams.function.sbma.common.dao.impl;

import com.xdja.pams.common.basedao.BaseDao;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

import pams.function.sbma.common.dao.RegionalismDao;
import pams.function.sbma.common.entity.Regionalism;

@Repository
public class RegionalismDaoImpl implements RegionalismDao {
	@Autowired
	private BaseDao baseDao;
	
	@Override
	public String getNameByCode(String code) {
		String hql = "from Regionalism where code = ?";
		Regionalism r = (Regionalism)this.baseDao.getObjectByHQL(hql, new Object[]{code});
		return r == null ? "":r.getName();
	}
	
	@Override
	public Regionalism getById(String code) {
		return (Regionalism) baseDao.getObjectById(Regionalism.class, code);
	}

	@Override
	public String getFullNameByCode(String code, String split) {
		// START WITH/CONNECT BY is Oracle hierarchical syntax. It starts at the given code and
		// climbs through PARENT_CODE, so the first row is that region and the last is its root.
		// Status is not filtered, so inactive ancestors still appear in the name.
		String sql = "select * from T_SBMA_REGIONALISM start with CODE = ? connect by  CODE = prior PARENT_CODE";
        List<Regionalism> nameList = baseDao.getListBySQL(sql, new Object[]{code}, Regionalism.class);
        StringBuilder sb = new StringBuilder("");
        if(nameList != null){
        	// The loop runs backwards to build the name root-first, and split is put between the
        	// names. With split "-" the example gives "A-B-C". An unknown code gives "".
        	for(int i = nameList.size() - 1 ; i >= 0; i--) {
				Regionalism s = nameList.get(i);
				sb.append(s.getName()).append(i > 0 ? split : "");
			}
       
        }
        return sb.toString();
	}

	@Override
	public List<Regionalism> getByName(String name) {
		String hql = "from Regionalism where status=1 ";
		Object[] params = null;
		// A blank name leaves params null and returns every active region. Otherwise the name is
		// wrapped in % for a substring match, so "an" matches any name containing "an". The
		// trailing space in the base HQL keeps "and" apart from "status=1".
		if (StringUtils.isNotBlank(name)) {
			hql += "and name like ?";
			params = new Object[]{"%" + name + "%"};
		}
		return baseDao.getListByHQL(hql, params);
	}

	@Override
	public List<Regionalism> getAll() {
		String hql = "from Regionalism where status=1 order by code asc";
		return baseDao.getListByHQL(hql, null);
	}

	@Override
	public List<Regionalism> getAllTopLevel() {
		String hql = "from Regionalism where status=1 and parentCode is null order by code asc";
		return baseDao.getListByHQL(hql, null);
	}
	@Override
	public List<Regionalism> getAllSkip(String skipCode) {
		String hql = "from Regionalism where status=1 and code <> ? order by code asc";
		return baseDao.getListByHQL(hql, new Object[]{skipCode});
	}
	
	@Override
	public void removeAll() {
		String sql = "delete from T_SBMA_REGIONALISM";
		baseDao.updateBySql(sql, new String[]{});
	}

	@Override
	public Long getMaxLastUpdateTime() {
		String sql = "select max(last_update_time) from T_SBMA_REGIONALISM ";
		String result = baseDao.getSingleValue(sql);
		// Works as in the business-type DAO: a blank max, as on an empty table, gives 0.
		if(StringUtils.isNotBlank(result)){
			return Long.parseLong(result);
		}
		return 0L;
	}

	@Override
	public void saveBatch(List<Regionalism> l) {
		baseDao.createBatch(l);
	}
}
