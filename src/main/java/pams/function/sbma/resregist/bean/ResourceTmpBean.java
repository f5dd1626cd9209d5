/*
 * Carries one resource registration request: identifiers, descriptive fields, owner and approver
 * identifiers, an extension object and a list of field definitions. RegistResController builds it
 * from the request body with fastjson. It then overwrites the creator, department, owner and
 * approver values with those of the current operator before passing the bean to the service.
 * Whether resourceId is empty decides between adding a new application and updating an existing
 * one.
 */
package pams.function.sbma.resregist.bean;

import java.util.List;

public class ResourceTmpBean {

    private String resourceApplyId;

    /**
     * Left empty or null for a new registration, in which case the controller calls addResApply;
     * when it holds text, the controller calls updateResApply.
     */
    private String resourceId;
	
	private String name;              //资源名称

	private String dsId;              //数据源id

	/**
	 * Primitive int: when the JSON omits it, it stays 0, so 0 cannot be told apart from a missing
	 * value.
	 */
	private int  type;                //资源类型

	private String businessType;      //业务类型

	private String description;       //描述

	private String regionalismCode;   //地域编码

	/**
	 * Also a primitive int, defaulting to 0 when absent from the request.
	 */
	private int  openFlag;            //开放标识

	private String resourceType;      //资源种类

	private String networkCode;       //网络编码

	/**
	 * Any value the client sends here is replaced by the controller with the current operator's
	 * person id before the service call.
	 */
	private String creatorId;         //创建人ID
	
	private String creatorName;		  //创建人名称

	private String ownerDepCode;      //所属部门code

	private String ownerIdentifier;   //所属人账号Id

	/**
	 * The controller sets this to the same identifier as ownerIdentifier, the operator's own
	 * account identifier.
	 */
	private String approverIdentifier; //审核人账号Id

	/**
	 * Null unless the request carries an extension object.
	 */
	private ResourceExtension resourceExtension;   //其它资源信息

	/**
	 * Stored by reference as given; null when the request has no field list.
	 */
	private List<ResourceFields> resourceFields;    //资源字段

	public String getResourceApplyId() {
		return resourceApplyId;
	}

	public void setResourceApplyId(String resourceApplyId) {
		this.resourceApplyId = resourceApplyId;
	}

	/**
	 * 资源ID（修改时使用）
	 */
	public void setResourceId(String resourceId) {
		this.resourceId = resourceId;
	}

	/**
	 * 资源ID（修改时使用）
	 */
	public String getResourceId() {
		return resourceId;
	}

	/**
	 * 资源名称
	 */
	public void setName(String name) {
		this.name = name;
	}   
	/**
	 * 资源名称
	 */
	public String getName() {
		return name;
	}
	
	public void setDsId(String dsId) {
		this.dsId = dsId;
	}

	public String getDsId() {
		return dsId;
	}
	/**
	 * 资源类型
	 */
	public void setType(int type) {
		this.type = type;
	}
	/**
	 * 资源类型
	 */
	public int getType() {
		return type;
	}

	/**
	 * 业务类型
	 */
	public void setBusinessType(String businessType) {
		this.businessType = businessType;
	}   
	/**
	 * 业务类型
	 */
	public String getBusinessType() {
		return businessType;
	}

	/**
	 * 描述
	 */
	public void setDescription(String description) {
		this.description = description;
	}   
	/**
	 * 描述
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * 资源归属地域
	 */
	public void setRegionalismCode(String regionalismCode) {
		this.regionalismCode = regionalismCode;
	}	
	/**
	 * 资源归属地域
	 */
	public String getRegionalismCode() {
		return regionalismCode;
	}

	
	/**
	 * 开放标识
	 */
	public void setOpenFlag(int openFlag) {
		this.openFlag = openFlag;
	}
	/**
	 * 开放标识
	 */
	public int getOpenFlag() {
		return openFlag;
	}

	/**
	 * 资源种类
	 * @param resourceType
	 */
	public void setResourceType(String resourceType) {
		this.resourceType = resourceType;
	}

	/**
	 * 资源种类
	 * @return
	 */
	public String getResourceType() {
		return resourceType;
	}

	/**
	 * 网络编码
	 * @param networkCode
	 */
	public void setNetworkCode(String networkCode) {
		this.networkCode = networkCode;
	}

	/**
	 * 网络编码
	 * @return
	 */
	public String getNetworkCode() {
		return networkCode;
	}

	/**
	 * 创建人
	 * @param creatorId
	 */
	public void setCreatorId(String creatorId) {
		this.creatorId = creatorId;
	}

	/**
	 * 创建人
	 * @return
	 */
	public String getCreatorId() {
		return creatorId;
	}
	
	public void setCreatorName(String creatorName) {  
		this.creatorName = creatorName;
	}	

	public String getCreatorName() {  
		return creatorName;
	}

	/**
	 * 所属组织code
	 * @param ownerDepCode
	 */
	public void setOwnerDepCode(String ownerDepCode) {
		this.ownerDepCode = ownerDepCode;
	}

	/**
	 * 所属组织code
	 * @return
	 */
	public String getOwnerDepCode() {
		return ownerDepCode;
	}

	/**
	 * 所属人账号id
	 * @param ownerIdentifier
	 */
	public void setOwnerIdentifier(String ownerIdentifier) {
		this.ownerIdentifier = ownerIdentifier;
	}

	/**
	 * 所属人账号id
	 * @return
	 */
	public String getOwnerIdentifier() {
		return ownerIdentifier;
	}

	public String getApproverIdentifier() {
		return approverIdentifier;
	}

	public void setApproverIdentifier(String approverIdentifier) {
		this.approverIdentifier = approverIdentifier;
	}

	public void setResourceExtension(ResourceExtension resourceExtension) {
		this.resourceExtension = resourceExtension;
	}

	public ResourceExtension getResourceExtension() {
		return resourceExtension;
	}

	public void setResourceFields(List<ResourceFields> resourceFields) {
		this.resourceFields = resourceFields;
	}

	public List<ResourceFields> getResourceFields() {
		return resourceFields;
	}
}
