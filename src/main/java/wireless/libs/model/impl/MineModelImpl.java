/*
 * Connects the account screens to the network layer. Each method starts one asynchronous request
 * and reports the outcome through the listener passed in. Image-upload requests go through
 * NetWorkWarpper. User-info reads and updates go through the Api singleton, and they send the uid
 * and token held by MainApplication rather than values from the caller.
 */
package wireless.libs.model.impl;

import com.dornemex.wireless.config.MainApplication;
import com.dornemex.wireless.utils.ToastUtil;

import okhttp3.Call;

import wireless.libs.bean.resp.ServerTip;
import com.dornemex.wireless.model.ImageUploadVo;
import com.dornemex.wireless.model.UserInfoVo;
import wireless.libs.model.BaseResp;
import wireless.libs.model.IMineModel;
import wireless.libs.network.HttpHandler;
import wireless.libs.network.request.NetWorkWarpper;
import wireless.libs.okhttp.Api;
import com.dornemex.wireless.okhttp.http.HttpCallBack;

public class MineModelImpl implements IMineModel {
    @Override
    public void applyImageUpload(int Size,String imageType,final onImageUploadListener listener) {
        // Only the success callback is overridden, so the listener hears back only when the upload
        // request succeeds.
        NetWorkWarpper.applyImageUpload( Size, imageType,new HttpHandler<ImageUploadVo>() {
            @Override
            public void onSuccess(ServerTip serverTip, ImageUploadVo imageUploadVo) {
                listener.onImageUploadSuccess(imageUploadVo);
            }
        });
    }

    /**
     * The request carries the logged-in uid and token from MainApplication, and the tuid argument
     * is not part of it.
     */
    @Override
    public void getUserInfo(int tuid, final onGetUserInfoListener listener) {
        Api.getInstance().getAppUser(MainApplication.get().getUid(),
                MainApplication.get().getmToken2(),
                new HttpCallBack<BaseResp<UserInfoVo>>(){
                    @Override
                    public void onSuccess(BaseResp<UserInfoVo> resp) {
                        // A retStatus of "0" counts as success and passes the body to the
                        // listener. Any other value, including null, shows a toast and reports
                        // failure.
                        if("0".equals(resp.getRetStatus())){
                            listener.onGetUserInfoSuccess(resp.getRetBody());
                         }else{
                            ToastUtil.show("获取用户信息失败");
                            listener.onGetUserInfoFailed();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // A transport error reports failure to the listener without showing a
                        // toast, unlike a non-zero status.
                        listener.onGetUserInfoFailed();
                    }
                });
    }

    @Override
    public void updateUserInfo(String headurl, String nickname, final onUpdateUserInfoListener listener) {
        Api.getInstance().updateAppUser(MainApplication.get().getUid(),
                headurl,	//	头像
                nickname,
                MainApplication.get().getmToken2(),

                new HttpCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // The response text is not inspected, so any success callback counts as a
                        // completed update.
                        listener.onUpdateUserInfoSuccess();
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // Only a toast is shown here, and the listener gets no failure callback.
                        ToastUtil.show("更新用户信息失败");
                    }
                });
    }
}
