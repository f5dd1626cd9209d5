/*
 * Maps T_SBMA_OPERAT_LOG as a JPA entity, one row per operation on an application's resource. A
 * row records the app, the resource, the regionalism codes of both sides, the operator and the
 * time. Names are stored in their own columns next to the ids. Only the id is filled by the
 * persistence layer; every other column holds whatever the caller set.
 */
package pams.function.sbma.oplog.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import org.hibernate.annotations.GenericGenerator;

/**
 * 应用资源操作日志
 */
@Entity
@Table(name = "T_SBMA_OPERAT_LOG")
public class OperatLog {
    /**
     * Hibernate fills the id when the row is first saved, using the uuid2 strategy, which yields a
     * standard hyphenated UUID string, so callers leave it null on new rows.
     */
    @Id
    @GeneratedValue(generator = "uuid")
    @GenericGenerator(name = "uuid", strategy = "uuid2")
    @Column(name = "ID")
    private String id;
    /** 操作类型 1-8 */
    @Column(name = "TYPE")
    private String type;
    /**
     * App id and name are separate columns with no link enforced here; the name is whatever the
     * caller copied in.
     */
    @Column(name = "APP_ID")
    private String appId;
    @Column(name = "APP_NAME")
    private String appName;
    /**
     * The app's and the resource's regionalism codes are kept apart, so an operation across
     * regions keeps both sides.
     */
    @Column(name = "APP_REGIONALISM_CODE")
    private String appRegionalismCode;
    @Column(name = "RES_REGIONALISM_CODE")
    private String resRegionalismCode;
    @Column(name = "RESOURCE_ID")
    private String resourceId;
    @Column(name = "RESOURCE_NAME")
    private String resourceName;
    /**
     * Three operator columns, each set independently; nothing requires them to describe the same
     * person.
     */
    @Column(name = "OPERATOR_CODE")
    private String operatorCode;
    @Column(name = "OPERATOR_ID")
    private String operatorId;
    @Column(name = "OPERATOR_NAME")
    private String operatorName;
    /**
     * Boxed and not filled automatically; there is no JPA lifecycle callback in this class, so the
     * caller must set it.
     */
    @Column(name = "CREATE_TIME")
    private Long createTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public String getResRegionalismCode() {
        return resRegionalismCode;
    }

    public void setResRegionalismCode(String resRegionalismCode) {
        this.resRegionalismCode = resRegionalismCode;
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

    public String getOperatorCode() {
        return operatorCode;
    }

    public void setOperatorCode(String operatorCode) {
        this.operatorCode = operatorCode;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }
}
