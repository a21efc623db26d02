package com.dornemex.wireless.imchat;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * The user's IM notification settings: on or off, and how (null until first saved).
 */
public class UserPreferences {

    public static boolean getNotificationToggle() {
        return Preferences.get().getBoolean("notification", true);
    }

    public static StatusBarNotificationConfig getStatusConfig() {
        return new Gson().fromJson(Preferences.get().getString("statusConfig", null), StatusBarNotificationConfig.class);
    }

    public static void setStatusConfig(StatusBarNotificationConfig config) {
        Preferences.get().edit().putString("statusConfig", new Gson().toJson(config)).apply();
    }
}
