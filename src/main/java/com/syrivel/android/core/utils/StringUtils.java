/*
 * Null-safe checks that strings hold at least one character.
 */
package com.syrivel.android.core.utils;

public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isNotNullAndNotEmpty(String value) {
        return value != null && value.length() > 0;
    }

    public static boolean isAllStringNotNullAndNotEmpty(String... values) {
        // With no arguments the loop never runs and the method returns true. The first null or
        // empty value returns false at once.
        for (String value : values) {
            if (!isNotNullAndNotEmpty(value)) {
                return false;
            }
        }
        return true;
    }
}
