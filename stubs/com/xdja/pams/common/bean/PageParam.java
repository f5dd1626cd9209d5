/* Stand-in for the platform's PageParam: the menu of an index page and the page of a list, bound from the request. */
package com.xdja.pams.common.bean;

public class PageParam {
    private String menuId;
    private String parentId;
    private Integer page;
    private Integer rows;

    public String getMenuId() { return menuId; }
    public void setMenuId(String menuId) { this.menuId = menuId; }
    public String getParentId() { return parentId; }
    public void setParentId(String parentId) { this.parentId = parentId; }
    public Integer getPage() { return page; }
    public void setPage(Integer page) { this.page = page; }
    public Integer getRows() { return rows; }
    public void setRows(Integer rows) { this.rows = rows; }
}
