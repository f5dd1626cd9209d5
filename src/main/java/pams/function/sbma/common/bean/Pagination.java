/*
 * Holds one page of results, with count and the list for the current page set separately.
 */
package pams.function.sbma.common.bean;

import java.util.List;

/**
 * SOD分页结果：总数和当前页数据
 */
public class Pagination {
    /**
     * Defaults to 0 and data to null; nothing here keeps count equal to the list size.
     */
    private int count;
    /**
     * Raw list, so readers must cast each element themselves.
     */
    @SuppressWarnings("rawtypes")
    private List data;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @SuppressWarnings("rawtypes")
    public List getData() {
        return data;
    }

    @SuppressWarnings("rawtypes")
    public void setData(List data) {
        this.data = data;
    }
}
