package com.fenvifen.avconsdk.util;

/**
 * Reads the commands that arrive as user data: fields "KEY=VALUE", each ended by ';'. Spaces
 * around a field are ignored.
 */
public class CommonUtil {

    /**
     * The value of key in cmd, or "" when cmd has no such field (or key is empty).
     * For example getCMD("USERCMD=CALL;PEERNODEID=12;", "PEERNODEID") is "12".
     */
    public static String getCMD(String cmd, String key) {
        if (cmd == null || key == null || key.length() == 0) {
            return "";
        }
        for (String field : cmd.split(";")) {
            int eq = field.indexOf('=');
            if (eq > 0 && field.substring(0, eq).trim().equals(key)) {
                return field.substring(eq + 1).trim();
            }
        }
        return "";
    }
}
