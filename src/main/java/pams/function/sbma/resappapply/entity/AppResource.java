/*
 * Maps T_SBMA_APP_RESOURCE as a JPA entity, one row per resource an app has been granted. Each row
 * records the app and the resource with the regionalism and network codes of both sides, a status,
 * and creation and update times. Only the id is filled by the persistence layer.
 */
package pams.function.sbma.resappapply.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import org.hibernate.annotations.GenericGenerator;

/**
 * 应用已授权使用的资源
 */
@Entity
@Table(name = "T_SBMA_APP_RESOURCE")
public class AppResource {
    /**
     * Hibernate fills the id on first save with the uuid2 strategy, so new rows are saved with it
     * null.
     */
    @Id
    @GeneratedValue(generator = "uuid")
    @GenericGenerator(name = "uuid", strategy = "uuid2")
    @Column(name = "ID")
    private String id;
    /**
     * App-side columns: the app id and where the app sits by regionalism and network.
     */
    @Column(name = "APP_ID")
    private String appId;
    @Column(name = "APP_REGIONALISM_CODE")
    private String appRegionalismCode;
    @Column(name = "APP_NETWORK_CODE")
    private String appNetworkCode;
    /**
     * Resource-side columns mirror the app side, so a grant across regions or networks keeps both
     * locations.
     */
    @Column(name = "RESOURCE_ID")
    private String resourceId;
    @Column(name = "RESOURCE_REGIONALISM_CODE")
    private String resourceRegionalismCode;
    @Column(name = "RESOURCE_NETWORK_CODE")
    private String resourceNetworkCode;
    /** 1正式 0删除 */
    @Column(name = "STATUS")
    private Integer status;
    /**
     * Neither time is filled automatically; there are no lifecycle callbacks here, so callers set
     * both and must update lastUpdateTime themselves.
     */
    @Column(name = "CREATE_TIME")
    private Long createTime;
    @Column(name = "LAST_UPDATE_TIME")
    private Long lastUpdateTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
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

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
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
}
