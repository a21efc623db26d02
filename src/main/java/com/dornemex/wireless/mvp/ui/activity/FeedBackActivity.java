/*
 * Collects feedback text and a contact, refuses empty feedback with a toast, and posts both
 * through the shared Api client. A reply whose status is "000" shows a thanks toast and closes the
 * screen; any other status shows the server's message, and a network error shows a generic one. In
 * both failure cases the screen stays open for another try.
 */
package com.dornemex.wireless.mvp.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.dornemex.wireless.R;
import com.dornemex.wireless.community.view.IFeedBackView;
import com.dornemex.wireless.okhttp.Api;
import com.dornemex.wireless.okhttp.http.HttpCallBack;
import com.dornemex.wireless.utils.StringUtils;
import com.dornemex.wireless.utils.ToastUtil;

import okhttp3.Call;
import wireless.libs.model.BaseResp;

/**
 * Sends the user's feedback and contact to the server; empty feedback is refused before sending.
 */
public class FeedBackActivity extends Activity implements IFeedBackView, View.OnClickListener {
    private EditText content, contact;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        content = (EditText) findViewById(R.id.et_content);
        contact = (EditText) findViewById(R.id.et_contact);
        findViewById(R.id.btn_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both fields are read trimmed, so feedback of only spaces counts as empty and is never
        // sent.
        if (StringUtils.isEmpty(getContent())) {
            ToastUtil.show(getString(R.string.enter_feedback));
            return;
        }
        // The fields are read again here, so the request carries the text as it stands at the tap.
        Api.getInstance().feedBack(getContent(), getContact(), new HttpCallBack<BaseResp>() {
            @Override
            public void onSuccess(BaseResp resp) {
                // "000" is the success status; any other value shows the server's own message.
                if ("000".equals(resp.getRetStatus())) {
                    feedBackSuccesfull();
                } else {
                    ToastUtil.show(resp.getRetMsg());
                    feedBackFailed();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                ToastUtil.show(getString(R.string.net_error));
                feedBackFailed();
            }
        });
    }

    @Override
    public String getContact() {
        return contact.getText().toString().trim();
    }

    @Override
    public String getContent() {
        return content.getText().toString().trim();
    }

    /**
     * Empty, so a failed send leaves the screen and its text as they were for another try.
     */
    @Override
    public void feedBackFailed() {
    }

    @Override
    public void feedBackSuccesfull() {
        ToastUtil.show(getString(R.string.feedback_sent));
        // Closing only on success keeps the user's text whenever sending fails.
        finish();
    }

    @Override
    public void showError(int errorCode) {
        // Maps an error code to a toast through the shared helper.
        ToastUtil.showError(this, errorCode);
    }
}
