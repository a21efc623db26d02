/*
 * Collects phone, password and SMS code from three fields and hands them to LoginPresenterimpl,
 * which answers through the ILoginView methods. The code link sends the phone number with a device
 * UUID and "0"; the login button sends all three fields. Only loginSuccess with status "000" moves
 * on. loginFailed and getValidCodeFailed do nothing, so errors reach the user only through
 * showError's toast. The presenter is made in onCreate and released in onDestroy.
 */
package com.dornemex.wireless.community.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.dornemex.wireless.R;
import com.dornemex.wireless.community.presenter.impl.LoginPresenterimpl;
import com.dornemex.wireless.community.view.ILoginView;
import com.dornemex.wireless.utils.DeviceUtils;
import com.dornemex.wireless.utils.LoginUtils;
import com.dornemex.wireless.utils.P2pTalkManager;
import com.dornemex.wireless.utils.ToastUtil;

import wireless.libs.model.BaseResp;

/**
 * Log-in with phone, password and SMS code. On success it puts the intercom on the AV server, returns
 * RESULT_OK to the screen that started it, and opens the screen that LoginUtils.isLogin kept, with its extras "loginType" and "param".
 */
public class LoginActivity extends Activity implements ILoginView, View.OnClickListener {
    private LoginPresenterimpl presenter;
    private EditText phone, secret, code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        phone = (EditText) findViewById(R.id.et_phone);
        secret = (EditText) findViewById(R.id.et_password);
        code = (EditText) findViewById(R.id.et_code);
        findViewById(R.id.tv_get_code).setOnClickListener(this);
        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.tv_register).setOnClickListener(this);
        presenter = new LoginPresenterimpl(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_get_code) {
            presenter.getValidCode(getPhoneNumber(), DeviceUtils.createUUID(this), "0");
        } else if (v.getId() == R.id.btn_login) {
            presenter.login(getPhoneNumber(), getSecret(), getValidCode());
        } else if (v.getId() == R.id.tv_register) {
            startActivity(new Intent(this, RegisterActivity.class));
        }
    }

    @Override
    public String getPhoneNumber() {
        return phone.getText().toString().trim();
    }

    @Override
    public String getSecret() {
        // The password is not trimmed, unlike the phone and the code, so any spaces typed in it
        // are sent as part of it.
        return secret.getText().toString();
    }

    @Override
    public String getValidCode() {
        return code.getText().toString().trim();
    }

    @Override
    public void loginSuccess(String status) {
        // Any other status leaves the screen open with its fields as typed.
        if (!"000".equals(status)) {
            return;
        }
        // Called before any next screen starts, so it runs whichever way the login continues.
        P2pTalkManager.getInstance().isOnLine();
        if (LoginUtils.activity_login != null) {
            Intent next = new Intent(this, LoginUtils.activity_login);
            next.putExtra("loginType", getIntent().getStringExtra("loginType"));
            next.putExtra("param", getIntent().getStringExtra("param"));
            // Cleared before starting the screen, so a later login does not reopen the same
            // screen.
            LoginUtils.activity_login = null;
            startActivity(next);
        }
        // The result is set whether or not a kept screen was opened, so the caller sees RESULT_OK
        // in both cases.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void loginFailed() {
    }

    @Override
    public void getValidCodeSuccess(BaseResp baseResp) {
        ToastUtil.show(getString(R.string.code_sent));
    }

    @Override
    public void getValidCodeFailed() {
    }

    @Override
    public void showError(int errorCode) {
        ToastUtil.showError(this, errorCode);
    }
}
