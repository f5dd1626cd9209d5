/*
 * Stores operation log records by handing each OperatLog directly to the shared BaseDao create
 * call. No validation or timestamping happens here, so callers must fill the entity first.
 */
package pams.function.sbma.oplog.dao.impl;

import com.xdja.pams.common.basedao.BaseDao;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

import pams.function.sbma.oplog.dao.OperatLogDao;
import pams.function.sbma.oplog.entity.OperatLog;

/**
 *  
 * 操作日志记录DAO
 *
 */
@Repository
public class OperatLogDaoImpl implements OperatLogDao {

    @Autowired
    private BaseDao baseDao;

    @Override
    public void addOptLog(OperatLog log) {
        baseDao.create(log);
    }
}
