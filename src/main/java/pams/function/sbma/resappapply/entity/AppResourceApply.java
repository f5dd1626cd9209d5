/*
 * Maps T_SBMA_APP_RESOURCE_APPLY as a JPA entity, one row per request by an app to use a resource.
 * Persisted columns hold ids, regionalism and network codes, numeric type and status, and numeric
 * times. The @Transient fields hold display values such as names for codes, text for status and
 * type, formatted times and local flags. JPA never saves or loads them, so they are null on a
 * freshly loaded entity until other code fills them. Unlike AppResource and OperatLog, the key has
 * no generator.
 */
package pams.function.sbma.resappapply.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * 应用使用资源申请
 */
@Entity
@Table(name = "T_SBMA_APP_RESOURCE_APPLY")
public class AppResourceApply {
    /**
     * Assigned by the caller before saving; with no generator, Hibernate rejects a save whose id
     * is null.
     */
    @Id
    @Column(name = "APP_RESOURCE_APPLY_ID")
    private String appResourceApplyId;
    /**
     * App-side columns: the id, name, regionalism code and network code of the requesting app.
     */
    @Column(name = "APP_ID")
    private String appId;
    @Column(name = "APP_NAME")
    private String appName;
    @Column(name = "APP_REGIONALISM_CODE")
    private String appRegionalismCode;
    @Column(name = "APP_NETWORK_CODE")
    private String appNetworkCode;
    /**
     * Resource-side columns describe the requested resource and where it sits.
     */
    @Column(name = "RESOURCE_ID")
    private String resourceId;
    @Column(name = "RESOURCE_NAME")
    private String resourceName;
    /**
     * Stored as a number; the text shown for it lives in resourceTypeShow, which nothing here
     * derives.
     */
    @Column(name = "RESOURCE_TYPE")
    private Integer resourceType;
    /**
     * A business type code string; its display name sits in a transient field below that this
     * class never fills.
     */
    @Column(name = "RESOURCE_BUSINESS_TYPE")
    private String resourceBusinessType;
    @Column(name = "RESOURCE_REGIONALISM_CODE")
    private String resourceRegionalismCode;
    @Column(name = "RESOURCE_NETWORK_CODE")
    private String resourceNetworkCode;
    /** 0审核中 1通过 2拒绝 3取消 */
    @Column(name = "STATUS")
    private Integer applyStatus;
    /**
     * Numeric times with no automatic fill; their formatted forms are the separate transient Show
     * fields.
     */
    @Column(name = "CREATE_TIME")
    private Long createTime;
    @Column(name = "LAST_UPDATE_TIME")
    private Long lastUpdateTime;
    @Transient
    private String appRegionalismName;
    @Transient
    private String resourceRegionalismName;
    @Transient
    private String resourceBusinessTypeName;
    /**
     * Both local flags are Strings, not booleans, so their meaning depends on the code that sets
     * them.
     */
    @Transient
    private String isLocalApp;
    @Transient
    private String isLocalRes;
    /**
     * Display text for the numeric applyStatus; nothing here keeps it in step when applyStatus
     * changes.
     */
    @Transient
    private String statusShow;
    @Transient
    private String resourceTypeShow;
    /**
     * Preformatted time strings, set separately from the numeric createTime and lastUpdateTime.
     */
    @Transient
    private String createTimeShow;
    @Transient
    private String lastUpdateTimeShow;
    /**
     * These use NetWork casing while the persisted fields use Network, so getResourceNetWorkName
     * and getResourceNetworkCode are distinct properties.
     */
    @Transient
    private String resourceNetWorkName;
    @Transient
    private String appNetWorkName;

    public String getAppResourceApplyId() {
        return appResourceApplyId;
    }

    public void setAppResourceApplyId(String appResourceApplyId) {
        this.appResourceApplyId = appResourceApplyId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppRegionalismCode() {
        return appRegionalismCode;
    }

    public void setAppRegionalismCode(String appRegionalismCode) {
        this.appRegionalismCode = appRegionalismCode;
    }

    public String getAppNetworkCode() {
        return appNetworkCode;
    }

    public void setAppNetworkCode(String appNetworkCode) {
        this.appNetworkCode = appNetworkCode;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public Integer getResourceType() {
        return resourceType;
    }

    public void setResourceType(Integer resourceType) {
        this.resourceType = resourceType;
    }

    public String getResourceBusinessType() {
        return resourceBusinessType;
    }

    public void setResourceBusinessType(String resourceBusinessType) {
        this.resourceBusinessType = resourceBusinessType;
    }

    public String getResourceRegionalismCode() {
        return resourceRegionalismCode;
    }

    public void setResourceRegionalismCode(String resourceRegionalismCode) {
        this.resourceRegionalismCode = resourceRegionalismCode;
    }

    public String getResourceNetworkCode() {
        return resourceNetworkCode;
    }

    public void setResourceNetworkCode(String resourceNetworkCode) {
        this.resourceNetworkCode = resourceNetworkCode;
    }

    /**
     * Exposes the property as applyStatus, the name that bean mapping and JPQL see, not the STATUS
     * column.
     */
    public Integer getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(Integer applyStatus) {
        this.applyStatus = applyStatus;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(Long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public String getAppRegionalismName() {
        return appRegionalismName;
    }

    public void setAppRegionalismName(String appRegionalismName) {
        this.appRegionalismName = appRegionalismName;
    }

    public String getResourceRegionalismName() {
        return resourceRegionalismName;
    }

    public void setResourceRegionalismName(String resourceRegionalismName) {
        this.resourceRegionalismName = resourceRegionalismName;
    }

    public String getResourceBusinessTypeName() {
        return resourceBusinessTypeName;
    }

    public void setResourceBusinessTypeName(String resourceBusinessTypeName) {
        this.resourceBusinessTypeName = resourceBusinessTypeName;
    }

    public String getIsLocalApp() {
        return isLocalApp;
    }

    public void setIsLocalApp(String isLocalApp) {
        this.isLocalApp = isLocalApp;
    }

    public String getIsLocalRes() {
        return isLocalRes;
    }

    public void setIsLocalRes(String isLocalRes) {
        this.isLocalRes = isLocalRes;
    }

    public String getStatusShow() {
        return statusShow;
    }

    public void setStatusShow(String statusShow) {
        this.statusShow = statusShow;
    }

    public String getResourceTypeShow() {
        return resourceTypeShow;
    }

    public void setResourceTypeShow(String resourceTypeShow) {
        this.resourceTypeShow = resourceTypeShow;
    }

    public String getCreateTimeShow() {
        return createTimeShow;
    }

    public void setCreateTimeShow(String createTimeShow) {
        this.createTimeShow = createTimeShow;
    }

    public String getLastUpdateTimeShow() {
        return lastUpdateTimeShow;
    }

    public void setLastUpdateTimeShow(String lastUpdateTimeShow) {
        this.lastUpdateTimeShow = lastUpdateTimeShow;
    }

    public String getResourceNetWorkName() {
        return resourceNetWorkName;
    }

    public void setResourceNetWorkName(String resourceNetWorkName) {
        this.resourceNetWorkName = resourceNetWorkName;
    }

    public String getAppNetWorkName() {
        return appNetWorkName;
    }

    public void setAppNetWorkName(String appNetWorkName) {
        this.appNetWorkName = appNetWorkName;
    }
}
