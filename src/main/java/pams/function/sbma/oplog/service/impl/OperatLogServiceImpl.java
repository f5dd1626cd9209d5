/*
 * Records operation logs inside a Spring transaction. addOptLog stamps the entity with the current
 * time in epoch milliseconds and then passes it to the DAO for insertion.
 */
package pams.function.sbma.oplog.service.impl;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import pams.function.sbma.oplog.dao.OperatLogDao;
import pams.function.sbma.oplog.entity.OperatLog;
import pams.function.sbma.oplog.service.OperatLogService;

/**
 * 操作日志记录
 *
 */
@Service
public class OperatLogServiceImpl implements OperatLogService {

    private final static Logger LOGGER = LoggerFactory.getLogger(OperatLogServiceImpl.class);

    @Autowired
    private OperatLogDao dao;

    @Override
    @Transactional
    public void addOptLog(OperatLog log) {
        // Overwrites any creation time already on the log, including the one
        // OperatLogUtil.createLog sets, so the stored time is when the save ran.
        log.setCreateTime(System.currentTimeMillis());
        dao.addOptLog(log);
    }
}
