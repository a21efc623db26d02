/*
 * Turns a head, a body and optional extra parameters into one JSON text, {"head":..., "body":...},
 * and starts a task that sends it to /portal/<action> on the chosen host and reports through the
 * handler. Login and logout tasks get the AuthBase given to the constructor; register is static
 * and starts its task without one. newLoginTask and newLogoutTask return the text they handed to
 * the task.
 */
package com.elteren.app.lib.auth;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;

import com.elteren.app.lib.bl.handler.GenericRequestTask;
import com.elteren.app.lib.bl.handler.LoginTask;
import com.elteren.app.lib.bl.handler.SimpleRequestTask;
import com.elteren.app.lib.common.inter.AppConfig;
import com.elteren.app.lib.common.inter.AuthBase;
import com.elteren.app.lib.common.util.SettingUtility;
import com.elteren.app.lib.common.util.StringUtil;
import com.elteren.app.lib.protocol.ReqBody;
import com.elteren.app.lib.protocol.ReqHead;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

/**
 * Builds the portal's requests, {"head": ..., "body": ...} in JSON (a log-in's body carries the
 * portal's parameters too), and starts the task that posts each one and tells the handler.
 */
public class AuthClient {
    private final AuthBase auth;

    public AuthClient(AuthBase auth, Context context, Object options) {
        this.auth = auth;
    }

    public static String getMacAddress(Context context) {
        return connection(context).getMacAddress();
    }

    /** The phone's address on the Wi-Fi network, dotted. */
    public static String getIpAddress(Context context) {
        int ip = connection(context).getIpAddress();
        return (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >> 24 & 0xff);
    }

    private static WifiInfo connection(Context context) {
        return ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
    }

    public String newLoginTask(Handler handler, Map<String, String> params, ReqHead head, ReqBody body,
                               Context context, int timeout) {
        String request = request(head, body, params);
        // params is copied into a new HashMap, so it must not be null here, even though request
        // accepts null.
        new LoginTask(handler, url("login"), request, new java.util.HashMap<>(params), body.custCode, context, timeout)
                .setAuth(auth).start();
        return request;
    }

    public String newLogoutTask(Handler handler, ReqHead head, ReqBody body, int timeout) {
        String request = request(head, body, null);
        new SimpleRequestTask(handler, url("logout"), request, timeout).setAuth(auth).setCustCode(body.custCode).start();
        return request;
    }

    public static void register(Handler handler, ReqHead head, ReqBody body, int timeout) {
        new GenericRequestTask(handler, url("reg"), request(head, body, null), timeout).setCustCode(body.custCode).start();
    }

    private static String request(ReqHead head, ReqBody body, Map<String, String> params) {
        Gson gson = new Gson();
        // Gson leaves out null fields by default, and a parameter with a field's name replaces
        // that field's value.
        JsonObject json = gson.toJsonTree(body).getAsJsonObject();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                json.addProperty(param.getKey(), param.getValue());
            }
        }
        JsonObject request = new JsonObject();
        request.add("head", gson.toJsonTree(head));
        request.add("body", json);
        return request.toString();
    }

    /** The action's address on the portal's host (the stored one, or AppConfig's). */
    private static String url(String action) {
        // A non-empty stored host wins over AppConfig.defaultHost.
        String host = StringUtil.isNotEmpty(SettingUtility.getHost()) ? SettingUtility.getHost() : AppConfig.defaultHost;
        try {
            // Resolving the absolute path drops the host's own path: for a host ending in /probe,
            // "login" keeps the scheme, host and port and gets the path /portal/login.
            return new URL(new URL(host), "/portal/" + action).toString();
        } catch (MalformedURLException e) {
            // A malformed host comes back unchanged and becomes the task's address.
            return host;
        }
    }
}
