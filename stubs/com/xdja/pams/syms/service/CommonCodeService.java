/* Stand-in for the platform's CommonCodeService. */
package com.xdja.pams.syms.service;

import com.xdja.pams.syms.entity.CommonCode;

import java.util.List;

public interface CommonCodeService {
    List<CommonCode> queryByType(String codeType);
}
