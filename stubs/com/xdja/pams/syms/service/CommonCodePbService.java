/* Stand-in for the platform's CommonCodePbService. */
package com.xdja.pams.syms.service;

public interface CommonCodePbService {
    String getCodeNameByCode(String code, String codeType);
}
