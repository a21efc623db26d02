package com.dornemex.wireless.community.presenter;

/**
 * Basic Interface for P layer to do something related with Login,P layer will implement
 */
public interface ILoginPresenter extends IBasePresenter {

    /**
     * The code request takes roomId, while login takes a communityId instead.
     */
    void getValidCode(String phone, String roomId, String deviceId);

    void login(String phone, String code, String communityId);
}
