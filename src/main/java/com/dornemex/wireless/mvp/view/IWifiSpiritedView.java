/*
 * Adds one argument-free success callback; the only error callback is the inherited showError.
 */
package com.dornemex.wireless.mvp.view;

public interface IWifiSpiritedView extends IBaseView {

    void wifiSpiritedSuccess();
}
