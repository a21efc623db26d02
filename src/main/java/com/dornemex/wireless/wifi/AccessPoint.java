package com.dornemex.wireless.wifi;

/**
 * A Wi-Fi network that the app can connect to.
 */
public class AccessPoint {
}
