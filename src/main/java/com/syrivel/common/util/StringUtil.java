/*
 * String helpers; isNotNullAndNotEmpty treats whitespace-only text as not empty.
 */
package com.syrivel.common.util;

public final class StringUtil {

    public static final String EMPTY_STRING = "";

    private StringUtil() {
    }

    public static boolean isNotNullAndNotEmpty(String value) {
        return value != null && value.length() > 0;
    }
}
