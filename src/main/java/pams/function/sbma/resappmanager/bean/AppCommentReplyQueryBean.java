/*
 * Query parameter holding one comment-reply id, added to whatever QueryBean carries; the field
 * stays null until set.
 */
package pams.function.sbma.resappmanager.bean;

import com.xdja.pams.common.bean.QueryBean;

/**
 * description:用于实现数据查询，作为业务对象的数据对象，实现对象属性复用 <br>
 */
public class AppCommentReplyQueryBean extends QueryBean {

	/**应用回复评论编号*/
	protected String arId;

	public String getArId() {
		return arId;
	}
	public void setArId(String arId) {
		this.arId = arId;
	}

}
