/*
 * Receives a WifiList on success; the only error callback is the inherited showError.
 */
package com.dornemex.wireless.mvp.view;

import wireless.libs.bean.resp.WifiList;

public interface IWifiManagerView extends IBaseView {

    void getWifiSuccess(WifiList wifiList);
}
