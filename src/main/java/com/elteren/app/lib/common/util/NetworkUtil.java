/*
 * Reports whether the active network is connected, and whether it is Wi-Fi or mobile data, as
 * plain ints.
 */
package com.elteren.app.lib.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

    /** 1 on Wi-Fi, 2 on mobile data, 0 otherwise (or with no network). */
    public static int getNetType(Context context) {
        NetworkInfo network = active(context);
        if (network == null || !network.isConnected()) {
            return 0;
        }
        // A connected network of another type, such as Ethernet, also gives 0, the same as having
        // no network.
        return network.getType() == ConnectivityManager.TYPE_WIFI ? 1
                : network.getType() == ConnectivityManager.TYPE_MOBILE ? 2 : 0;
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo network = active(context);
        // Counts any connected type, so this can be true while getNetType gives 0.
        return network != null && network.isConnected();
    }

    private static NetworkInfo active(Context context) {
        return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    }
}
