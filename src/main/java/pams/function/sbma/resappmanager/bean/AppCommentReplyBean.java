/*
 * Plain holder for one reply to an application comment: the reply's id and content, who wrote it,
 * and the ids of the original replier and original comment, all strings with no checks or
 * annotations.
 */
package pams.function.sbma.resappmanager.bean;

public class AppCommentReplyBean {
    /*应用评回复编号*/
	protected String arId;
	/*应用评回复内容*/
    protected String arrContent;
   
    protected String arrReplyerId;
    /**
     * Set independently of arrReplyerId and originArrId; nothing here checks that these ids refer
     * to the same thread.
     */
    protected String originReplyerId;
    /**初次创建main贴的应用评论编号*/
	protected String originArrId;
	
	public String getArId() {
		return arId;
	}
	
	public void setArId(String arId) {
		this.arId = arId;
	}

	public String getArrContent() {
		return arrContent;
	}

	public void setArrContent(String arrContent) {
		this.arrContent = arrContent;
	}

	public String getArrReplyerId() {
		return arrReplyerId;
	}

	public void setArrReplyerId(String arrReplyerId) {
		this.arrReplyerId = arrReplyerId;
	}

	public String getOriginReplyerId() {
		return originReplyerId;
	}

	public void setOriginReplyerId(String originReplyerId) {
		this.originReplyerId = originReplyerId;
	}

	public String getOriginArrId() {
		return originArrId;
	}

	public void setOriginArrId(String originArrId) {
		this.originArrId = originArrId;
	}
	
}
