/*
 * Carries query conditions for resources and resource applications: paging, status, one or many
 * types, name and free-text filters, and region, network, department and operator filters. Regions
 * can be given as one code or as a comma-separated string. Nothing here splits, validates or
 * reconciles the fields, so consumers decide how overlapping filters combine.
 */
package pams.function.sbma.resapply.bean;

import java.util.List;

/**
 * 资源及资源申请查询条件
 */
public class ResourceApplyBean {
    /**
     * Boxed, so page and rows are null when omitted.
     */
    private Integer page;
    private Integer rows;
    private Integer status;
    /**
     * A single type and a list of types can both be set; nothing here decides which one takes
     * precedence.
     */
    private Integer type;
    /**
     * Returned and stored by reference, so changing the list after setting it changes this bean's
     * filter too; it may also be null or empty.
     */
    private List<Integer> types;
    private String name;
    private String networkCode;
    private String regionalismName;
    private String resourceId;
    /**
     * Free-text filter held as given; nothing here trims it or escapes wildcards.
     */
    private String queryContent;
    /**
     * A single code, kept separate from the comma-separated form below; for example "a,b" must be
     * split by the consumer.
     */
    private String regionalismCode;
    /** 逗号分隔的行政区划 */
    private String regionalismCodes;
    /**
     * Held as a String, not a boolean, so accepted values depend on the consumer.
     */
    private String roamingAble;
    private String vestInDepId;
    /**
     * Stored as given; nothing here checks it against vestInDepId.
     */
    private String operatorId;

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

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public List<Integer> getTypes() {
        return types;
    }

    public void setTypes(List<Integer> types) {
        this.types = types;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNetworkCode() {
        return networkCode;
    }

    public void setNetworkCode(String networkCode) {
        this.networkCode = networkCode;
    }

    public String getRegionalismName() {
        return regionalismName;
    }

    public void setRegionalismName(String regionalismName) {
        this.regionalismName = regionalismName;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getQueryContent() {
        return queryContent;
    }

    public void setQueryContent(String queryContent) {
        this.queryContent = queryContent;
    }

    public String getRegionalismCode() {
        return regionalismCode;
    }

    public void setRegionalismCode(String regionalismCode) {
        this.regionalismCode = regionalismCode;
    }

    public String getRegionalismCodes() {
        return regionalismCodes;
    }

    public void setRegionalismCodes(String regionalismCodes) {
        this.regionalismCodes = regionalismCodes;
    }

    public String getRoamingAble() {
        return roamingAble;
    }

    public void setRoamingAble(String roamingAble) {
        this.roamingAble = roamingAble;
    }

    public String getVestInDepId() {
        return vestInDepId;
    }

    public void setVestInDepId(String vestInDepId) {
        this.vestInDepId = vestInDepId;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }
}
