/*
 * Asynchronous operations on the user's own profile and avatar, each answering through a listener
 * passed with the call. Only onGetUserInfoListener has a failure callback. The upload and update
 * listeners declare success alone.
 */
package wireless.libs.model;

import com.dornemex.wireless.model.ImageUploadVo;
import com.dornemex.wireless.model.UserInfoVo;

/**
 * The user's own data on the hotspot server: profile and avatar upload.
 */
public interface IMineModel {

    void applyImageUpload(int size, String imageType, onImageUploadListener listener);

    void getUserInfo(int tuid, onGetUserInfoListener listener);

    void updateUserInfo(String headurl, String nickname, onUpdateUserInfoListener listener);

    interface onImageUploadListener {
        void onImageUploadSuccess(ImageUploadVo imageUploadVo);
    }

    interface onGetUserInfoListener {
        void onGetUserInfoSuccess(UserInfoVo userInfoVo);

        void onGetUserInfoFailed();
    }

    interface onUpdateUserInfoListener {
        void onUpdateUserInfoSuccess();
    }
}
