/*
 * Presenter for the registration screen. It checks the phone input, requests a validation code and
 * sends the registration. inputValidate runs synchronously, writes hint resources into the view
 * and returns whether the phone is usable, without starting any request itself. Code requests
 * parse a BaseResp, while register receives the raw body as a string and reads retStatus and
 * retMsg from it as JSON. onDestroy clears iRegisterView, and the callbacks check it before
 * touching the view.
 */
package com.dornemex.wireless.community.presenter.impl;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.dornemex.wireless.R;
import com.dornemex.wireless.community.presenter.IBasePresenter;
import com.dornemex.wireless.community.presenter.IRegisterPresenter;
import com.dornemex.wireless.community.view.IRegisterView;
import com.dornemex.wireless.okhttp.Api;
import com.dornemex.wireless.okhttp.http.HttpCallBack;
import com.dornemex.wireless.utils.StringUtils;
import com.dornemex.wireless.utils.ToastUtil;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import wireless.libs.model.BaseResp;

public class RegisterPresenterimpl implements IRegisterPresenter, IBasePresenter{

    private IRegisterView iRegisterView;
    private String TAG = "RegisterPresenterimpl";

    public RegisterPresenterimpl(IRegisterView iRegisterView, Activity context){
        this.iRegisterView = iRegisterView;
    }


    @Override
    public boolean inputValidate() {
        // Starts as valid and turns false on the first failing check. Empty and malformed numbers
        // get different hint strings, and only one hint is set per call, with emptiness checked
        // first.
        boolean bValid = true;
        // iRegisterView is read here without a null check, so this must run while the view is
        // attached.
        String strPhoneNumber = iRegisterView.getPhone();
        if ( StringUtils.isEmpty(strPhoneNumber) ) {
            iRegisterView.setPhone(R.string.enter_phone);
            bValid = false;
        } else if ( !StringUtils.validatePhoneNumber(strPhoneNumber) ) {
            iRegisterView.setPhone(R.string.enter_right_phone);
            bValid = false;
        }

        return bValid;
    }


    @Override
    public void getValidateCode(String phone, String uuid, String type) {
        Api.getInstance().validateCode(phone, uuid, type, new HttpCallBack<BaseResp>() {
            @Override
            public void onSuccess(BaseResp baseResp) throws JSONException {
                Log.e(TAG,String.valueOf(baseResp));
                // Returns early once the view is gone, so no toast appears after onDestroy.
                if (iRegisterView == null) {
                    return;
                }
                if (baseResp != null) {
                    if (!StringUtils.isEmpty(baseResp.getRetStatus()) && baseResp.getRetStatus().equals("000")) {
                        iRegisterView.getValidateCodeSuccess(baseResp);
                    }else {
                        ToastUtil.show(baseResp.getRetMsg());
                        iRegisterView.getValidateCodeFailed();
                    }
                }else {
                    ToastUtil.show("获取验证码失败");
                    iRegisterView.getValidateCodeFailed();
                }
            }

            @Override
            public void onError(Call request, Exception e) {
                Log.e(TAG,String.valueOf(e.getMessage()));
                // Logging happens before this check, so an error is logged even after the view is
                // detached.
                if (iRegisterView == null) {
                    return;
                }
                ToastUtil.show("获取验证码失败");
                iRegisterView.getValidateCodeFailed();
            }
        });
    }

    @Override
    public void register(final Context context, final String username, String uuid, String code, String secret) {

        // No request is sent at all if the view has already been detached.
        if(iRegisterView != null) {
            // HttpCallBack<String> delivers the unparsed body, which is why the JSON is read by
            // hand below.
            Api.getInstance().register(username, uuid, code, secret, new HttpCallBack<String>() {
                @Override
                public void onSuccess(String result) throws JSONException {
                    if (!StringUtils.isEmpty(result)) {
                        // This log runs for any non-empty body, before the status is known.
                        Log.e("registerpresenter","注册成功");
                        // Parses the raw string into a JSONObject; onSuccess declares
                        // JSONException, so a parse error propagates from here.
                        JSONObject object = NBSJSONObjectInstrumentation.init(result);
                        // get returns Object, and equals against "000" holds only when retStatus
                        // is exactly that string.
                        if ("000".equals(object.get("retStatus"))) {
                            if (iRegisterView != null) {
                                iRegisterView.registerSuccess();
                            }
                        } else {
                            // retMsg is turned into text by concatenating it with an empty string.
                            ToastUtil.show(object.get("retMsg")+"");
                            if (iRegisterView != null){
                                iRegisterView.registerFailed();
                            }
                        }
                    } else if (iRegisterView != null) {
                        // An empty body uses showMiddle with the context passed to register and a
                        // string resource, rather than a server message.
                        ToastUtil.showMiddle(context, R.string.register_failed1);
                        iRegisterView.registerFailed();
                    }
                }

                @Override
                public void onError(Call request, Exception e) {
                    if (iRegisterView != null) {
                        // Transport errors reuse the same resource message and failure callback as
                        // an empty body.
                        ToastUtil.showMiddle(context, R.string.register_failed1);
                        iRegisterView.registerFailed();
                    }
                }
            });
        }
    }

    /**
     * destroy view
     */
    @Override
    public void onDestroy() {
        iRegisterView = null;
    }
}
