/*
 * Carries one review decision for a resource application. The client supplies the apply id, the
 * result and the reason. ResourceApplyController.approval then fills the approver, owner, owner
 * department and vest-in department fields from the logged-in operator.
 * ResourceApplyServiceImpl.review posts the whole bean as the JSON body of the review request. The
 * class holds no logic: every field is a plain String with a getter and a setter.
 */
package pams.function.sbma.resapply.bean;

/**
 * 资源审核相关的入参实体类
 */
public class ReviewResBean {
    /**
     * 资源申请ID
     */
    private String resourceApplyId;

    /**
     * 审核结果
     */
    private String reviewResult;

    /**
     * 审核原因
     */
    private String reviewReason;

    /**
     * 审核人
     */
    private String approverIdentifier;

    /**
     * 资源登记人
     */
    private String ownerIdentifier;

    /**
     * 登记人部门
     */
    private String ownerDepCode;

    /**
     * 归属部门
     */
    private String vestInDepId;

    public String getResourceApplyId() {
        return resourceApplyId;
    }

    public void setResourceApplyId(String resourceApplyId) {
        this.resourceApplyId = resourceApplyId;
    }

    public String getReviewResult() {
        return reviewResult;
    }

    public void setReviewResult(String reviewResult) {
        this.reviewResult = reviewResult;
    }

    public String getReviewReason() {
        return reviewReason;
    }

    public void setReviewReason(String reviewReason) {
        this.reviewReason = reviewReason;
    }

    public String getApproverIdentifier() {
        return approverIdentifier;
    }

    /**
     * The controller sets this and the owner identifier to the same operator identifier, or to the
     * literal "0" when that identifier is empty.
     */
    public void setApproverIdentifier(String approverIdentifier) {
        this.approverIdentifier = approverIdentifier;
    }

    public String getOwnerIdentifier() {
        return ownerIdentifier;
    }

    public void setOwnerIdentifier(String ownerIdentifier) {
        this.ownerIdentifier = ownerIdentifier;
    }

    public String getOwnerDepCode() {
        return ownerDepCode;
    }

    public void setOwnerDepCode(String ownerDepCode) {
        this.ownerDepCode = ownerDepCode;
    }

    public String getVestInDepId() {
        return vestInDepId;
    }

    public void setVestInDepId(String vestInDepId) {
        this.vestInDepId = vestInDepId;
    }
}
