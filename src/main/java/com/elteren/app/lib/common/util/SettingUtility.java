package com.elteren.app.lib.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.elteren.app.lib.common.inter.AuthBase;

/**
 * The library's stored settings: the portal host that overrides AppConfig's, the last probe's
 * answer and code, and what the last log-in saved (user, AC address, user address).
 */
public class SettingUtility {

    private static SharedPreferences settings() {
        return AuthBase.context.getSharedPreferences("portal_auth", Context.MODE_PRIVATE);
    }

    private static String get(String key) {
        return settings().getString(key, "");
    }

    private static void set(String key, String value) {
        settings().edit().putString(key, value).apply();
    }

    public static String getHost() {
        return get("host");
    }

    public static void setHost(String host) {
        set("host", host);
    }

    public static void setApInfo(String apInfo) {
        set("apInfo", apInfo);
    }

    public static void setHttpCode(String httpCode) {
        set("httpCode", httpCode);
    }

    public static void setUserInfo(String userInfo) {
        set("userInfo", userInfo);
    }

    public static String getWlanacip() {
        return get("wlanacip");
    }

    public static void setWlanacip(String wlanacip) {
        set("wlanacip", wlanacip);
    }

    public static String getWlanuserip() {
        return get("wlanuserip");
    }

    public static void setWlanuserip(String wlanuserip) {
        set("wlanuserip", wlanuserip);
    }

    /** The AC's name in the portal redirect that the last probe saved. */
    public static String getWlanacname() {
        for (String param : get("apInfo").substring(get("apInfo").indexOf('?') + 1).split("&")) {
            if (param.startsWith("wlanacname=")) {
                return param.substring("wlanacname=".length());
            }
        }
        return "";
    }
}
