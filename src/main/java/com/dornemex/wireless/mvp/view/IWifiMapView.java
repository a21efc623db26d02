/*
 * Receives a WifiMapList on success; errors go through the inherited showError(int).
 */
package com.dornemex.wireless.mvp.view;

import wireless.libs.bean.resp.WifiMapList;

public interface IWifiMapView extends IBaseView {

    void getWifiMapSuccess(WifiMapList wifiMapList);
}
