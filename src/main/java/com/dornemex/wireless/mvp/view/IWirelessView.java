/*
 * Pairs two operations with success and failure callbacks; only the weather success carries data,
 * a WeatherNewsList.
 */
package com.dornemex.wireless.mvp.view;

import wireless.libs.bean.resp.WeatherNewsList;

public interface IWirelessView extends IBaseView {

    void weatherNewsSuccess(WeatherNewsList weatherNewsList);

    void weatherNewsFailed();

    void wifiConnectSuccess();

    void wifiConnectFailed();
}
