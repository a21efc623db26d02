/*
 * Presenter contract for reading and updating user info and uploading an image by path.
 */
package com.dornemex.wireless.mvp.presenter;

public interface IMinePresenter extends IBasePresenter {
    void getUserInfo();

    void updateUserInfo(String id, String content);

    void applyImageUpload(int requestCode, String imagePath);
}
