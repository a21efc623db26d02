/*
 * A null-safe test for text with at least one character, whitespace included.
 */
package com.elteren.app.lib.common.util;

public class StringUtil {

    public static boolean isNotEmpty(String str) {
        return str != null && str.length() > 0;
    }
}
