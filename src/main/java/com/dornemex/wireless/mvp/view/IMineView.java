package com.dornemex.wireless.mvp.view;

import wireless.libs.bean.vo.ImageUploadVo;
import wireless.libs.bean.vo.UserInfoVo;

public interface IMineView extends IBaseView {

    /**
     * Same name as in IDefHeadView, so one screen implementing both needs a single method.
     */
    void updateUserInfoSuccess();

    void applyImageUploadSuccess(ImageUploadVo mImageUploadVo);

    void getUserInfoSuccess(UserInfoVo mUserInfoVo);

    void getUserInfoFailed();

}
