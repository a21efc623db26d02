/*
 * Reads phone, code and password from three fields and drives RegisterPresenterimpl with them. The
 * presenter reports back through the IRegisterView methods, and the messages passed to setPhone
 * and setCode appear as toasts in the middle of the screen. Both buttons first pass
 * presenter.inputValidate, and a successful registration closes the screen.
 */
package com.dornemex.wireless.community.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.dornemex.wireless.R;
import com.dornemex.wireless.community.presenter.impl.RegisterPresenterimpl;
import com.dornemex.wireless.community.view.IRegisterView;
import com.dornemex.wireless.utils.DeviceUtils;
import com.dornemex.wireless.utils.ToastUtil;

import wireless.libs.model.BaseResp;

/**
 * Registers an account with phone, SMS code and password; once registered the user is back on the
 * log-in screen.
 */
public class RegisterActivity extends Activity implements IRegisterView, View.OnClickListener {
    private RegisterPresenterimpl presenter;
    private EditText phone, code, secret;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        phone = (EditText) findViewById(R.id.et_phone);
        code = (EditText) findViewById(R.id.et_code);
        secret = (EditText) findViewById(R.id.et_password);
        findViewById(R.id.tv_get_code).setOnClickListener(this);
        findViewById(R.id.btn_register).setOnClickListener(this);
        presenter = new RegisterPresenterimpl(this, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // If validation fails, neither the code request nor the registration is sent. The same
        // check runs for both buttons.
        if (!presenter.inputValidate()) {
            return;
        }
        if (v.getId() == R.id.tv_get_code) {
            // The device UUID is sent with the code request and again with the registration.
            presenter.getValidateCode(getPhone(), DeviceUtils.createUUID(this), "0");
        } else {
            // Any click other than the code link registers, because only two views have this
            // listener.
            presenter.register(this, getPhone(), DeviceUtils.createUUID(this), getCode(), getSecret());
        }
    }

    @Override
    public String getPhone() {
        return phone.getText().toString().trim();
    }

    /** Shows the message about the phone number. */
    @Override
    public void setPhone(int message) {
        ToastUtil.showMiddle(this, message);
    }

    @Override
    public String getCode() {
        return code.getText().toString().trim();
    }

    @Override
    public void setCode(int message) {
        ToastUtil.showMiddle(this, message);
    }

    @Override
    public String getSecret() {
        // Not trimmed, so leading or trailing spaces count as part of the password.
        return secret.getText().toString();
    }

    @Override
    public void getValidateCodeSuccess(BaseResp baseResp) {
        ToastUtil.show(getString(R.string.code_sent));
    }

    @Override
    public void getValidateCodeFailed() {
    }

    @Override
    public void registerSuccess() {
        ToastUtil.show(getString(R.string.register_success));
        // finish drops this screen, so the screen that started it, such as log-in, shows again.
        finish();
    }

    @Override
    public void registerFailed() {
    }

    @Override
    public void showError(int errorCode) {
        ToastUtil.showError(this, errorCode);
    }
}
