/* Stand-in for the platform's Department (table T_DEPARTMENT of stubs/platform-schema.sql). */
package com.xdja.pams.bims.entity;

public class Department {
    private String id;
    private String code;
    private String name;
    private String flag;
    private String treeId;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    /** "1" marks a deleted department. */
    public String getFlag() { return flag; }
    public void setFlag(String flag) { this.flag = flag; }
    /** Ids from the top department down to this one, joined by "-". */
    public String getTreeId() { return treeId; }
    public void setTreeId(String treeId) { this.treeId = treeId; }
}
