/*
 * String helpers for extracting text: the part between two markers, a key=value attribute or the
 * n-th split field, plus a digits-only check. Each returns "" rather than null when nothing
 * matches.
 */
package com.fenvifen.avconsdk.util;

import android.text.TextUtils;

import com.fenvifen.annotation.NotProguard;

import java.util.regex.Pattern;

/**
 * 字符串操作工具
 *
 */
@NotProguard
public class StringUtil {

    /**
     * Text between the first str1 and the first str2: "[", "]", "a[bc]d" gives "bc". Returns ""
     * for empty srcStr, when str1 is absent, when str1's index is not below str2's, or when str2
     * starts inside str1.
     */
    public static String subString(String str1, String str2,
                                   String srcStr) {
        String retStr = "";
        if (TextUtils.isEmpty(srcStr)) {
            return retStr;
        }
        int startIndex = srcStr.indexOf(str1);
        int endIndex = srcStr.indexOf(str2);
        // A missing str2 makes endIndex -1, which the second test catches.
        if (startIndex < 0 || startIndex >= endIndex || startIndex + str1.length() > endIndex) {
            return retStr;
        }
        retStr = srcStr.substring(startIndex + str1.length(), endIndex);
        return retStr;
    }


    /**
     * Splits on splitRegex, then each part on "=". The first part with exactly two pieces and a
     * matching key wins. For example, "a=1;b=2", key "b", regex ";" gives "2". "k=v=w" has three
     * pieces and "k=" has one, so both are skipped.
     */
    public static String getAttribute(String srcStr, String key, String splitRegex) {
        String value = "";
        if (!TextUtils.isEmpty(srcStr)) {
            String[] attrs = srcStr.split(splitRegex);
            for (String attr : attrs) {
                if (attr != null) {
                    String[] kv = attr.split("=");
                    if (kv.length == 2 && TextUtils.equals(kv[0], key)) {
                        value = kv[1];
                        break;
                    }
                }
            }
        }
        return value;
    }


    /**
     * Zero-based field index: "x,y,z", 1, "," gives "y". An index at or above the field count
     * gives "".
     */
    public static String getAttribute(String srcStr, int index, String splitRegex) {
        String value = "";
        if (!TextUtils.isEmpty(srcStr)) {
            String[] attrs = srcStr.split(splitRegex);
            if (attrs.length > index) {
                value = attrs[index];
            }
        }
        return value;
    }

    /**
     * Accepts only unsigned ASCII digit strings of any length, so "-5" and "" fail while a value
     * too large for an int still passes.
     */
    public static boolean isIntNumber(String str) {
        return str != null && Pattern.matches("[0-9]+", str);
    }
}
