/*
 * Presenter contract for user data: fetching user and consult info, updating user info, applying
 * for image upload, and fetching the hot wire phone.
 */
package com.dornemex.wireless.community.presenter;

public interface IMinePresenter extends IBasePresenter {

    void getUserInfo(String userId, String wToken);

    void getConsultInfo(String userId, String wToken);

    void updateUserInfo(String userId, String wToken, String filename, String userName);

    /**
     * Takes userId as an int, unlike the String ids used elsewhere here.
     */
    void applyImageUpload(int userId, String wToken);

    void getHotWirePhone();
}
