/*
 * Keeps two fragments in one container and switches tabs by hiding one and showing the other, so
 * each keeps its state instead of being recreated. When a scan started from this screen returns
 * with request code 32 and RESULT_OK, the text in its "result" extra is sent with the user's uid
 * to insertConsultRelative. On status "000" the message list reloads; otherwise the server's
 * message or a network error is shown.
 */
package com.dornemex.wireless.imchat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.RadioGroup;

import com.dornemex.wireless.R;
import com.dornemex.wireless.config.MainApplication;
import com.dornemex.wireless.imchat.fragment.DoctorListFragment;
import com.dornemex.wireless.imchat.fragment.MessageListFragment;
import com.dornemex.wireless.okhttp.Api;
import com.dornemex.wireless.okhttp.http.HttpCallBack;
import com.dornemex.wireless.utils.ToastUtil;

import okhttp3.Call;
import wireless.libs.model.BaseResp;

/**
 * A patient's consultations (role "1"): the counsellors (MessageListFragment) and, on the other tab,
 * the doctors by department. A doctor's QR code scanned there (request 32) adds the doctor.
 */
public class CounselorListActivity extends FragmentActivity implements RadioGroup.OnCheckedChangeListener {
    private MessageListFragment messages;
    private DoctorListFragment doctors;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consult);
        // On first creation both fragments are added under tags and the doctors one is hidden.
        // commitNow applies this at once, so both fields point to attached fragments before any
        // tab change. After recreation the fragment manager has already restored them, so they are
        // looked up by tag; adding them again would duplicate them.
        if (savedInstanceState == null) {
            messages = new MessageListFragment();
            doctors = new DoctorListFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.consult_content, messages, "messages")
                    .add(R.id.consult_content, doctors, "doctors").hide(doctors).commitNow();
        } else {
            messages = (MessageListFragment) getSupportFragmentManager().findFragmentByTag("messages");
            doctors = (DoctorListFragment) getSupportFragmentManager().findFragmentByTag("doctors");
        }
        RadioGroup tabs = (RadioGroup) findViewById(R.id.consult_tabs);
        // The consult tab is checked before the listener is attached, so this first check runs no
        // transaction.
        tabs.check(R.id.tab_consult);
        tabs.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        boolean consult = checkedId == R.id.tab_consult;
        getSupportFragmentManager().beginTransaction().show(consult ? messages : doctors)
                .hide(consult ? doctors : messages).commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 32 || resultCode != RESULT_OK) {
            return;
        }
        Api.getInstance().insertConsultRelative(data.getStringExtra("result"), MainApplication.get().getUid(),
                new HttpCallBack<BaseResp>() {
                    @Override
                    public void onSuccess(BaseResp resp) {
                        if ("000".equals(resp.getRetStatus())) {
                            messages.initFragmentMessage();
                        } else {
                            ToastUtil.show(resp.getRetMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtil.show(getString(R.string.net_error));
                    }
                });
    }
}
