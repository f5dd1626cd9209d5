/*
 * Implements the business-type reads and the delete over a shared BaseDao. It uses HQL for entity
 * queries and native SQL on T_SBMA_BUSINESS_TYPE for the max timestamp and the delete.
 */
package pams.function.sbma.common.dao.impl;

import com.xdja.pams.common.basedao.BaseDao;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

import pams.function.sbma.common.dao.BusinessTypeDao;
import pams.function.sbma.common.entity.BusinessType;

@Repository
public class BusinessTypeDaoImpl implements BusinessTypeDao {
	@Autowired
	private BaseDao baseDao;
	
	@Override
	public String getNameByCode(String code) {
		String hql = "from BusinessType where code = ?";
		BusinessType bt = (BusinessType)this.baseDao.getObjectByHQL(hql, new Object[]{code});
		// A missing code gives an empty string instead of null. This query ignores status, unlike
		// getNameByCodeNoDel.
		return bt == null ? "":bt.getName();
	}

	@Override
	public BusinessType getById(String code) {
		return (BusinessType) baseDao.getObjectById(BusinessType.class, code);
	}

	@Override
	public Long getMaxLastUpdateTime() {
		String sql = "select max(last_update_time) from T_SBMA_BUSINESS_TYPE ";
		// The max comes back as text. On an empty table it is blank and 0 is returned; otherwise a
		// value such as "42" parses to 42L.
		String result = baseDao.getSingleValue(sql);
		if(StringUtils.isNotBlank(result)){
			return Long.parseLong(result);
		}
		return 0L;
	}

	@Override
	public String getNameByCodeNoDel(String code) {
		String hql = "from BusinessType where code = ? and status = 1 ";
		BusinessType bt = (BusinessType)this.baseDao.getObjectByHQL(hql, new Object[]{code});
		return bt == null ? "":bt.getName();
	}

	@Override
	public List<BusinessType> getAll() {
		// Only rows with status 1 are listed, in no set order.
		String hql = "from BusinessType where  status = 1";
		return baseDao.getListByHQL(hql, new Object[]{});
	}

	@Override
	public void removeAll() {
		String sql = "delete from T_SBMA_BUSINESS_TYPE";
		baseDao.updateBySql(sql, new String[]{});
	}

}
