package com.dornemex.wireless.wifi;

/**
 * The outcome of a step of connecting to a Wi-Fi network.
 */
public class WorkResult {
}
