/*
 * Declares callbacks for a UserInfoVo, an ImageUploadVo, an argument-free update success and a
 * data-free failure of the user-info fetch.
 */
package com.dornemex.wireless.mvp.view;

import com.dornemex.wireless.model.ImageUploadVo;
import com.dornemex.wireless.model.UserInfoVo;

public interface IMineView extends IBaseView {

    void updateUserInfoSuccess();

    void applyImageUploadSuccess(ImageUploadVo mImageUploadVo);

    void getUserInfoSuccess(UserInfoVo mUserInfoVo);

    void getUserInfoFailed();

}
