/*
 * Pairs an application id with its download count; Jackson skips unknown JSON keys, and an absent
 * count stays null rather than zero because the field is an Integer.
 */
package pams.function.sbma.resappmanager.bean;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AppCount {
    private String appId;
    private Integer downloadCount;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public Integer getDownloadCount() {
        return downloadCount;
    }

    public void setDownloadCount(Integer downloadCount) {
        this.downloadCount = downloadCount;
    }
}
