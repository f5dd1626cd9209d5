/*
 * Query parameter holding one feedback id, added to the fields inherited from QueryBean; null
 * until set.
 */
package pams.function.sbma.resappmanager.bean;

import com.xdja.pams.common.bean.QueryBean;

/**
 * description:用于实现数据查询，作为业务对象的数据对象，实现对象属性复用 <br>
 */
public class AppFeedBackReplyQueryBean extends QueryBean {
    /**反馈编号*/
    protected String feedbackId;

    public String getFeedbackId() {
        return feedbackId;
    }

    public void setFeedbackId(String feedbackId) {
        this.feedbackId = feedbackId;
    }
}
