/*
 * Presenter contract adding the getDefHead and getRandNick requests to the base teardown hook.
 */
package com.dornemex.wireless.mvp.presenter;

public interface IDefHeadPresenter extends IBasePresenter {
    void getDefHead();

    void getRandNick();
}
