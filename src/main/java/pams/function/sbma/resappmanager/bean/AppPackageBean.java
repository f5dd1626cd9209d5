/*
 * Extends AppPackage with page-level fields: a sort direction, the last timestamp of the previous
 * query, a logo path, display names for the app, status and enabled flag, and an apply id. All are
 * plain strings or a Long set through setters, and Jackson skips unknown JSON keys.
 */
package pams.function.sbma.resappmanager.bean;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * description: 应用包信息  <br>
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AppPackageBean extends AppPackage {

    /**
     * Fixed so serialized instances of this subclass stay readable while the value is unchanged.
     */
    private static final long serialVersionUID = 5845946772588029500L;
    // 应用和应用包排序时间方向, 用于获取appId的上一个或下一个应用
    private String order;
    // 页面传参, 上一次查询的最后时间
    private Long lastTimestamp;
    // 应用主页展示用到的logo图路径
    private String appPicturePath;

    private String appName;

    /**
     * Display text only; setting it neither changes nor looks up any status code.
     */
    private String statusName;

    private String ifEnableName;

    /*******应用申请ID********/
    private String resApplyId;

    public String getResApplyId() {
        return resApplyId;
    }

    public void setResApplyId(String resApplyId) {
        this.resApplyId = resApplyId;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    /**
     * A Long, so it is null when the page sends no previous timestamp; callers must check for null
     * before unboxing.
     */
    public Long getLastTimestamp() {
        return lastTimestamp;
    }

    public void setLastTimestamp(Long lastTimestamp) {
        this.lastTimestamp = lastTimestamp;
    }

    public String getAppPicturePath() {
        return appPicturePath;
    }

    public void setAppPicturePath(String appPicturePath) {
        this.appPicturePath = appPicturePath;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getIfEnableName() {
        return ifEnableName;
    }

    public void setIfEnableName(String ifEnableName) {
        this.ifEnableName = ifEnableName;
    }
}
