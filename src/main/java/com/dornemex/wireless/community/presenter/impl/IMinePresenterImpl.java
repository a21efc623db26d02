/*
 * Presenter for the user's own page. It fetches the user profile, the hotline number and the
 * consult identity through the shared Api singleton and reports to an IMineView. The profile is
 * written into the MainApplication singleton rather than handed to the view, so other screens read
 * uid, token, name and the other fields from there afterwards. onDestroy clears iMineView while
 * requests may still be in flight, and each callback checks the field before touching the view.
 */
package com.dornemex.wireless.community.presenter.impl;

import android.content.Context;
import android.util.Log;

import com.dornemex.wireless.R;
import com.dornemex.wireless.community.presenter.IMinePresenter;
import com.dornemex.wireless.community.view.IMineView;
import com.dornemex.wireless.config.MainApplication;
import com.dornemex.wireless.model.CounselorPatientModel;
import com.dornemex.wireless.model.HotPhone;
import com.dornemex.wireless.model.User;
import com.dornemex.wireless.okhttp.Api;
import com.dornemex.wireless.okhttp.http.HttpCallBack;
import com.dornemex.wireless.utils.P2pTalkManager;
import com.dornemex.wireless.utils.StringUtils;
import com.dornemex.wireless.utils.ToastUtil;

import okhttp3.Call;

import org.json.JSONException;

import wireless.libs.model.BaseResp;

public class IMinePresenterImpl implements IMinePresenter {

    /**
     * Public, and set to null by onDestroy; each use below is guarded by a null check.
     */
    public IMineView iMineView;
    /**
     * Used only to look up the logged string resource when the hotline request returns a
     * non-success status.
     */
    private Context context;
    private String TAG = "IminePresenterImpl";

    public IMinePresenterImpl(IMineView iMineView, Context context){
        this.iMineView = iMineView;
        this.context = context;
    }
    @Override
    public void applyImageUpload(int size, String format) {
    }

    @Override
    public void getUserInfo(String uid,String token) {
        // Success here notifies no view method; the result lands only in the application
        // singleton, and only the error path calls iMineView.
        Api.getInstance().getAppUser(uid, token, new HttpCallBack<BaseResp<User>>() {
            @Override
            public void onSuccess(BaseResp<User> user) throws JSONException {
                if (user != null) {
                    // No status is checked: any response with a body is taken as the current user.
                    if (user.getRetBody() != null) {
                        User userVo = user.getRetBody();
                        MainApplication.get().setUser(userVo);
                        // uid is stored in its string form by concatenating it with an empty
                        // string.
                        MainApplication.get().setUid(userVo.uid+"");
                        MainApplication.get().setToken(userVo.token);
                        // The same token goes to both token setters, so readers of either get the
                        // fresh value.
                        MainApplication.get().setmToken2(userVo.token);
                        // Each optional field is replaced by an empty string when empty, so a
                        // previous user's value never lingers in the singleton.
                        if (!StringUtils.isEmpty(userVo.mobile)){
                            MainApplication.get().setUserName(userVo.mobile);
                            // The online check runs only when a mobile number is present.
                            P2pTalkManager.getInstance().isOnLine();
                        }else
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
                }

            }

            @Override
            public void onError(Call request, Exception e) {
                if (iMineView != null) {
                    iMineView.getUserInfoFailed();
                }
            }
        });
    }

    @Override
    public void getHotWirePhone() {
        Api.getInstance().hotWirePhone(new HttpCallBack<BaseResp<HotPhone>>() {
            @Override
            public void onSuccess(BaseResp<HotPhone> hotPhone) throws JSONException {
                if (hotPhone != null) {
                    String retstatus = hotPhone.getRetStatus();
                    // Success needs a non-empty status equal to "000". Any other status reports
                    // failure to the view and logs the string resource.
                    if (!StringUtils.isEmpty(retstatus)&&retstatus.equals("000")) {
                        if (iMineView != null) {
                            iMineView.getHotWirePhoneSuccess(hotPhone.getRetBody().getTelephone());
                        }
                    } else {
                        if (iMineView != null) {
                            iMineView.getHorWirePhoneFailed();
                        }
                        Log.e(TAG, context.getResources().getString(R.string.get_hotwire_phone));
                    }
                }
            }

            @Override
            public void onError(Call request, Exception e) {
                if (iMineView != null) {
                    iMineView.getHorWirePhoneFailed();
                }
            }
        });
    }

    @Override
    public void updateUserInfo(String uuid, String headurl, String nickname, String token) {
    }

    @Override
    public void getConsultInfo(String uid, String mobile) {
        Api.getInstance().getConsultInfo(uid, mobile, new HttpCallBack<BaseResp<CounselorPatientModel>>() {
            @Override
            public void onSuccess(BaseResp<CounselorPatientModel> resp) throws JSONException {
                // Putting the constant first means a null status counts as failure instead of
                // throwing.
                if ("000".equals(resp.getRetStatus())) {
                    if (iMineView != null) {
                        iMineView.getConsultInfoSuccess(resp.getRetBody());
                    }
                }else {
                    ToastUtil.show(resp.getRetMsg());
                    if (iMineView != null) {
                        iMineView.getConsultInfoFailed();
                    }
                }
            }

            @Override
            public void onError(Call request, Exception e) {
                // A transport error only toasts. Unlike a non-success status, it does not call
                // getConsultInfoFailed.
                ToastUtil.show("获取身份信息失败");
            }
        });
    }

    @Override
    public void onDestroy() {
        iMineView = null;
    }
}
