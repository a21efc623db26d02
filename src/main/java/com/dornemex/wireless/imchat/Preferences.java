/*
 * Stores the IM account and token as strings in the private preferences file "im". Writes use
 * apply, so they reach disk asynchronously. Needs MainApplication.mcontext, which is set in the
 * application's onCreate.
 */
package com.dornemex.wireless.imchat;

import android.content.Context;
import android.content.SharedPreferences;

import com.dornemex.wireless.config.MainApplication;

/**
 * The IM account and token, kept for the next start.
 */
public class Preferences {

    static SharedPreferences get() {
        return MainApplication.mcontext.getSharedPreferences("im", Context.MODE_PRIVATE);
    }

    public static void saveUserAccount(String account) {
        get().edit().putString("account", account).apply();
    }

    public static void saveUserToken(String token) {
        get().edit().putString("token", token).apply();
    }
}
