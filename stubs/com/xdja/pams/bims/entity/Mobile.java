/* Stand-in for the platform's Mobile (table T_MOBILE of stubs/platform-schema.sql). */
package com.xdja.pams.bims.entity;

public class Mobile {
    private String mobile;

    public String getMobile() { return mobile; }
    public void setMobile(String mobile) { this.mobile = mobile; }
}
