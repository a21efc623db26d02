/*
 * Reads and writes the private "config" SharedPreferences file; get picks the typed getter from
 * the default's class, so a Boolean default reads a boolean, an Integer an int, and anything else
 * a string.
 */
package com.dornemex.wireless.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dornemex.wireless.config.MainApplication;

/**
 * The app's preferences ("config"). get answers in the type of its default.
 */
public class SPUtils {
    private static final String NAME = "config";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Writes through the application-wide context, so callers need no context of their own; apply
     * saves asynchronously.
     */
    public static void putForAgr(String key, String value) {
        sp(MainApplication.mcontext).edit().putString(key, value).apply();
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Context context, String key, T defaultValue) {
        SharedPreferences sp = sp(context);
        if (defaultValue instanceof Boolean) {
            return (T) Boolean.valueOf(sp.getBoolean(key, (Boolean) defaultValue));
        }
        if (defaultValue instanceof Integer) {
            return (T) Integer.valueOf(sp.getInt(key, (Integer) defaultValue));
        }
        // A Long or any other non-String default fails here with ClassCastException.
        return (T) sp.getString(key, (String) defaultValue);
    }
}
