/* Stand-in for the platform's RestfulResult: the {code, message, data} answer envelope. */
package com.xdja.pams.common.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class RestfulResult<T> {
    private String messageId;
    private String version;
    private String code;
    private String message;
    private T data;

    public static <T> RestfulResult<T> create(String messageId, String version, String code, String message, T data) {
        RestfulResult<T> result = new RestfulResult<>();
        result.setMessageId(messageId);
        result.setVersion(version);
        result.setCode(code);
        result.setMessage(message);
        result.setData(data);
        return result;
    }

    /** Parses an answer, requires code "200" and returns its data object. */
    public static JSONObject checkCodeAndGetData(String json) {
        return checked(json).getJSONObject("data");
    }

    /** Parses an answer, requires code "200" and returns its data array. */
    public static JSONArray checkCodeAndGetDataList(String json) {
        return checked(json).getJSONArray("data");
    }

    private static JSONObject checked(String json) {
        JSONObject result = JSON.parseObject(json);
        if (result == null || !"200".equals(result.getString("code"))) {
            throw new IllegalStateException(result == null ? "empty answer" : result.getString("message"));
        }
        return result;
    }

    public String getMessageId() { return messageId; }
    public void setMessageId(String messageId) { this.messageId = messageId; }
    public String getVersion() { return version; }
    public void setVersion(String version) { this.version = version; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public T getData() { return data; }
    public void setData(T data) { this.data = data; }
}
