/*
 * Serializable carrier for one application record, covering its apply, audit, publish, file,
 * status and count details, with plain getters and setters that do no validation, conversion or
 * copying. Jackson fills it from JSON and skips properties it has no field for. Every field is a
 * reference type with no initial value, so each stays null until set. Child pictures, resources
 * and permissions appear twice, as tmp-prefixed lists and unprefixed lists of the same Tmp types,
 * and nothing here keeps those pairs, the two file sizes or the two download counts in step.
 */
package pams.function.sbma.resappmanager.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * ignoreUnknown makes Jackson drop JSON keys that match no property here instead of failing the
 * whole read, so extra fields from a sender do not break deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class App implements Serializable {

    /**
     * Fixed value tied to this class's serialized form; keep it unchanged while stored or
     * transmitted instances must still deserialize, and change it only when old forms should be
     * rejected.
     */
    private static final long serialVersionUID = -4163349507579354513L;

    private String applyId;

    private String applyUserId;

    /**
     * Date is mutable and the setter keeps the caller's instance, so changing that Date afterwards
     * also changes this record; the same holds for auditTime, createTime and modifyTime.
     */
    private Date applyTime;

    /**
     * Status fields are free strings; this class enforces no set of allowed values for any of
     * them.
     */
    private String applyStatus;

    private String publishStatus;

    private String publishType;

    private String registerStatus;

    private String versionStatus;

    private String auditUserId;

    private Date auditTime;

    private String auditResult;

    /**
     * The same id also appears in appCount.appId; this class does not check that the two match.
     */
    private String appId;

    private String appName;

    private String appTypeId;

    private String appDescription;

    private String appLogoFileName;

    /**
     * Tag ids and tag names are separate strings; nothing here parses them or keeps their entries
     * matched.
     */
    private String appTagIds;

    private String appTagNames;

    private String appPackage;

    private String appVersion;

    private String appFileName;

    /**
     * Size kept as text, separate from the byte count in appFileSizeB; setting one never updates
     * the other, so code that changes the file must set both.
     */
    private String appFileSizeMB;

    private Long appFileSizeB;

    /**
     * Stored as given; this class does not compute the digest or check it against any file.
     */
    private String appFileMD5;

    private String updateFeatures;

    private String updateFileId;

    private String serverIp;

    private String appRecommendStatus;

    private String appLockStatus;

    private String appStatus;

    private String resStatus;

    private Date createTime;

    private String createUserId;

    private String createUserName;

    private Date modifyTime;

    /**
     * timestamp (Long) and lastUpdateTime (BigDecimal) are independent fields with no conversion
     * between them.
     */
    private Long timestamp;

    private BigDecimal lastUpdateTime;

    /**
     * Separate from appCount.downloadCount; the two can hold different numbers unless the caller
     * copies one into the other.
     */
    private Integer downloadCount;

    /**
     * Holds the AppCount instance passed to the setter, or null when none was set.
     */
    private AppCount appCount;

    /**
     * The tmp-prefixed lists and the unprefixed lists below share element types but are distinct
     * fields, so filling one pair leaves the other null.
     */
    private List<TmpAppPicture> tmpAppPictures;

    private List<TmpAppRes> tmpAppRes;

    private List<TmpAppUsesPermission> tmpAppUsesPermission;

    private List<TmpAppPicture> appPictures;

    private List<TmpAppRes> appRes;

    private List<TmpAppUsesPermission> appUsesPermission;
    //应用的乐观锁版本值
    private String lockVersion;

    //应用类型 0 app市场应用 1 androidSDK framework应用 2 androidSDK client应用

    private String appFlag;

    /**
     * Returns the flag as text, so checks must compare strings such as "0" rather than numbers;
     * null when unset.
     */
    public String getAppFlag() {
        return appFlag;
    }

    public void setAppFlag(String appFlag) {
        this.appFlag = appFlag;
    }


    public String getApplyId() {
        return applyId;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public String getApplyUserId() {
        return applyUserId;
    }

    public void setApplyUserId(String applyUserId) {
        this.applyUserId = applyUserId;
    }

    public Date getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(Date applyTime) {
        this.applyTime = applyTime;
    }

    public String getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(String applyStatus) {
        this.applyStatus = applyStatus;
    }

    public String getPublishStatus() {
        return publishStatus;
    }

    public void setPublishStatus(String publishStatus) {
        this.publishStatus = publishStatus;
    }

    public String getRegisterStatus() {
        return registerStatus;
    }

    public void setRegisterStatus(String registerStatus) {
        this.registerStatus = registerStatus;
    }

    public String getVersionStatus() {
        return versionStatus;
    }

    public void setVersionStatus(String versionStatus) {
        this.versionStatus = versionStatus;
    }

    public String getAuditUserId() {
        return auditUserId;
    }

    public void setAuditUserId(String auditUserId) {
        this.auditUserId = auditUserId;
    }

    public Date getAuditTime() {
        return auditTime;
    }

    public void setAuditTime(Date auditTime) {
        this.auditTime = auditTime;
    }

    public String getAuditResult() {
        return auditResult;
    }

    public void setAuditResult(String auditResult) {
        this.auditResult = auditResult;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppTypeId() {
        return appTypeId;
    }

    public void setAppTypeId(String appTypeId) {
        this.appTypeId = appTypeId;
    }

    public String getAppDescription() {
        return appDescription;
    }

    public void setAppDescription(String appDescription) {
        this.appDescription = appDescription;
    }

    public String getAppLogoFileName() {
        return appLogoFileName;
    }

    public void setAppLogoFileName(String appLogoFileName) {
        this.appLogoFileName = appLogoFileName;
    }

    public String getAppTagIds() {
        return appTagIds;
    }

    public void setAppTagIds(String appTagIds) {
        this.appTagIds = appTagIds;
    }

    public String getAppTagNames() {
        return appTagNames;
    }

    public void setAppTagNames(String appTagNames) {
        this.appTagNames = appTagNames;
    }

    public String getAppPackage() {
        return appPackage;
    }

    public void setAppPackage(String appPackage) {
        this.appPackage = appPackage;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getAppFileName() {
        return appFileName;
    }

    public void setAppFileName(String appFileName) {
        this.appFileName = appFileName;
    }

    public String getAppFileSizeMB() {
        return appFileSizeMB;
    }

    public void setAppFileSizeMB(String appFileSizeMB) {
        this.appFileSizeMB = appFileSizeMB;
    }

    public Long getAppFileSizeB() {
        return appFileSizeB;
    }

    public void setAppFileSizeB(Long appFileSizeB) {
        this.appFileSizeB = appFileSizeB;
    }

    public String getAppFileMD5() {
        return appFileMD5;
    }

    public void setAppFileMD5(String appFileMD5) {
        this.appFileMD5 = appFileMD5;
    }

    public String getUpdateFeatures() {
        return updateFeatures;
    }

    public void setUpdateFeatures(String updateFeatures) {
        this.updateFeatures = updateFeatures;
    }

    public String getUpdateFileId() {
        return updateFileId;
    }

    public void setUpdateFileId(String updateFileId) {
        this.updateFileId = updateFileId;
    }

    public String getServerIp() {
        return serverIp;
    }

    public void setServerIp(String serverIp) {
        this.serverIp = serverIp;
    }

    public String getAppRecommendStatus() {
        return appRecommendStatus;
    }

    public void setAppRecommendStatus(String appRecommendStatus) {
        this.appRecommendStatus = appRecommendStatus;
    }

    public String getAppLockStatus() {
        return appLockStatus;
    }

    public void setAppLockStatus(String appLockStatus) {
        this.appLockStatus = appLockStatus;
    }

    public String getAppStatus() {
        return appStatus;
    }

    public void setAppStatus(String appStatus) {
        this.appStatus = appStatus;
    }

    public String getResStatus() {
        return resStatus;
    }

    public void setResStatus(String resStatus) {
        this.resStatus = resStatus;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public Date getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(Date modifyTime) {
        this.modifyTime = modifyTime;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public Integer getDownloadCount() {
        return downloadCount;
    }

    public void setDownloadCount(Integer downloadCount) {
        this.downloadCount = downloadCount;
    }

    public AppCount getAppCount() {
        return appCount;
    }

    public void setAppCount(AppCount appCount) {
        this.appCount = appCount;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing elements through it
     * changes this record; the other list getters behave the same.
     */
    public List<TmpAppPicture> getTmpAppPictures() {
        return tmpAppPictures;
    }

    /**
     * Keeps the caller's list reference; later changes to that list show up here.
     */
    public void setTmpAppPictures(List<TmpAppPicture> tmpAppPictures) {
        this.tmpAppPictures = tmpAppPictures;
    }

    public List<TmpAppRes> getTmpAppRes() {
        return tmpAppRes;
    }

    public void setTmpAppRes(List<TmpAppRes> tmpAppRes) {
        this.tmpAppRes = tmpAppRes;
    }

    public List<TmpAppUsesPermission> getTmpAppUsesPermission() {
        return tmpAppUsesPermission;
    }

    public void setTmpAppUsesPermission(
            List<TmpAppUsesPermission> tmpAppUsesPermission) {
        this.tmpAppUsesPermission = tmpAppUsesPermission;
    }

    /**
     * Typed with TmpAppPicture like getTmpAppPictures, so the same element objects can move
     * between the two lists without conversion.
     */
    public List<TmpAppPicture> getAppPictures() {
        return appPictures;
    }

    public void setAppPictures(List<TmpAppPicture> appPictures) {
        this.appPictures = appPictures;
    }

    public List<TmpAppRes> getAppRes() {
        return appRes;
    }

    public void setAppRes(List<TmpAppRes> appRes) {
        this.appRes = appRes;
    }

    public List<TmpAppUsesPermission> getAppUsesPermission() {
        return appUsesPermission;
    }

    public void setAppUsesPermission(
            List<TmpAppUsesPermission> appUsesPermission) {
        this.appUsesPermission = appUsesPermission;
    }

    /**
     * Kept as a String here, whereas GreyAppParam carries lockVersion as an Integer, so passing
     * the value between them needs a conversion.
     */
    public String getLockVersion() {
        return lockVersion;
    }

    public void setLockVersion(String lockVersion) {
        this.lockVersion = lockVersion;
    }

    /**
     * BigDecimal allows fractional or very large values without the range limit of the Long
     * timestamp.
     */
    public BigDecimal getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(BigDecimal lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public String getPublishType() {
        return publishType;
    }

    public void setPublishType(String publishType) {
        this.publishType = publishType;
    }
}
