/*
 * Stand-in for the platform's configuration and common-code services: reads the platform tables
 * T_SYSTEM_CONFIG and T_COMMON_CODE (stubs/platform-schema.sql).
 */
package com.xdja.pams.syms;

import com.xdja.pams.syms.entity.CommonCode;
import com.xdja.pams.syms.entity.SystemConfig;
import com.xdja.pams.syms.service.CommonCodePbService;
import com.xdja.pams.syms.service.CommonCodeService;
import com.xdja.pams.syms.service.SystemConfigPbService;
import com.xdja.pams.syms.service.SystemConfigService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

@Service
public class PlatformSyms implements SystemConfigService, SystemConfigPbService, CommonCodeService, CommonCodePbService {
    @Autowired
    private JdbcTemplate jdbc;

    @Override
    public SystemConfig getByCode(String code) {
        List<SystemConfig> configs = jdbc.query("select CODE, CONFIG_VALUE from T_SYSTEM_CONFIG where CODE = ?",
                new BeanPropertyRowMapper<>(SystemConfig.class), code);
        return configs.isEmpty() ? null : configs.get(0);
    }

    @Override
    public String getValueByCode(String code) {
        SystemConfig config = getByCode(code);
        return config == null ? null : config.getConfigValue();
    }

    @Override
    public List<CommonCode> queryByType(String codeType) {
        return jdbc.query("select CODE, NAME from T_COMMON_CODE where CODE_TYPE = ? order by SORT",
                new BeanPropertyRowMapper<>(CommonCode.class), codeType);
    }

    @Override
    public String getCodeNameByCode(String code, String codeType) {
        List<String> names = jdbc.queryForList("select NAME from T_COMMON_CODE where CODE_TYPE = ? and CODE = ?", String.class, codeType, code);
        return names.isEmpty() ? "" : names.get(0);
    }
}
