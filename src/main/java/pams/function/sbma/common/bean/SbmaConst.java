package pams.function.sbma.common.bean;

/**
 * 常量存放类
 */
public class SbmaConst {
	/**
	 * 地域行政编码数据类型
	 */
	public final static String regionalismCode = "regionalismCode";
	
	/**
	 * 同步省行政区划数据接口状态
	 */
	public final static String syncSodStatus = "syncSodStatus";
	
	/**
	 * 同步省行政区划数据接口请求周期
	 */
	public final static String syncSodCycle = "syncSodCycle";
	
	/**
	 * 证书有效期超时检查定时服务开关
	 */
	public final static String checkTokenStatus = "checkTokenStatus";
	/**
	 * 证书有效期超时检查定时循环周期
	 */
	public final static String checkTokenCycle = "checkTokenCycle";
	
	/**
	 * 应用证书提前预警时间 单位：天
	 */
	public final static String appTokenExpiredTime = "appTokenExpiredTime";
	/**
	 * 人员证书提前预警时间 单位：天
	 */
	public final static String userTokenExpiredTime = "userTokenExpiredTime";
	
	/**
	 * 省、运营商地址
	 */
	public final static String sodUrl = "sodUrl";
	
	/**
	 * 马上应用申请请求地址
	 */
	public final static String allopatic_apply_app = "/das/appScope/queryReport";
	
	/**
	 * 马上资源申请请求地址
	 */
	public final static String allopatic_apply_resource = "/das/resourceScope/queryReport";
	
	/**
	 * 马上应用申请回执推送地址
	 */
	public final static String allopatic_apply_app_notice = "/das/appScope/retryReport";
	
	/**
	 * 马上资源申请回执推送地址
	 */
	public final static String allopatic_apply_resource_notice = "/das/resourceScope/retryReport";
	
	/**
	 * 马上应用申请报告申请
	 */
	public final static String allopatic_apply_app_record = "/das/appScope/applyResult";
	
	/**
	 * 马上资源申请报告申请
	 */
	public final static String allopatic_apply_resource_record = "/das/resourceScope/applyResult";
	
	/**
	 * 资源类型code
	 */
	public final static String resourceTypeCode = "sbma_restype";
	
	/**
	 * 马上服务平台资源服务,协议+ip+port
	 */
	public final static String getDrsList = "/services/drsList";
	
	/**
	 * 异地应用服务接口
	 */
	public final static String getOtherPlaceAPPURL = "app/queryRoamAppList";
	
	/**
	 * 异地资源服务接口,获取异地资源地址
	 */
	public final static String getAlloPatryList = "/resource/allopatryList";
	
	/**
	 *异地资源服务接口,获取异地资源详情不带地址
	 *
	 */
	public final static String getAlloPatryDetail = "/resource/detail/addressLess";
	
	/**
	 * 获取地域行政url 
	 */
	public final static String getRegionalism = "/regionalism/list";
	
	/**
	 * 获取业务系统url 
	 */
	public final static String getBusinessType = "/businessType/list";
	/**
	 * 新增数据源请求标识
	 */
	public final static String addDatasourceUrl="/datasource/manager/add.do";
	
	/**
	 * 编辑数据源请求标识
	 */
	public final static String editDatasourceUrl = "/datasource/manager/edit.do";
	
	/**
	 * 删除数据源请求标识
	 */
	public final static String deleteDatasourceUrl = "/datasource/manager/delete.do";
	
	/**
	 * 获取数据源列表请求标识
	 */
	public final static String queryDatasourceUrl = "/datasource/manager/list.do";
	
	/**
	 * 根据类型获取数据源请求标识
	 */
	public final static String queryDatasourceByTypeUrl = "/datasource/manager/queryResourceDatabaseList.do";
	
	/**
	 * 获取数据源详情请求标识
	 */
	public final static String queryDatasourceDetailUrl = "/datasource/manager/detail.do";
	
	/**
	 * 注册资源列表
	 */
	public final static String queryRegisterResUrl = "/resource/manager/queryResourceApplyList.do";
	/**
	 * 注册资源请求标识
	 */
	public final static String addResourceUrl= "/resource/manager/saveResourceApply.do";
	
	/**
	 * 修改注册资源请求标识
	 */
	public final static String updateResourceUrl = "/resource/manager/updateResourceApply.do";
	
	/**
	 * 获取注册资源详情请求标识
	 */
	public final static String queryResDetail = "/resource/manager/getResourceApplyById.do";
	
	/**
	 * 申请资源列表请求标识
	 */
	public final static String queryApplyResUrl = "/resource/manager/queryResourceApplyList.do";
	
	/**
	 * 报送资源列表请求标识
	 */
	public final static String queryRealResUrl = "/resource/manager/queryResourceList.do";
	
	/**
	 * 报送资源详情请求标识
	 */
	public final static String queryRealResDetailUrl = "/resource/manager/getResourceById.do";
	
	/**
	 * 资源审核请求标识
	 */
	public final static String reviewResourceUrl = "/resource/manager/review.do";
	
	/**
	 * 发行资源请求标识
	 */
	public final static String publishResourceUrl = "/resource/manager/publish.do";
	
	/**
	 * 资源上下架
	 */
	public final static String upDownResourceUrl = "/resource/manager/upOrDownStatus.do";
    
	/**
	 * 获取资源访问范围
	 */
	public final static String getResourceScopeUrl = "/resource/manager/getResourceScope.do";
    
	/**
	 * 设置资源访问范围
	 */
	public final static String setResourceScopeUrl = "/resource/manager/changeScope.do";
    
	/**
	 * 设置资源是否允许异地访问
	 */
	public final static String setResourceRoamingAbleUrl = "/resource/manager/editResourceRoaming.do";
	
	/**
	 * 设置业务系统应用服务单位
	 */
	public final static String setAppServiceDepUrl = "/appManagerControl/editAppDep.do";
	
	/**
	 * 设置注册资源服务单位
	 */
	public final static String setResServiceDepUrl = "/resource/manager/editResourceDep.do";
}
