package pams.function.sbma.resregist.bean;

/**
 * 资源信息组成部分
 */
public class ResourceDataSourceBean {
}
