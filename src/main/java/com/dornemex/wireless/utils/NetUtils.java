/*
 * Classifies the active network as none, Wi-Fi or mobile; any connected type other than Wi-Fi,
 * Ethernet included, counts as MOBILE.
 */
package com.dornemex.wireless.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetUtils {

    public enum NetworkStatus {
        NONE, WIFI, MOBILE
    }

    public static NetworkStatus getNetworkState(Context context) {
        NetworkInfo info = activeNetwork(context);
        // A network that exists but is still connecting counts as NONE.
        if (info == null || !info.isConnected()) {
            return NetworkStatus.NONE;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NetworkStatus.WIFI : NetworkStatus.MOBILE;
    }

    public static boolean isNetworkAvailable(Context context) {
        return getNetworkState(context) != NetworkStatus.NONE;
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager service is treated like having no network.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
