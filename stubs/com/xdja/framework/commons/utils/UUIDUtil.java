/* Stand-in for the platform's UUIDUtil (the platform that loads this module ships the real one). */
package com.xdja.framework.commons.utils;

import java.util.UUID;

public class UUIDUtil {
    public static String random() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
