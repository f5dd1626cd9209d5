package pams.function.sbma.oplog.service.impl;

import com.xdja.pams.bims.entity.Person;

import pams.function.sbma.oplog.entity.OperatLog;

/**
 * 
 * 操作日志util
 *
 */
public class OperatLogUtil {

    /**
     * 初始化log
     * @param person 操作人
     * @param resId 资源ID
     * @param resName 资源名称
     * @param appId 应用ID
     * @param appName 应用名称
     * @param appRegionalismCode 应用行政区划
     * @param resRegionalismCode 资源行政区划
     * @param type 操作类型
     * @return
     */
    public static OperatLog createLog(Person person, String resId, String resName, String appId, String appName,
            String appRegionalismCode, String resRegionalismCode, String type) {

        OperatLog log = new OperatLog();

        log.setType(type);
        log.setAppId(appId);
        log.setAppName(appName);
        log.setAppRegionalismCode(appRegionalismCode);
        log.setResRegionalismCode(resRegionalismCode);
        log.setResourceId(resId);
        log.setResourceName(resName);
        // person must not be null. Its code, id and name are copied into the operator fields.
        log.setOperatorCode(person.getCode());
        log.setOperatorId(person.getId());
        log.setOperatorName(person.getName());
        // Epoch milliseconds. addOptLog overwrites this when the log is saved.
        log.setCreateTime(System.currentTimeMillis());

        return log;
    }
}
