/*
 * Holds one entry of a dictionary tree, linked to its parent entry by parentDictId, with a code, a
 * name and a note.
 */
package pams.function.sbma.dict.bean;

/**
 * MDP数据字典
 */
public class MdpDictBean {
    /**
     * The value that child entries store in their parentDictId.
     */
    private String dictId;
    /** 根节点的上级为0 */
    private String parentDictId;
    /**
     * Code, name and note are independent strings with no checks, so duplicates or nulls pass
     * through.
     */
    private String code;
    private String name;
    private String note;

    public String getDictId() {
        return dictId;
    }

    public void setDictId(String dictId) {
        this.dictId = dictId;
    }

    public String getParentDictId() {
        return parentDictId;
    }

    public void setParentDictId(String parentDictId) {
        this.parentDictId = parentDictId;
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

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
