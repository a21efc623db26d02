/*
 * Presenter contract with one request, getHeadLineMenu, beside the inherited teardown.
 */
package com.dornemex.wireless.mvp.presenter;

public interface IGetHeadLineMenuPresenter extends IBasePresenter {
    void getHeadLineMenu();
}
