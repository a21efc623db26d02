/*
 * Presenter contract that submits feedback content together with a contact string.
 */
package com.dornemex.wireless.mvp.presenter;

public interface IFeedBackPresenter extends IBasePresenter {
    void feedBack(String content, String contact);
}
