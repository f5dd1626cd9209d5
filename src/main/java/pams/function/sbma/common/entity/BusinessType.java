/*
 * Maps one row of T_SBMA_BUSINESS_TYPE as a JPA entity keyed by its code, with a name, a status
 * and an update time.
 */
package pams.function.sbma.common.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 业务类型
 */
@Entity
@Table(name = "T_SBMA_BUSINESS_TYPE")
public class BusinessType {
    /**
     * The key has no generator, so the caller assigns code before the entity is saved.
     */
    @Id
    @Column(name = "CODE")
    private String code;
    @Column(name = "NAME")
    private String name;
    /**
     * Boxed fields; status and lastUpdateTime stay null unless set, and this class never fills the
     * time itself.
     */
    @Column(name = "STATUS")
    private Integer status;
    @Column(name = "LAST_UPDATE_TIME")
    private Long lastUpdateTime;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(Long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }
}
