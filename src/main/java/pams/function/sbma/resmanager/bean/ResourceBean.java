/*
 * Carries resource query input: the inherited Resource fields act as filters, and the extra fields
 * hold paging, the resource's scope list, and code and content filters used elsewhere.
 */
package pams.function.sbma.resmanager.bean;

import java.util.List;

import pams.function.sbma.resmanager.entity.Resource;

public class ResourceBean extends Resource {
    /**
     * Scope entries sent along with the resource, one per publish target.
     */
    private List<ResourceScopeBean> resourceScopes;
    /**
     * Page number and rows per page are ints, so they default to 0 when not supplied.
     */
    private int page;
    private int rows;
    private String regionalismCodes;
    private String networkCodes;
    private String queryContent;

    public List<ResourceScopeBean> getResourceScopes() {
        return resourceScopes;
    }

    public void setResourceScopes(List<ResourceScopeBean> resourceScopes) {
        this.resourceScopes = resourceScopes;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getRows() {
        return rows;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public String getRegionalismCodes() {
        return regionalismCodes;
    }

    public void setRegionalismCodes(String regionalismCodes) {
        this.regionalismCodes = regionalismCodes;
    }

    public String getNetworkCodes() {
        return networkCodes;
    }

    public void setNetworkCodes(String networkCodes) {
        this.networkCodes = networkCodes;
    }

    public String getQueryContent() {
        return queryContent;
    }

    public void setQueryContent(String queryContent) {
        this.queryContent = queryContent;
    }
}
