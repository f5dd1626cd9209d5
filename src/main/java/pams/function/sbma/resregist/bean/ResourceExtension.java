/*
 * Holds a resource's extra descriptive and service details as plain strings plus one Integer
 * paging status. Each setter and getter stores or returns its value unchanged. ResourceTmpBean
 * carries one of these, so it gets filled whenever that bean is filled, such as when a
 * registration request is parsed from JSON.
 */
package pams.function.sbma.resregist.bean;

/***
 * 资源其它信息
 */

public class ResourceExtension {

    /**
     * All string fields start null and accept any value, including empty strings; nothing is
     * checked here.
     */
    private String dataObjId;           //数据对象id
    private String desc;                //描述
    private String supportOpType;         //支持操作类型
    private String owner;               //所有人
    /**
     * Boxed Integer, so it stays null when never set, unlike a primitive int; callers reading it
     * must allow for null.
     */
    private Integer nPage;              //分页状态
    private String servicesId;          //服务ID
    private String dataObjNo;           //获取资源信息
    private String authorizeCode;       //授权码
    private String serviceCode;         //服务码
    private String handler;             //处理人

    public void setDataObjId(String dataObjId) {
        this.dataObjId = dataObjId;
    }

    public String getDataObjId() {
        return dataObjId;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    public void setSupportOpType(String supportOpType) {
        this.supportOpType = supportOpType;
    }

    public String getSupportOpType() {
        return supportOpType;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getOwner() {
        return owner;
    }

    /**
     * Stores null as given; no default paging value is applied.
     */
    public void setNPage(Integer nPage) {
        this.nPage = nPage;
    }

    public Integer getNPage() {
        return nPage;
    }

    public void setServicesId(String servicesId) {
        this.servicesId = servicesId;
    }

    public String getServicesId() {
        return servicesId;
    }

    public void setDataObjNo(String dataObjNo) {
        this.dataObjNo = dataObjNo;
    }

    public String getDataObjNo() {
        return dataObjNo;
    }

    public void setAuthorizeCode(String authorizeCode) {
        this.authorizeCode = authorizeCode;
    }

    public String getAuthorizeCode() {
        return authorizeCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public void setHandler(String handler) {
        this.handler = handler;
    }

    public String getHandler() {
        return handler;
    }
}
