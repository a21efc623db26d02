package com.dornemex.wireless.community.presenter;

/**
 * Basic Interface for P layer to do something,must implement
 */
public interface IBasePresenter {

    /**
     * Every presenter interface here extends this, so each must implement onDestroy.
     */
    void onDestroy();

}
