/*
 * Carries a request to set an app's gray release range: the app and application ids, a version
 * number, the range items, the person and department making it, and whether to add to the existing
 * range. It has accessors only and does not parse items or check the version.
 */
package pams.function.sbma.resappmanager.bean;

import java.util.List;

/**
 * 灰度发布范围表单
 */
public class AppUseAreaForm {
    private String appId;
    private String applyId;
    /**
     * Boxed, so it is null when a request omits it; it is passed through unchanged, and nothing
     * here compares it.
     */
    private Integer lockVersion;
    /** 范围项，格式为 类型:id，类型为 person、dep、police、sex、PERSON_TYPE */
    private List<String> appUseArea;
    /**
     * Set independently of vestInDepId; nothing here requires either one.
     */
    private String personId;
    private String vestInDepId;
    /** 是否往已有的灰度发布范围中添加 */
    private boolean addTo;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getApplyId() {
        return applyId;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public Integer getLockVersion() {
        return lockVersion;
    }

    public void setLockVersion(Integer lockVersion) {
        this.lockVersion = lockVersion;
    }

    public List<String> getAppUseArea() {
        return appUseArea;
    }

    public void setAppUseArea(List<String> appUseArea) {
        this.appUseArea = appUseArea;
    }

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getVestInDepId() {
        return vestInDepId;
    }

    public void setVestInDepId(String vestInDepId) {
        this.vestInDepId = vestInDepId;
    }

    public boolean isAddTo() {
        return addTo;
    }

    public void setAddTo(boolean addTo) {
        this.addTo = addTo;
    }
}
