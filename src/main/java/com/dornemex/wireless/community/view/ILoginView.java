/*
 * Login screen contract: it supplies phone, secret and code input, and receives the token, the
 * code-request response, or failure.
 */
package com.dornemex.wireless.community.view;

import wireless.libs.model.BaseResp;

public interface ILoginView extends IBaseView {

    String getPhoneNumber();

    String getSecret();

    String getValidCode();

    void loginSuccess(String token);

    void loginFailed();

    void getValidCodeSuccess(BaseResp baseResp);

    void getValidCodeFailed();
}
