package com.elteren.app.lib.common.inter;

/**
 * The portal's address: the probe page, which answers plain content once the user is online and
 * redirects to the portal before; the auth calls are at /portal/{login,logout,reg} of its host.
 * SettingUtility's stored host overrides it.
 */
public class AppConfig {
    public static String defaultHost = "http://portal.example/probe";
    public static boolean debug = false;
}
