/*
 * Both reads and writes view state: phone and code are read as String but set as int, and
 * getValidateCodeSuccess may throw JSONException.
 */
package com.dornemex.wireless.mvp.view;

import org.json.JSONException;

public interface IRegisterView extends IBaseView {

    void getValidateCodeSuccess(String response) throws JSONException;

    void registerSuccess();

    String getPhone();

    void setPhone(int phone);

    String getCode();

    void setCode(int code);

    void onValidateCodeFail();

}
