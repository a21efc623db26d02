/*
 * Asks the server for an app update and forwards the returned model to the IMainView. The model is
 * forwarded only when the wrapper, its body and the view are all non-null. The status code is not
 * examined, and errors are only logged, so the view hears nothing when the request fails.
 */
package com.dornemex.wireless.community.presenter.impl;

import android.util.Log;

import com.dornemex.wireless.community.presenter.IMainPresenter;
import com.dornemex.wireless.community.view.IMainView;
import com.dornemex.wireless.model.UpdateModel;
import com.dornemex.wireless.okhttp.Api;
import com.dornemex.wireless.okhttp.http.HttpCallBack;

import okhttp3.Call;

import org.json.JSONException;

import wireless.libs.model.BaseResp;

public class MainPresenterImpl implements IMainPresenter {
    private IMainView view;

    public MainPresenterImpl(IMainView view) {
        this.view = view;
    }

    @Override
    public void onDestroy() {
        if (view != null) {
            view = null;
        }
    }

    @Override
    public void checkUpdate() {
        Api.getInstance().checkUpdate(new HttpCallBack<BaseResp<UpdateModel>>() {

            @Override
            public void onSuccess(BaseResp<UpdateModel> updateModelBaseResp) throws JSONException {
                // A null wrapper or null body ends the callback silently, with no view call.
                if (updateModelBaseResp != null) {
                    if (updateModelBaseResp.getRetBody() != null) {
                        if (view != null) {
                            view.checkUpdateSuccess(updateModelBaseResp.getRetBody());
                        }
                    }
                }
            }

            @Override
            public void onError(Call request, Exception e) {
                // String.valueOf turns a null exception message into the text "null" before
                // logging.
                Log.e("MainPresenter", String.valueOf(e.getMessage()));
            }
        });
    }
}
