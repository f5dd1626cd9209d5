/* Stand-in for the platform's operate log: writes the platform table T_OPERATE_LOG (stubs/platform-schema.sql). */
package com.xdja.pams.logms;

import com.xdja.pams.logms.service.SystemLogService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

@Service
public class PlatformSystemLog implements SystemLogService {
    @Autowired
    private JdbcTemplate jdbc;

    @Override
    public void saveOperateLog(String personCode, String personName, String depCode, String depName, String loginIp,
                               int operateType, int operateResult, String content, String contentA, String contentB,
                               String menuCode, String menuName) {
        jdbc.update("insert into T_OPERATE_LOG (PERSON_CODE, PERSON_NAME, DEP_CODE, DEP_NAME, LOGIN_IP, OPERATE_TYPE,"
                        + " OPERATE_RESULT, MENU_CODE, MENU_NAME, CREATE_TIME) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                personCode, personName, depCode, depName, loginIp, operateType, operateResult, menuCode, menuName,
                System.currentTimeMillis());
    }
}
