/* Stand-in for the platform's DepartmentDao. */
package com.xdja.pams.bims.dao;

import com.xdja.pams.bims.entity.Department;

import java.util.List;

public interface DepartmentDao {
    List<Department> getLevel2Dep();

    Department topDep();
}
