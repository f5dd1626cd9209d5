/*
 * Carries query conditions for application resource authorizations and also serves as a request
 * body. It holds paging, name, type and status filters, an apply time range, and region and
 * network filters for both the resource and the app side. The time range comes as both strings and
 * Long values. Nothing here converts one form into the other, so each consumer reads whichever
 * form a caller filled.
 */
package pams.function.sbma.resappapply.bean;

/**
 * 应用资源授权查询条件，同时作为MDP查询请求体
 */
public class AppResourceApplyBean {
    /**
     * Boxed, so page and rows are null when omitted.
     */
    private Integer page;
    private Integer rows;
    private String appId;
    private String resName;
    private String resType;
    private String appName;
    /**
     * Held as a String, while AppResourceApply stores status as an Integer, so a comparison with
     * that entity needs a conversion.
     */
    private String applyStatus;
    /**
     * Text forms of the time range; they sit beside the Long forms below and are never synced with
     * them, so the two can disagree.
     */
    private String applyTimeStartString;
    private String applyTimeEndString;
    /**
     * Numeric forms of the same range; null means that bound is not set.
     */
    private Long applyTimeStart;
    private Long applyTimeEnd;
    /**
     * Resource-side and app-side regionalism codes are separate filters and may be set
     * independently.
     */
    private String resourceRegionalismCode;
    private String appRegionalismCode;
    /**
     * Network filters for the resource and the app sides; note the NetWork casing, which fixes the
     * property names as resNetWork and appNetWork.
     */
    private String resNetWork;
    private String appNetWork;
    /**
     * Stored as given; nothing here checks it against the other filters.
     */
    private String vestInDepId;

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

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getResName() {
        return resName;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    public String getResType() {
        return resType;
    }

    public void setResType(String resType) {
        this.resType = resType;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(String applyStatus) {
        this.applyStatus = applyStatus;
    }

    public String getApplyTimeStartString() {
        return applyTimeStartString;
    }

    public void setApplyTimeStartString(String applyTimeStartString) {
        this.applyTimeStartString = applyTimeStartString;
    }

    public String getApplyTimeEndString() {
        return applyTimeEndString;
    }

    public void setApplyTimeEndString(String applyTimeEndString) {
        this.applyTimeEndString = applyTimeEndString;
    }

    public Long getApplyTimeStart() {
        return applyTimeStart;
    }

    public void setApplyTimeStart(Long applyTimeStart) {
        this.applyTimeStart = applyTimeStart;
    }

    public Long getApplyTimeEnd() {
        return applyTimeEnd;
    }

    public void setApplyTimeEnd(Long applyTimeEnd) {
        this.applyTimeEnd = applyTimeEnd;
    }

    public String getResourceRegionalismCode() {
        return resourceRegionalismCode;
    }

    public void setResourceRegionalismCode(String resourceRegionalismCode) {
        this.resourceRegionalismCode = resourceRegionalismCode;
    }

    public String getAppRegionalismCode() {
        return appRegionalismCode;
    }

    public void setAppRegionalismCode(String appRegionalismCode) {
        this.appRegionalismCode = appRegionalismCode;
    }

    public String getResNetWork() {
        return resNetWork;
    }

    public void setResNetWork(String resNetWork) {
        this.resNetWork = resNetWork;
    }

    public String getAppNetWork() {
        return appNetWork;
    }

    public void setAppNetWork(String appNetWork) {
        this.appNetWork = appNetWork;
    }

    public String getVestInDepId() {
        return vestInDepId;
    }

    public void setVestInDepId(String vestInDepId) {
        this.vestInDepId = vestInDepId;
    }
}
