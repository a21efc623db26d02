/*
 * Shows the logout button only while needLogin() is false. A click sends the stored uid and token
 * to the logout API, and both the success and the error reply run loggedOut, so the local log-out
 * never depends on the server answering.
 */
package com.dornemex.wireless.community.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.dornemex.wireless.R;
import com.dornemex.wireless.config.MainApplication;
import com.dornemex.wireless.okhttp.Api;
import com.dornemex.wireless.okhttp.http.HttpCallBack;
import com.dornemex.wireless.utils.P2pTalkManager;
import com.dornemex.wireless.utils.ToastUtil;

import okhttp3.Call;

/**
 * Settings: logging out tells the server, forgets the session (and the intercom's log-in) and
 * returns RESULT_OK to the Mine page.
 */
public class SetActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        View logout = findViewById(R.id.btn_logout);
        logout.setOnClickListener(this);
        logout.setVisibility(MainApplication.get().needLogin() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        MainApplication app = MainApplication.get();
        Api.getInstance().logout(app.getUid(), app.getToken(), new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                loggedOut();
            }

            @Override
            public void onError(Call call, Exception e) {
                loggedOut();
            }
        });
    }

    private void loggedOut() {
        P2pTalkManager.getInstance().logOut();
        MainApplication.get().clearSession();
        ToastUtil.show(getString(R.string.logged_out));
        // setResult must come before finish for the calling page to receive RESULT_OK in its
        // onActivityResult.
        setResult(RESULT_OK);
        finish();
    }
}
