package com.dornemex.wireless.utils;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.util.regex.Pattern;

public class StringUtils {
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /** True for a mainland mobile number: 11 digits starting with 13 to 19. */
    public static boolean validatePhoneNumber(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    /** Shows the text with the first occurrence of part1, and of part2 after it, in the colour. */
    public static void StringInterceptionChangeRed(TextView tv, String text, String part1, String part2, String color) {
        SpannableString span = new SpannableString(text);
        int from = 0;
        for (String part : new String[] {part1, part2}) {
            int start = isEmpty(part) ? -1 : text.indexOf(part, from);
            if (start >= 0) {
                span.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, start + part.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                from = start + part.length();
            }
        }
        tv.setText(span);
    }

    /** What is left of the total after the used count, or "" when either is not a number. */
    public static String subStractStr(String total, String used) {
        try {
            return String.valueOf(Integer.parseInt(total) - Integer.parseInt(used));
        } catch (NumberFormatException e) {
            return "";
        }
    }
}
