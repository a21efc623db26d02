/*
 * Presenter contract that looks up Wi-Fi for a coordinate and an array of BSSIDs.
 */
package com.dornemex.wireless.mvp.presenter;

/**
 * wifi 界面
 */

public interface IWifiManagerPresenter extends IBasePresenter {
    void getWifi(double longitude,double latitude,String[] bssid);
}
