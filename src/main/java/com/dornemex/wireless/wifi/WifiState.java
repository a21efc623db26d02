package com.dornemex.wireless.wifi;

/**
 * The state of the phone's Wi-Fi connection.
 */
public enum WifiState {
}
