package com.elteren.app.lib.common.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/** The Wi-Fi network that the phone is connected to. */
public class WifiHelper {
    private final WifiInfo connection;

    public WifiHelper(Context context) {
        connection = ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE))
                .getConnectionInfo();
    }

    /** The network's name, in quotes when it is text. */
    public String getSSID() {
        return connection.getSSID();
    }

    public String getBSSID() {
        return connection.getBSSID();
    }
}
