/* Stand-in for the platform's DepManageService. */
package com.xdja.pams.bims.service;

import com.xdja.pams.bims.entity.Department;

public interface DepManageService {
    Department queryDepById(String depId);
}
