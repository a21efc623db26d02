package com.dornemex.wireless.community.presenter;

/**
 * Basic Interface for P layer to do something about main ,P layer will implement
 */

public interface IMainPresenter extends IBasePresenter {

    /**
     * This is the only operation beyond onDestroy, and it takes no arguments.
     */
    void checkUpdate();
}
