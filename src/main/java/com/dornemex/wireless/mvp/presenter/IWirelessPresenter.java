/*
 * Presenter contract for connecting to Wi-Fi with name, code, phone, IMEI, type, BSSID and MAC,
 * fetching weather news and reporting click counts.
 */
package com.dornemex.wireless.mvp.presenter;

/**
 * 网络连接逻辑
 */

public interface IWirelessPresenter extends IBasePresenter {
    void wifiConnect(String name, String code, String phone, String imei, String type,
                     String bssid, String mac);

    void weatherNews();

    void clickCount(int id, int subId, String type);
}
