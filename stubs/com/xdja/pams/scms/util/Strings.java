/* Stand-in for the platform's Strings. */
package com.xdja.pams.scms.util;

public class Strings {
    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    public static boolean isNotEmpty(String value) {
        return !isEmpty(value);
    }
}
