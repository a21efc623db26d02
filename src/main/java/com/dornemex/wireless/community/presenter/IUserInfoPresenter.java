/*
 * Presenter contract for updating the app user's profile fields and uploading a photo file.
 */
package com.dornemex.wireless.community.presenter;

public interface IUserInfoPresenter extends IBasePresenter {
    void updateAppUser(String userId, String wToken, String userName, String street, String sex);

    void uploadPhoto(String filename, String userId);
}
