/*
 * Adds one argument-free success callback to the integer error callback inherited from IBaseView.
 */
package com.dornemex.wireless.mvp.view;

public interface IFeedBackView extends IBaseView {

    void feedBackSuccess();
}
