/*
 * Presenter contract that sends a name, BSSID and coordinates in one wifiSpirited call.
 */
package com.dornemex.wireless.mvp.presenter;

public interface IWifiSpiritedPresenter extends IBasePresenter {
    void wifiSpirited(String name, String bssid, double longitude, double latitude);
}
