/*
 * Holds one data source's identity, type, connection address, credentials, description, creator,
 * operator and creation time. It has getters and setters only, with no defaults, validation or
 * conversion.
 */
package pams.function.sbma.datasource.bean;

/**
 * 数据源
 */
public class DatasourceBean {
    /**
     * Nothing here generates or checks dsId, so callers supply it.
     */
    private String dsId;
    private String dsName;
    /** 数据源类型 */
    private Integer sourceType;
    /** 连接地址 */
    private String url;
    /**
     * Credentials are stored and returned exactly as set; this class applies no encoding.
     */
    private String userName;
    private String password;
    private String description;
    /** 创建人 */
    private String userId;
    /**
     * A separate field from userId; nothing here relates the two or fills either automatically.
     */
    private String operatorId;
    /**
     * Boxed, so it stays null until a caller sets it.
     */
    private Long createTime;

    public String getDsId() {
        return dsId;
    }

    public void setDsId(String dsId) {
        this.dsId = dsId;
    }

    public String getDsName() {
        return dsName;
    }

    public void setDsName(String dsName) {
        this.dsName = dsName;
    }

    public Integer getSourceType() {
        return sourceType;
    }

    public void setSourceType(Integer sourceType) {
        this.sourceType = sourceType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }
}
