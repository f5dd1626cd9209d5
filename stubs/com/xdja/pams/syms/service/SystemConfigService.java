/* Stand-in for the platform's SystemConfigService. */
package com.xdja.pams.syms.service;

import com.xdja.pams.syms.entity.SystemConfig;

public interface SystemConfigService {
    String getValueByCode(String code);

    SystemConfig getByCode(String code);
}
