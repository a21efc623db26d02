/*
 * Requests a visitor licence code for the doors the view currently reports, and keeps the returned
 * model for later reads. generateAuthorizedNumber takes uid, token and community id from the
 * MainApplication singleton and asks the view for its door ids at call time. A "000" status with a
 * body stores the model before generateSuccess fires, so getAuthorizedNumber returns the new value
 * from that callback on. onDestroy only drops the view, so a late success still updates the stored
 * model.
 */
package com.dornemex.wireless.community.presenter.impl;

import com.dornemex.wireless.community.presenter.IGeneratePresenter;
import com.dornemex.wireless.community.view.IVistorBasemessage;
import com.dornemex.wireless.config.MainApplication;
import com.dornemex.wireless.model.AuthorizedNumberModel;
import com.dornemex.wireless.okhttp.Api;
import com.dornemex.wireless.okhttp.http.HttpCallBack;
import com.dornemex.wireless.utils.ToastUtil;

import okhttp3.Call;
import wireless.libs.model.BaseResp;

public class GenerateAutorizedNumberImpl implements IGeneratePresenter {
    private IVistorBasemessage view;
    /**
     * Set only by a successful response. A later success overwrites it, and a failure leaves the
     * previous value in place.
     */
    private AuthorizedNumberModel authorizedNumber;
    public GenerateAutorizedNumberImpl(IVistorBasemessage view){
        this.view = view;
    }

    /** Asks for a visitor's licence code to the doors the view chose, in the current community. */
    @Override
    public void generateAuthorizedNumber(String vistorName , String vistorPhone, String startTime, String endTime, int times) {
        MainApplication app = MainApplication.get();
        // times is sent as its decimal string, e.g. 3 becomes "3".
        Api.getInstance().getLiscenseCode(app.getUid(), app.getToken(), app.getCurrentCommunityId(), view.getDoorIds(),
                vistorName, vistorPhone, startTime, endTime, String.valueOf(times),
                new HttpCallBack<BaseResp<AuthorizedNumberModel>>() {
                    @Override
                    public void onSuccess(BaseResp<AuthorizedNumberModel> resp) {
                        // Both conditions are needed: a "000" status with no body falls through to
                        // the toast of the server message.
                        if ("000".equals(resp.getRetStatus()) && resp.getRetBody() != null) {
                            authorizedNumber = resp.getRetBody();
                            if (view != null) {
                                view.generateSuccess();
                            }
                        } else {
                            ToastUtil.show(resp.getRetMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtil.show("生成授权码失败");
                    }
                });
    }

    /** The licence code generated last, or null. */
    public AuthorizedNumberModel getAuthorizedNumber() {
        return authorizedNumber;
    }

    @Override
    public void onDestroy() {
        view = null;
    }
}
