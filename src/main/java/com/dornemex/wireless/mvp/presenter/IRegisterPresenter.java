/*
 * Presenter contract for registration: fetch a validate code for a tel and type, validate input,
 * and register.
 */
package com.dornemex.wireless.mvp.presenter;

import android.content.Context;

public interface IRegisterPresenter extends IBasePresenter {
    void getValidateCode(String tel, String type);

    boolean inputValidate();

    void register(Context context, String tel, String pwd, String code);
}
