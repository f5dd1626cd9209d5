/* Stand-in for the platform's RestfulQuery: the {messageId, version, parameter} request envelope. */
package com.xdja.pams.common.bean;

import com.xdja.framework.commons.utils.UUIDUtil;

public class RestfulQuery<T> {
    private String messageId;
    private String version;
    private T parameter;

    public static <T> RestfulQuery<T> getRestfulQuery(T parameter) {
        RestfulQuery<T> query = new RestfulQuery<>();
        query.setMessageId(UUIDUtil.random());
        query.setVersion("1.0");
        query.setParameter(parameter);
        return query;
    }

    public String getMessageId() { return messageId; }
    public void setMessageId(String messageId) { this.messageId = messageId; }
    public String getVersion() { return version; }
    public void setVersion(String version) { this.version = version; }
    public T getParameter() { return parameter; }
    public void setParameter(T parameter) { this.parameter = parameter; }
}
