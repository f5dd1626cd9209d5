/* Stand-in for the platform's CommonCode (table T_COMMON_CODE of stubs/platform-schema.sql). */
package com.xdja.pams.syms.entity;

public class CommonCode {
    private String code;
    private String name;

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
