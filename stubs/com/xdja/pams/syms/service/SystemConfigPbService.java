/* Stand-in for the platform's SystemConfigPbService. */
package com.xdja.pams.syms.service;

public interface SystemConfigPbService {
    String getValueByCode(String code);
}
