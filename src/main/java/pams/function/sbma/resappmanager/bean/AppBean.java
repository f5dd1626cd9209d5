/*
 * Extends App with an MDP operator user id and a vest-in department id, with plain accessors. The
 * serialVersionUID is fixed at 1, so serialized forms stay readable across recompiles as long as
 * the fields stay compatible.
 */
package pams.function.sbma.resappmanager.bean;

/**
 * 应用查询条件及应用信息
 */
public class AppBean extends App {
    private static final long serialVersionUID = 1L;

    private String mdpOperatorUserId;
    private String vestInDepId;

    public String getMdpOperatorUserId() {
        return mdpOperatorUserId;
    }

    public void setMdpOperatorUserId(String mdpOperatorUserId) {
        this.mdpOperatorUserId = mdpOperatorUserId;
    }

    public String getVestInDepId() {
        return vestInDepId;
    }

    public void setVestInDepId(String vestInDepId) {
        this.vestInDepId = vestInDepId;
    }
}
