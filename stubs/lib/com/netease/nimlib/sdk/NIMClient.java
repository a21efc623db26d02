// Stand-in for the NetEase IM SDK (no registry serves it): the client's entry. Its services are kept one
// of each; the account logged in, the notification settings and the unread count live here. It
// talks to the IM server (the stand-in backend's host im-server.example) over HTTP.
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class NIMClient {
    private static final Map<Class<?>, Object> services = new HashMap<>();
    private static final Handler main = new Handler(Looper.getMainLooper());
    static String account;
    static boolean notification;
    static StatusBarNotificationConfig notificationConfig;

    @SuppressWarnings("unchecked")
    public static synchronized <T> T getService(Class<T> type) {
        try {
            if (!services.containsKey(type)) {
                services.put(type, type.newInstance());
            }
            return (T) services.get(type);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(type.getName(), e);
        }
    }

    public static void toggleNotification(boolean on) {
        notification = on;
    }

    public static void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
        notificationConfig = config;
    }

    /** The account logged in, or null. */
    public static String getAccount() {
        return account;
    }

    /** Sets the account that a successful log-in gives. */
    public static void loggedIn(String account) {
        NIMClient.account = account;
    }

    /**
     * Posts the form to the IM server on a background thread; the callback gets the reply's JSON on
     * the main thread, or onFailed with its code when the code is not 200, or onException.
     */
    public static void call(final String api, final Map<String, String> form, final RequestCallback<JSONObject> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final JSONObject reply = post(api, form);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (reply.optInt("code") == 200) {
                                callback.onSuccess(reply);
                            } else {
                                callback.onFailed(reply.optInt("code"));
                            }
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onException(e);
                        }
                    });
                }
            }
        }).start();
    }

    private static JSONObject post(String api, Map<String, String> form) throws Exception {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> field : form.entrySet()) {
            body.append(body.length() > 0 ? "&" : "").append(field.getKey()).append('=')
                    .append(URLEncoder.encode(String.valueOf(field.getValue()), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL("http://im-server.example/nimserver/" + api).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=utf-8");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes("UTF-8"));
        }
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                reply.write(buffer, 0, n);
            }
        }
        return new JSONObject(reply.toString("UTF-8"));
    }
}
