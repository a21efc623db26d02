/*
 * Presenter for the login screen. It requests a validation code and performs the login call,
 * mapping the server's retStatus onto ILoginView callbacks. On a "000" login, the phone and token
 * go to shared preferences and the full profile goes to the MainApplication singleton before
 * loginSuccess("000") is called, so the view can read the session from there. onDestroy clears
 * loginView, and responses that arrive afterwards are dropped by the null checks.
 */
package com.dornemex.wireless.community.presenter.impl;

import android.util.Log;

import com.dornemex.wireless.community.presenter.ILoginPresenter;
import com.dornemex.wireless.community.view.ILoginView;
import com.dornemex.wireless.config.MainApplication;
import com.dornemex.wireless.model.User;
import com.dornemex.wireless.okhttp.Api;
import com.dornemex.wireless.okhttp.http.HttpCallBack;
import com.dornemex.wireless.utils.SPUtils;
import com.dornemex.wireless.utils.StringUtils;
import com.dornemex.wireless.utils.ToastUtil;

import okhttp3.Call;

import org.json.JSONException;

import wireless.libs.model.BaseResp;

public class LoginPresenterimpl implements ILoginPresenter {
    private ILoginView loginView;
    private String TAG = "LoginPresenterimpl";

    public LoginPresenterimpl(ILoginView loginView){
        this.loginView = loginView;
    }
    @Override
    public void getValidCode(String phone,String uuid,String type) {
        // The type argument is passed to the Api unchanged; its values are chosen by the caller.
        Api.getInstance().validateCode(phone,uuid,type, new HttpCallBack<BaseResp>() {
            @Override
            public void onSuccess(BaseResp baseResp) throws JSONException {
                Log.e(TAG,baseResp.toString());
                // Only a non-empty "000" status counts as success. Any other value toasts the
                // server message and reports failure.
                if (!StringUtils.isEmpty(baseResp.getRetStatus())&&baseResp.getRetStatus().equals("000")){
                    loginView.getValidCodeSuccess(baseResp);
                }else {
                    ToastUtil.show(baseResp.getRetMsg());
                    if (loginView != null) {
                        loginView.getValidCodeFailed();
                    }
                }
            }

            @Override
            public void onError(Call request, Exception e) {
                Log.e(TAG,String.valueOf(e.getMessage()));
                ToastUtil.show("获取验证码失败");
                if (loginView != null) {
                    loginView.getValidCodeFailed();
                }
            }
        });
    }

    @Override
    public void login(final String phoneNumber,final String secret,final String validCode) {
        Api.getInstance().login(phoneNumber, secret, validCode, new HttpCallBack<BaseResp<User>>() {
            @Override
            public void onSuccess(BaseResp<User> user) throws JSONException {
                String retStat = user.getRetStatus();
                if (!StringUtils.isEmpty(retStat)&&retStat.equals("000")) {
                    User userVo = user.getRetBody();

                    // When the view is already gone, nothing is stored even on success, so a login
                    // that finishes after onDestroy leaves the session unchanged.
                    if (loginView != null) {
                        if (userVo != null) {
                            // Preferences keep phone and token across launches, separately from
                            // the in-memory singleton.
                            SPUtils.putForAgr("phone", phoneNumber);
                            SPUtils.putForAgr("token",userVo.token);
                            MainApplication.get().setUser(userVo);
                            MainApplication.get().setUid(userVo.uid + "");
                            MainApplication.get().setToken(userVo.token);
                            MainApplication.get().setmToken2(userVo.token);
                            // Login also stores the expiry time, which the profile refresh in
                            // IMinePresenterImpl does not set.
                            MainApplication.get().setExpire(userVo.expiretime);
                            // Empty fields become empty strings, so no previous user's value
                            // survives in the singleton.
                            if (!StringUtils.isEmpty(userVo.mobile))
                                MainApplication.get().setUserName(userVo.mobile);
                            else
                                MainApplication.get().setUserName("");
                            if (!StringUtils.isEmpty(userVo.headurl))
                                MainApplication.get().setHeadUrl(userVo.headurl);
                            else
                                MainApplication.get().setHeadUrl("");
                            if (!StringUtils.isEmpty(userVo.nickname))
                                MainApplication.get().setNick(userVo.nickname);
                            else
                                MainApplication.get().setNick("");
                            if (!StringUtils.isEmpty(userVo.usermac))
                                MainApplication.get().setUsermac(userVo.usermac);
                            else
                                MainApplication.get().setUsermac("");
                            if (!StringUtils.isEmpty(userVo.sex))
                                MainApplication.get().setSex(userVo.sex);
                            else
                                MainApplication.get().setSex("");
                            if (!StringUtils.isEmpty(userVo.roles))
                                MainApplication.get().setRoles(userVo.roles);
                            else
                                MainApplication.get().setRoles("");
                        }

                        if (loginView != null) {
                            // Called with "000" even when the body was null and nothing was
                            // stored.
                            loginView.loginSuccess("000");
                        }

                    }
                }else if(!StringUtils.isEmpty(retStat)&&retStat.equals("008")){
                    if (loginView != null) {
                        loginView.loginSuccess("008");
                    }
                } else {
                    ToastUtil.show(user.getRetMsg());
                    if (loginView != null) {
                        loginView.loginFailed();
                    }
                }
            }

            @Override
            public void onError(Call request, Exception e) {
                // Transport failures show a fixed message instead of the server's.
                ToastUtil.show("登录失败");
                if (loginView != null) {
                    loginView.loginFailed();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        if(loginView!=null){
            loginView =null;
        }
    }

}
