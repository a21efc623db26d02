package com.elteren.app.lib.common.inter;

import android.content.Context;
import android.os.Handler;

import java.util.HashMap;

/**
 * The authentication state shared by every instance: the context, the portal's parameters that the
 * probe found, the Wi-Fi network's SSID and the operator code.
 */
public abstract class AuthBase {
    public static Context context;
    protected static AuthBase auth;
    protected static HashMap<String, String> paramMap = new HashMap<>();
    protected static String ssid = "";
    protected static String vnoCode = "";

    protected abstract void login(Handler handler, String userName, String pwd, int timeout);

    public abstract void logout(Handler handler, String userName, int timeout);
}
