package pams.function.sbma.oplog.dao;

import pams.function.sbma.oplog.entity.OperatLog;

/**
 *   
 * 操作日志记录DAO
 *
 */
public interface OperatLogDao {
	
	/**
	 * 添加操作日志
	 * @param log
	 */
	public void addOptLog(OperatLog log);
	
}
