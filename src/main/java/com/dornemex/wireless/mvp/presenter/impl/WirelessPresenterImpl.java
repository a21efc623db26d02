package com.dornemex.wireless.mvp.presenter.impl;

import com.dornemex.wireless.mvp.presenter.IWirelessPresenter;
import com.dornemex.wireless.mvp.view.IBaseView;

/**
 * The Wi-Fi presenter that the Service tab holds. Nothing calls its Wi-Fi, weather or click
 * counting, and the servers have no calls of those forms, so they report nothing.
 */
public class WirelessPresenterImpl implements IWirelessPresenter {
    private IBaseView view;

    public WirelessPresenterImpl(IBaseView view) {
        this.view = view;
    }

    @Override
    public void wifiConnect(String name, String code, String phone, String imei, String type, String bssid,
                            String mac) {
    }

    @Override
    public void weatherNews() {
    }

    @Override
    public void clickCount(int id, int subId, String type) {
    }

    @Override
    public void onDestroy() {
        view = null;
    }
}
