/*
 * Maps one row of T_SBMA_REGIONALISM, with parentCode pointing at another row's code so the rows
 * form a tree. findParent and findChildren do not query the database. They scan whatever list the
 * caller passes, so the answer depends entirely on that list holding the related rows.
 */
package pams.function.sbma.common.entity;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 行政区划
 */
@Entity
@Table(name = "T_SBMA_REGIONALISM")
public class Regionalism {
    /**
     * Caller-assigned primary key with no generator; other rows refer to it through parentCode.
     */
    @Id
    @Column(name = "CODE")
    private String code;
    @Column(name = "NAME")
    private String name;
    @Column(name = "PARENT_CODE")
    private String parentCode;
    @Column(name = "STATUS")
    private Integer status;
    @Column(name = "LAST_UPDATE_TIME")
    private Long lastUpdateTime;

    /**
     * 在给定列表中查找上级，没有则返回null
     */
    public Regionalism findParent(List<Regionalism> all) {
        // Linear scan returning the first match, so duplicate codes resolve to the earliest; a
        // null parentCode never matches and yields null. Example: parentCode "A" over the list [B,
        // A] returns A on the second pass.
        for (Regionalism r : all) {
            if (r.getCode() != null && r.getCode().equals(parentCode)) {
                return r;
            }
        }
        return null;
    }

    /**
     * 在给定列表中查找直接下级
     */
    public List<Regionalism> findChildren(List<Regionalism> all) {
        // A new list on each call, empty when nothing matches; if this row's code is null, every
        // entry is skipped and the list is empty.
        List<Regionalism> children = new ArrayList<Regionalism>();
        for (Regionalism r : all) {
            // Only direct children match; reaching grandchildren needs another call on each child.
            if (code != null && code.equals(r.getParentCode())) {
                children.add(r);
            }
        }
        return children;
    }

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

    public String getParentCode() {
        return parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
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
