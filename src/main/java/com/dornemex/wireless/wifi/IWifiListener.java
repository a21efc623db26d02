/*
 * Receives Wi-Fi callbacks: an AccessPoint's auth error, the AccessPoint list, WifiState changes
 * given as old and new values, and RSSI updates.
 */
package com.dornemex.wireless.wifi;

import java.util.List;

public interface IWifiListener {
    public void onAuthError(AccessPoint ap);
    public void onListChanged(List<AccessPoint> aps);
    public void onStateChanged(WifiState old,WifiState n);
    public void onRSSIChanged(int rssi);
}
