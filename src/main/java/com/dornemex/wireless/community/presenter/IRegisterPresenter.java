/*
 * Presenter contract for registration: checking input, requesting a validation code, and
 * registering a phone against a room and device.
 */
package com.dornemex.wireless.community.presenter;

import android.content.Context;

public interface IRegisterPresenter extends IBasePresenter {

    boolean inputValidate();

    void getValidateCode(String phone, String roomId, String deviceId);

    void register(Context context, String phone, String code, String roomId, String deviceId);
}
