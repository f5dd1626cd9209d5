/*
 * Declares region reads by code, name, top level or exclusion, a root-first full name builder, the
 * newest update time, bulk delete and batch save.
 */
package pams.function.sbma.common.dao;

import java.util.List;

import pams.function.sbma.common.entity.Regionalism;

public interface RegionalismDao {

	public String getNameByCode(String code);

	public Regionalism getById(String code);

	/**
	 * 根据code获取对应的全称，
	 * @param code
	 * @param split 获取的code全称中间的分隔符
	 * @return
	 */
	public String getFullNameByCode(String code, String split);

	public List<Regionalism> getByName(String name);

	public List<Regionalism> getAll();

	public List<Regionalism> getAllTopLevel();

	public List<Regionalism> getAllSkip(String skipCode);

	/** 删除所有数据 */
	public void removeAll();

	public Long getMaxLastUpdateTime();

	/** 批量保存 */
	public void saveBatch(List<Regionalism> l);
}
