/*
 * Holds query parameters for remote applications and notifications: paging, a status filter and
 * several ids. It has getters and setters only, with no defaults and no checks.
 */
package pams.function.sbma.allopatric.common;

/**
 * 异地申请/通知查询参数
 */
public class AllopaticParam {
    /** page：分页查询 */
    private String type;
    /**
     * Boxed, so page and rows stay null when a request omits them; any code doing paging
     * arithmetic must handle null first.
     */
    private Integer page;
    private Integer rows;
    private String applyRegionalismCode;
    private String status;
    /**
     * The id fields are set independently; nothing here requires any of them or ties one to
     * another, so a caller may fill any mix.
     */
    private String id;
    private String approveId;
    private String applyId;
    private String appId;
    private String resourceId;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getPage() {
        return page;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public Integer getRows() {
        return rows;
    }

    public void setRows(Integer rows) {
        this.rows = rows;
    }

    public String getApplyRegionalismCode() {
        return applyRegionalismCode;
    }

    public void setApplyRegionalismCode(String applyRegionalismCode) {
        this.applyRegionalismCode = applyRegionalismCode;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getApproveId() {
        return approveId;
    }

    public void setApproveId(String approveId) {
        this.approveId = approveId;
    }

    public String getApplyId() {
        return applyId;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }
}
