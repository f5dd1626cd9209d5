/*
 * Describes a resource: the same descriptive and service strings as ResourceExtension, an Integer
 * paging status and a list of column beans. ResourceContentReqBean pairs it with a data source.
 * Every accessor stores or returns its value unchanged.
 */
package pams.function.sbma.resregist.bean;

import java.util.List;

/**
 * 资源信息
 *
 */
public class ResourceInfoBean {

    private String dataObjId;           //数据对象id

    private String desc;                //描述

    private String owner;               //所有人

    private String supportOpType;           //支持操作类型

    private String handler;             //资源调用处理人

    private String dataObjNo;           //获取资源信息

    private String servicesId;          //获得服务id

    private String serviceCode;         //服务码

    private String authorizeCode;       //授权码

    /**
     * Named nfPage, while ResourceExtension names its paging field nPage, so the two do not match
     * by name when values are copied or mapped between them.
     */
    private Integer nfPage;              //分页状态

    /**
     * The list reference is kept as given, not copied; it is null until set, so callers must check
     * it before iterating.
     */
    private List<ResourceInfoColumnBean> columns;   //资源字段

    public String getDataObjId() {
        return dataObjId;
    }

    public void setDataObjId(String dataObjId) {
        this.dataObjId = dataObjId;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getSupportOpType() {
        return supportOpType;
    }

    public void setSupportOpType(String supportOpType) {
        this.supportOpType = supportOpType;
    }

    /**
     * Returns null when the paging status was never set.
     */
    public Integer getNfPage() {
        return nfPage;
    }

    public void setNfPage(Integer nfPage) {
        this.nfPage = nfPage;
    }

    public List<ResourceInfoColumnBean> getColumns() {
        return columns;
    }

    /**
     * Later changes to the passed list show through getColumns, since the same reference is
     * stored.
     */
    public void setColumns(List<ResourceInfoColumnBean> columns) {
        this.columns = columns;
    }

    public String getHandler() {
        return handler;
    }

    public void setHandler(String handler) {
        this.handler = handler;
    }

    public String getDataObjNo() {
        return dataObjNo;
    }

    public void setDataObjNo(String dataObjNo) {
        this.dataObjNo = dataObjNo;
    }

    public String getServicesId() {
        return servicesId;
    }

    public void setServicesId(String servicesId) {
        this.servicesId = servicesId;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public String getAuthorizeCode() {
        return authorizeCode;
    }

    public void setAuthorizeCode(String authorizeCode) {
        this.authorizeCode = authorizeCode;
    }
}
