/*
 * Pairs a data-source bean with a resource-info bean as one request body; both fields start null
 * and are only stored and returned.
 */
package pams.function.sbma.resregist.bean;

/**
 * 资源申请实体类
 */
public class ResourceContentReqBean {

    private ResourceDataSourceBean dataSource;

    private ResourceInfoBean resInfo;

    public ResourceDataSourceBean getDataSource() {
        return dataSource;
    }

    public void setDataSource(ResourceDataSourceBean dataSource) {
        this.dataSource = dataSource;
    }

    public ResourceInfoBean getResInfo() {
        return resInfo;
    }

    public void setResInfo(ResourceInfoBean resInfo) {
        this.resInfo = resInfo;
    }
}
