/* Stand-in for the platform's MessageManager. */
package com.xdja.pams.common.util;

import java.util.Locale;

import org.springframework.context.support.ResourceBundleMessageSource;

public class MessageManager {
    public static String getProMessage(ResourceBundleMessageSource source, String key) {
        return source.getMessage(key, null, key, Locale.getDefault());
    }
}
