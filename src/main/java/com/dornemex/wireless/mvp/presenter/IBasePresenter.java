/*
 * Root presenter contract; the other presenter interfaces inherit its single onDestroy teardown
 * hook.
 */
package com.dornemex.wireless.mvp.presenter;

public interface IBasePresenter {
    void onDestroy();
}
