package com.dornemex.wireless.community.presenter.impl;

import com.dornemex.wireless.community.presenter.IGeneratePresenter;
import com.dornemex.wireless.community.view.IVistorBasemessage;

public class GenerateAutorizedNumberImpl implements IGeneratePresenter {
    private IVistorBasemessage view;
    public GenerateAutorizedNumberImpl(IVistorBasemessage view){
        this.view = view;
    }

    @Override
    public void generateAuthorizedNumber(String vistorName , String vistorPhone, String startTime, String endTime, int times) {
    }

    @Override
    public void onDestroy() {

    }
}
