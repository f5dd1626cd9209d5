/*
 * Query parameters for listing comments of one application: an application id and a text to match
 * comment content, added to whatever QueryBean carries; fields are protected so subclasses can
 * read them directly.
 */
package pams.function.sbma.resappmanager.bean;

import com.xdja.pams.common.bean.QueryBean;

/**
 * description:用于实现数据查询，作为业务对象的数据对象，实现对象属性复用 <br>
 */
public class AppCommentQueryBean extends QueryBean {

	/**应用编号*/
	protected String appId;
	/**应用评论查询内容*/
	protected String queryContent;
	 
	/**
	 * <li> 功能描述：获取应用编号</li>
	 * @return 应用编号
	 */
	public String getAppId() {
		return appId;
	}
	public void setAppId(String appId) {
		this.appId = appId;
	}
	public String getQueryContent() {
		return queryContent;
	}
	public void setQueryContent(String queryContent) {
		this.queryContent = queryContent;
	}
	
}
