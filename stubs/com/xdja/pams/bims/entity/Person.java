/* Stand-in for the platform's Person (table T_PERSON of stubs/platform-schema.sql). */
package com.xdja.pams.bims.entity;

import java.util.List;

public class Person {
    private String id;
    private String code;
    private String name;
    private String identifier;
    private String flag;
    private Department department;
    private List<Mobile> mobiledList;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getIdentifier() { return identifier; }
    public void setIdentifier(String identifier) { this.identifier = identifier; }
    public String getFlag() { return flag; }
    public void setFlag(String flag) { this.flag = flag; }
    public Department getDepartment() { return department; }
    public void setDepartment(Department department) { this.department = department; }
    public List<Mobile> getMobiledList() { return mobiledList; }
    public void setMobiledList(List<Mobile> mobiledList) { this.mobiledList = mobiledList; }
}
