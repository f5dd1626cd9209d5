/* Stand-in for the platform's Util: JSON text, UTF-8 answers, dates and ids. */
package com.xdja.pams.common.util;

import com.alibaba.fastjson.JSON;
import com.xdja.framework.commons.utils.UUIDUtil;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.servlet.http.HttpServletResponse;

public class Util {
    public static String toJsonStr(Object object) {
        return JSON.toJSONString(object);
    }

    public static void writeUtf8JSON(HttpServletResponse response, String json) {
        write(response, "application/json;charset=UTF-8", json);
    }

    public static void writeUtf8Text(HttpServletResponse response, String text) {
        write(response, "text/plain;charset=UTF-8", text);
    }

    private static void write(HttpServletResponse response, String contentType, String body) {
        response.setContentType(contentType);
        try {
            response.getWriter().write(body == null ? "" : body);
            response.getWriter().flush();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static boolean varCheckEmp(String value) {
        return value == null || value.isEmpty();
    }

    /** "yyyy-MM-dd HH:mm:ss" to epoch milliseconds. */
    public static Long getLongDate(String dateTime) throws ParseException {
        return parseDate(dateTime, "yyyy-MM-dd HH:mm:ss").getTime();
    }

    public static Date parseDate(String text, String pattern) throws ParseException {
        return new SimpleDateFormat(pattern).parse(text);
    }

    public static String getDate(String pattern, Date date) {
        return new SimpleDateFormat(pattern).format(date);
    }

    public static String getUUID() {
        return UUIDUtil.random();
    }
}
