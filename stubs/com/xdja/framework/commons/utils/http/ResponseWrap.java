/* Stand-in for the platform's ResponseWrap: the status and body of one HTTP answer. */
package com.xdja.framework.commons.utils.http;

public class ResponseWrap {
    private final int statusCode;
    private final String body;

    ResponseWrap(int statusCode, String body) {
        this.statusCode = statusCode;
        this.body = body;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getString() {
        return body;
    }
}
