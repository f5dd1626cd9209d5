/*
 * Declares lookups by code, the newest update time, a listing of business types and a bulk delete
 * for the business-type table.
 */
package pams.function.sbma.common.dao;

import java.util.List;

import pams.function.sbma.common.entity.BusinessType;

public interface BusinessTypeDao {

	public String getNameByCode(String code);

	public BusinessType getById(String code);

	public Long getMaxLastUpdateTime();

	/**
	 * 获取状态有效的业务部门名称
	 * @param code
	 * @return
	 */
	public String getNameByCodeNoDel(String code);
	
	public List<BusinessType> getAll();
	
	/** 删除所有数据 */
	public void removeAll();

}
