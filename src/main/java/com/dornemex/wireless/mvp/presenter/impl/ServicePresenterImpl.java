package com.dornemex.wireless.mvp.presenter.impl;

import com.dornemex.wireless.mvp.presenter.IServicePresenter;
import com.dornemex.wireless.mvp.view.IServiceView;

/**
 * The Service tab's presenter. The servers have no "find" call, so getFind reports nothing.
 */
public class ServicePresenterImpl implements IServicePresenter {
    private IServiceView view;

    public ServicePresenterImpl(IServiceView view) {
        this.view = view;
    }

    @Override
    public void getFind() {
    }

    @Override
    public void onDestroy() {
        view = null;
    }
}
