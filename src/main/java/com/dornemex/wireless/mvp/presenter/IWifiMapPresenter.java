/*
 * Presenter contract that loads Wi-Fi map data around a longitude and latitude.
 */
package com.dornemex.wireless.mvp.presenter;

public interface IWifiMapPresenter extends IBasePresenter {
    void getWifiMap(double longitude,double latitude);
}
