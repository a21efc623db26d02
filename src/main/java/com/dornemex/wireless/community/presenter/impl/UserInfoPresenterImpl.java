/*
 * Drives the user-profile screen's two server calls, a profile update and a photo upload, and
 * turns each reply into a toast plus, on success, a callback on the attached view. Both requests
 * go through the shared Api singleton with an anonymous callback that reads the reply's status
 * code. The view reference is shared state: onDestroy clears it and every view callback checks it
 * for null, so a reply arriving after teardown only shows a toast through the stored context.
 */
package com.dornemex.wireless.community.presenter.impl;

import android.content.Context;
import android.util.Log;

import com.dornemex.wireless.R;
import com.dornemex.wireless.community.presenter.IUserInfoPresenter;
import com.dornemex.wireless.community.view.IUserInfoView;
import com.dornemex.wireless.model.ImageUploadVo;
import com.dornemex.wireless.okhttp.Api;
import com.dornemex.wireless.okhttp.http.HttpCallBack;
import com.dornemex.wireless.utils.StringUtils;
import com.dornemex.wireless.utils.ToastUtil;

import okhttp3.Call;

import org.json.JSONException;

import wireless.libs.model.BaseResp;

/********************************
 *  用户个人信息
 * ****************************
 */
public class UserInfoPresenterImpl implements IUserInfoPresenter{

    private Context context;
    private String TAG = "UserInfoPresenterImpl";
    public IUserInfoView userInfoView;

    public UserInfoPresenterImpl(IUserInfoView userInfoView, Context context) {
        this.userInfoView = userInfoView;
        this.context = context;
    }

    @Override
    public void onDestroy(){
        // Dropping the view lets late network replies skip the view callbacks; the context is
        // kept, so their toasts still show.
        userInfoView = null;
    }

    @Override
    public void updateAppUser(String uid, String headUrl, String nickname, String sex, String token) {
        Api.getInstance().updateAppUser(uid, headUrl, nickname, sex, token, new HttpCallBack<BaseResp>(){

            @Override
            public void onSuccess(BaseResp o) throws JSONException {
                    // Status handling: an empty code shows the failure toast; "000" shows success
                    // and notifies the view; "001" shows failure; "005" only logs the server
                    // message; any other code does nothing visible.
                    String retStatu = o.getRetStatus();
                if (StringUtils.isEmpty(retStatu)) {
                    ToastUtil.showMiddle(context, R.string.update_AppUser_Failed);
                } else {
                    if (retStatu.equals("000")) {
                        ToastUtil.showMiddle(context, R.string.update_AppUser_Success);
                        if (userInfoView != null) {
                            userInfoView.updateAppUserSuccess();
                        }
                    } else if (retStatu.equals("001")) {
                        ToastUtil.showMiddle(context, R.string.update_AppUser_Failed);
                    } else if (retStatu.equals("005")) {
                        Log.e(TAG, o.getRetMsg());
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                // Transport-level failures get the same failure text, shown with the error-style
                // toast rather than the centered one.
                ToastUtil.showError(context, R.string.update_AppUser_Failed);
            }
        });
    }

    @Override
    public void uploadPhoto(String loginToken, String path) {
        Api.getInstance().applyImageUpload(loginToken, path, new HttpCallBack<BaseResp<ImageUploadVo>>() {
            @Override
            public void onSuccess(BaseResp<ImageUploadVo> o) throws JSONException {
                // A null reply is treated like a failed upload.
                if (o != null) {
                    String reStatu = o.getRetStatus();
                    if (StringUtils.isEmpty(reStatu)) {
                        // With no status code, the server's own message is shown instead of a
                        // fixed string.
                        ToastUtil.showMiddle(context, o.getRetMsg());
                    } else {
                        if (reStatu.equals("000")) {
                            // The view receives the reply body, the uploaded-image data, before
                            // the success toast appears.
                            if (userInfoView != null) {
                                userInfoView.uploadPhotoSuccess(o.getRetBody());
                            }
                            ToastUtil.showMiddle(context, R.string.upload_Photo_Success);
                        } else {
                            ToastUtil.showMiddle(context, o.getRetMsg());
                        }
                    }
                } else {
                    ToastUtil.showMiddle(context, R.string.upload_Photo_Failed);
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                ToastUtil.showMiddle(context, R.string.upload_Photo_Failed);
                // Logs the same localized failure text, resolved through the context; the
                // exception itself is not logged.
                Log.e(TAG, context.getResources().getString(R.string.upload_Photo_Failed));
            }
        });
    }
}
