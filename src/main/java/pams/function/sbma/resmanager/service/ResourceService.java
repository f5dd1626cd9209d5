/*
 * Declares the resource management operations (list, detail and publish-scope queries, scope and
 * roaming changes, putting a resource up or down) plus open-flag values 0 for private and 1 for
 * public.
 */
package pams.function.sbma.resmanager.service;

import com.alibaba.fastjson.JSONObject;

import pams.function.sbma.resapply.bean.ResourceApplyBean;

public interface ResourceService {

	/**
	 * 私有资源状态
	 */
	public static final int OPEN_FLAG_PRIVATE = 0;
	/**
	 * 公共资源状态
	 */
	public static final int OPEN_FLAG_PUBLIC = 1;


	JSONObject queryList(ResourceApplyBean queryBean);

	JSONObject queryById(String resourceId);

	JSONObject queryResourceScopeList(String resourceId);

	String setPublishScope(ResourceApplyBean bean);

	void setRoamingAble(String resourceId, String roamingAble, String vestInDepId) throws Exception;
    
	/**
	 * 资源上下架
	 */
	String upOrDown(ResourceApplyBean queryBean);
}
