/* Stand-in for the platform's SystemConfig (table T_SYSTEM_CONFIG of stubs/platform-schema.sql). */
package com.xdja.pams.syms.entity;

public class SystemConfig {
    private String code;
    private String configValue;

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getConfigValue() { return configValue; }
    public void setConfigValue(String configValue) { this.configValue = configValue; }
}
