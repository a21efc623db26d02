/*
 * Exercises registration and log-in through RegisterActivity and LoginActivity, with Backend over
 * HTTP. Each code is requested by clicking the get-code view and read back from Backend.lastSms,
 * which is cleared first so that a code from an earlier request cannot satisfy the wait. The first
 * test registers a number, then passes LoginUtils.isLogin's gate and checks that a successful
 * log-in returns RESULT_OK, stores the name and a 32-character token, keeps neither password nor
 * code in the config preferences, and forwards to the gated screen with its extras. The second
 * test checks that a malformed phone and a wrong code are refused.
 */
package com.dornemex.wireless.community.ui.activity;

import static com.dornemex.wireless.Device.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.dornemex.wireless.R;
import com.dornemex.wireless.config.MainApplication;
import com.dornemex.wireless.mvp.ui.activity.SearchActivity;
import com.dornemex.wireless.utils.LoginUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;

/** Registration and log-in through their screens, over HTTP to the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private static final String PHONE = "13912345678";

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Asks for a code on the screen and waits for the stand-in to send it. */
    private static String sms(Activity activity) throws Exception {
        Backend.lastSms = null;
        activity.findViewById(R.id.tv_get_code).performClick();
        await(() -> Backend.lastSms != null);
        return Backend.lastSms;
    }

    @Test
    public void registerANewNumberThenLogInThroughTheGate() throws Exception {
        RegisterActivity register = Robolectric.setupActivity(RegisterActivity.class);
        type(register, R.id.et_phone, PHONE);
        type(register, R.id.et_code, sms(register));
        type(register, R.id.et_password, "pass1");
        register.findViewById(R.id.btn_register).performClick();
        await(register::isFinishing);

        // A screen behind the gate sends the user to log in, and is opened after it.
        assertFalse(LoginUtils.isLogin("door", "42", SearchActivity.class));
        Intent gate = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Building LoginActivity from the gate intent, rather than with setupActivity, is what
        // gives it those extras.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, gate).setup().get();
        type(login, R.id.et_phone, PHONE);
        type(login, R.id.et_password, "pass1");
        type(login, R.id.et_code, sms(login));
        login.findViewById(R.id.btn_login).performClick();
        await(login::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals(PHONE, MainApplication.get().getUserName());
        assertEquals(32, MainApplication.get().getToken().length());
        // Neither the password nor the code is kept on the device.
        SharedPreferences config = login.getSharedPreferences("config", Context.MODE_PRIVATE);
        assertFalse(config.contains("secret") || config.contains("validCode"));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("door", next.getStringExtra("loginType"));
        assertEquals("42", next.getStringExtra("param"));
    }

    @Test
    public void anInvalidPhoneAndAWrongCodeAreRefused() throws Exception {
        RegisterActivity register = Robolectric.setupActivity(RegisterActivity.class);
        // A five-digit number fails the phone check before any request is made, so the toast is
        // there at once, with no await.
        type(register, R.id.et_phone, "12345");
        register.findViewById(R.id.tv_get_code).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        type(login, R.id.et_phone, "13800000000");
        type(login, R.id.et_password, "123456");
        sms(login);
        // This picks a code that surely differs from the one sent: if the sent code is 000000,
        // 111111 is typed instead.
        type(login, R.id.et_code, "000000".equals(Backend.lastSms) ? "111111" : "000000");
        login.findViewById(R.id.btn_login).performClick();
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After a wrong code the screen stays open and no token is stored, so the user can try
        // again.
        assertFalse(login.isFinishing());
        assertTrue(MainApplication.get().getToken().isEmpty());
    }
}
