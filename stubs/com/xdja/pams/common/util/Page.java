/* Stand-in for the platform's Page: page number and size in, total out. */
package com.xdja.pams.common.util;

public class Page {
    private final int page;
    private final int rows;
    private int total;

    public Page(int page, int rows) {
        this.page = page;
        this.rows = rows;
    }

    public int getPage() { return page; }
    public int getRows() { return rows; }
    public int getTotal() { return total; }
    public void setTotal(int total) { this.total = total; }
}
