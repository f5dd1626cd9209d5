/*
 * Holds one MDP reply: a state string that callers compare with RESPOSE_STATE_SUCCESS, and a
 * payload object that fastjson fills from the response body.
 */
package pams.function.sbma.resappmanager.bean;

/**
 * MDP操作结果：state为1表示成功，data为数据或失败原因
 */
public class PageBean {
    public static final String RESPOSE_STATE_SUCCESS = "1";

    private String state;
    private Object data;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
