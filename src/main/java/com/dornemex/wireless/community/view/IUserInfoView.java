/*
 * Profile-editing contract that supplies the token and profile fields, and receives photo-upload
 * and update success; it has no showError.
 */
package com.dornemex.wireless.community.view;

import com.dornemex.wireless.model.ImageUploadVo;

public interface IUserInfoView {

    void uploadPhotoSuccess(ImageUploadVo imageUploadVo);


    String getToken();

    String getNickName();

    String getSex();

    String getHeadurl();

    void updateAppUserSuccess();

}
