package com.fenvifen.avconsdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * The device's network facts that the SDK sends to its servers.
 */
public class NetWorkUtils {

    /**
     * The hardware address of the first network interface that has one, as "AA:BB:CC:DD:EE:FF",
     * or "" when none can be read.
     */
    public static String getMacAddress() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = nif.getHardwareAddress();
                if (mac == null || mac.length == 0) {
                    continue;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    sb.append(String.format("%02X", b));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            MLog.e("NetWorkUtils", "getMacAddress: " + e);
        }
        return "";
    }

    /**
     * "intranet" when the servers are reached on the intranet; otherwise the active connection:
     * "wifi", "mobile", or "none" without one.
     */
    public static String getNetworkType(Context context, boolean intranet) {
        if (intranet) {
            return "intranet";
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }
}
