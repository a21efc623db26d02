/*
 * Registration screen contract: it supplies phone, code and secret input, lets phone and code be
 * set, and receives the outcomes of requesting a code and of registering.
 */
package com.dornemex.wireless.community.view;

import wireless.libs.model.BaseResp;

public interface IRegisterView extends IBaseView {

    String getPhone();

    void setPhone(int phone);

    String getCode();

    void setCode(int code);

    String getSecret();

    void getValidateCodeSuccess(BaseResp baseResp);

    void getValidateCodeFailed();

    void registerSuccess();

    void registerFailed();

}
