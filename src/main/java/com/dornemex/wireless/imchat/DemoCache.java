package com.dornemex.wireless.imchat;

import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * The IM account logged in, and the default notification settings.
 */
public class DemoCache {
    private static String account;

    public static void setAccount(String account) {
        DemoCache.account = account;
    }

    public static StatusBarNotificationConfig getNotificationConfig() {
        return new StatusBarNotificationConfig();
    }
}
