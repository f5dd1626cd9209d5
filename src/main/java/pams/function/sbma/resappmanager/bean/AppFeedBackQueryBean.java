/*
 * Query filters for application feedback by application name, feedback user name and feedback
 * type, added to whatever QueryBean carries; each filter stays null until set.
 */
package pams.function.sbma.resappmanager.bean;

import com.xdja.pams.common.bean.QueryBean;

/**
 * description:用于实现数据查询，作为业务对象的数据对象，实现对象属性复用 <br>
 */
public class AppFeedBackQueryBean extends QueryBean {
    /**查询使用的应用名称*/
    protected String appName;
    /**查询使用的反馈用户名*/
    protected String feedbackUserName;
    /**反馈类型*/
    protected String feedBackType;

    public String getAppName() {
        return appName;
    }
    public void setAppName(String appName) {
        this.appName = appName;
    }
    public String getFeedbackUserName() {
        return feedbackUserName;
    }
    public void setFeedbackUserName(String feedbackUserName) {
        this.feedbackUserName = feedbackUserName;
    }
    /**
     * Property name is feedBackType with a capital B, unlike feedbackUserName, so binding or
     * mapping by name must use this exact spelling.
     */
    public String getFeedBackType() {
        return feedBackType;
    }
    public void setFeedBackType(String feedBackType) {
        this.feedBackType = feedBackType;
    }
}
