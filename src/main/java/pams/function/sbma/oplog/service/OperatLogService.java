/*
 * Declares the operation-log service contract and the string codes for each operation type.
 * Callers put one of these codes in an OperatLog type field before passing the log to addOptLog.
 */
package pams.function.sbma.oplog.service;

import pams.function.sbma.oplog.entity.OperatLog;

/**
 * 
 * 操作日志记录
 *
 */
public interface OperatLogService {

    /**
     * 操作枚举
     */
    static final String OPT_TYPE_RES_APPLY = "1";//资源申请
    /**
     * The codes are strings, not numbers, so code that compares them must use string equality.
     */
    static final String OPT_TYPE_RES_RELEASE = "2";//资源发布
    static final String OPT_TYPE_RES_GROUNDING = "3";//资源上架
    static final String OPT_TYPE_RES_UNDERCARRIAGE = "4";//资源下架
    static final String OPT_TYPE_RES_SETSCOPE = "5";//资源设置适用范围
    static final String OPT_TYPE_APP_RES_ACCREDIT = "6";//应用授权
    static final String OPT_TYPE_APP_RES_CANCEL_ACCREDIT = "7";//应用取消授权
    static final String OPT_TYPE_APP_RES_REFUSE_ACCREDIT = "8";//拒绝授权

    /**
     * 添加操作日志
     * @param log
     */
    public void addOptLog(OperatLog log);
}
