/* Stand-in for the platform's SystemLogService. */
package com.xdja.pams.logms.service;

public interface SystemLogService {
    void saveOperateLog(String personCode, String personName, String depCode, String depName, String loginIp,
                        int operateType, int operateResult, String content, String contentA, String contentB,
                        String menuCode, String menuName);
}
