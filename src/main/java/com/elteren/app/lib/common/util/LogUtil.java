package com.elteren.app.lib.common.util;

import android.util.Log;

import com.elteren.app.lib.common.inter.AppConfig;

/** The library's log, tagged by the logging object's class; debug lines only when AppConfig.debug. */
public class LogUtil {

    public static void debug(Object tag, String msg) {
        if (AppConfig.debug) {
            Log.d(tag.getClass().getSimpleName(), String.valueOf(msg));
        }
    }

    public static void info(Object tag, String msg) {
        Log.i(tag.getClass().getSimpleName(), String.valueOf(msg));
    }
}
