/*
 * Drives P2pTalkManager and FenvifenSdk under Robolectric against a Backend started before each
 * test. It checks the user's status two ways: as the SDK's own AvcMyself holds it, and as the
 * server answers queryUserInfo. Every test starts and ends logged out, so a status change seen
 * inside a test comes from that test's own calls. tearDown also turns mcuUp back on, since the
 * refused-connection test turns it off. SDK answers arrive through callbacks after the call
 * returns, so each step waits with await on an AtomicReference or a list before it asserts.
 */
package com.dornemex.wireless.utils;

import static com.dornemex.wireless.Device.await;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.dornemex.wireless.Device;
import com.dornemex.wireless.config.MainApplication;
import com.dornemex.wireless.mvp.ui.activity.MainActivity;
import com.fenvifen.avconsdk.AvcMyself;
import com.fenvifen.avconsdk.Callback;
import com.fenvifen.avconsdk.FenvifenSdk;
import com.fenvifen.avconsdk.crypt.McuAES;
import com.fenvifen.avconsdk.data.bean.UserBaseInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.fenvifen.jni.MD5;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import standin.Backend;
import standin.ShadowAvcComm;

/** The app's login to the AV server, through P2pTalkManager and the SDK that the application starts. */
@RunWith(RobolectricTestRunner.class)
public class P2pTalkManagerTest {
    /**
     * Serves as the app's user name and as the SDK user id; the first test expects getUserId to
     * return it unchanged.
     */
    private static final String PHONE = "13800000000";
    /**
     * Kept so tests can switch mcuUp and set AV parameters on the server side.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        // P2pTalkManager.login takes no arguments, so the user it logs in with comes from this
        // stored name, as the first test checks.
        MainApplication.get().setUserName(PHONE);
        // An earlier screen may have left the SDK logged in.
        FenvifenSdk.getInstance().logout(null);
    }

    @After
    public void tearDown() throws Exception {
        // Switched back on before the logout so a test that took the MCU down does not leave it
        // down for the next test.
        backend.mcuUp = true;
        FenvifenSdk.getInstance().logout(null);
    }

    /**
     * The local login state held by the SDK's AvcMyself, compared with the AvcMyself STATUS_
     * constants.
     */
    private int status() {
        return FenvifenSdk.getInstance().getMyself().getUserStatus();
    }

    /**
     * Asks the server for PHONE's status rather than reading AvcMyself. A failed query returns
     * "failure <code>" or "error <exception>" instead of leaving the await to time out, so the
     * assertion message shows what went wrong.
     */
    private String serverStatus() throws Exception {
        AtomicReference<String> status = new AtomicReference<>();
        FenvifenSdk.getInstance().queryUserInfo(Collections.singletonList(PHONE), new Callback<List<UserBaseInfo>>() {
            @Override
            public void onSuccess(List<UserBaseInfo> data) {
                status.set(data.get(0).getStatus());
            }

            @Override
            public void onFailure(int code, String msg) {
                status.set("failure " + code);
            }

            @Override
            public void onError(Exception e) {
                status.set("error " + e);
            }
        });
        await(() -> status.get() != null);
        return status.get();
    }

    @Test
    public void logInCheckOnlineAndLogOut() throws Exception {
        P2pTalkManager.getInstance().login();
        // login returns before the SDK is online, so the test waits for the status to change
        // instead of checking at once.
        await(() -> status() == AvcMyself.STATUS_ONLINE);
        assertEquals(PHONE, FenvifenSdk.getInstance().getMyself().getUserId());
        assertEquals("online", serverStatus());

        P2pTalkManager.getInstance().logOut();
        // No wait here: the status is already offline when logOut returns.
        assertEquals(AvcMyself.STATUS_OFFLINE, status());

        // Logged out, the SDK cannot ask the server and takes the user for offline: it logs in again.
        P2pTalkManager.getInstance().isOnLine();
        await(() -> status() == AvcMyself.STATUS_ONLINE);
        assertEquals("online", serverStatus());
    }

    @Test
    public void aLogInAndAStartWithItsSessionPutTheUserOnline() throws Exception {
        // Logs in the app's way, then logs the SDK out so that only the MainActivity start can
        // bring the user back online.
        Device.logIn(PHONE);

        FenvifenSdk.getInstance().logout(null);
        Robolectric.setupActivity(MainActivity.class);
        await(() -> status() == AvcMyself.STATUS_ONLINE);
    }

    @Test
    public void anIncomingCallAndItsHangUpReachTheApp() throws Exception {
        // The list starts empty after login, so the first Bundle is the incoming call's and the
        // second is the hang-up's. It is a synchronizedList because EventBus adds to it while the
        // awaits read it.
        Subscriber subscriber = new Subscriber();
        List<Bundle> events = subscriber.events;
        EventBus.getDefault().register(subscriber);
        try {
            P2pTalkManager.getInstance().login();
            await(() -> status() == AvcMyself.STATUS_ONLINE);
            // The engine reports a call from another user; the app should post a Bundle carrying
            // method 60000 and that caller's id.
            ShadowAvcComm.incomingCall("13900000001", 0, "");
            await(() -> events.size() == 1);
            assertEquals(60000, events.get(0).getInt("method"));
            assertEquals("13900000001", events.get(0).getString("userId"));
            ShadowAvcComm.farSideHangsUp("13900000001", 0);
            await(() -> events.size() == 2);
            assertEquals(30000, events.get(1).getInt("method"));
        } finally {
            // Unregistered in finally so a failing assertion does not leave the subscriber on the
            // default EventBus.
            EventBus.getDefault().unregister(subscriber);
        }
    }

    @Test
    public void thePasswordGoesAsMd5UnlessTheServerAsksForAes() throws Exception {
        // With no login AV parameter set, the engine receives the MD5 of the password;
        // lastPassword holds what the latest login passed to the engine.
        assertEquals("success", login());
        assertEquals(MD5.getMD5("secret"), ShadowAvcComm.lastPassword);
        FenvifenSdk.getInstance().logout(null);

        // A login parameter of "AES" switches the password encoding. It is cleared in finally so
        // the MD5 default holds again even if this login fails.
        backend.setAvParam("login", "AES");
        try {
            assertEquals("success", login());
        } finally {
            backend.setAvParam("login", null);
        }
        assertEquals(McuAES.Encrypt("secret"), ShadowAvcComm.lastPassword);
    }

    @Test
    public void aRefusedConnectionReachesTheLoginFailure() throws Exception {
        // With mcuUp off the connection is refused: the callback gets code -1 with "connect
        // failed", and the local status stays offline.
        backend.mcuUp = false;
        assertEquals("-1 connect failed", login());
        assertEquals(AvcMyself.STATUS_OFFLINE, status());
    }

    /** What P2pTalkManager posts on EventBus. */
    public static class Subscriber {
        final List<Bundle> events = Collections.synchronizedList(new ArrayList<>());

        /**
         * EventBus matches subscribers by parameter type, so this receives every Bundle posted on
         * the default bus, not only P2pTalkManager's.
         */
        @Subscribe
        public void onEvent(Bundle bundle) {
            events.add(bundle);
        }
    }

    /** The SDK's login as the app makes it, with the password "secret": its outcome. */
    private String login() throws Exception {
        AtomicReference<String> result = new AtomicReference<>();
        // Only the password is fixed here, so the MD5 and AES checks can compute the expected
        // value from "secret".
        FenvifenSdk.getInstance().login("203.0.113.10", "8081", "", true, PHONE, "secret", new Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                result.set("success");
            }

            @Override
            public void onFailure(int code, String msg) {
                // Failures become "<code> <msg>", e.g. "-1 connect failed", so a test compares the
                // whole outcome in one string.
                result.set(code + " " + msg);
            }

            @Override
            public void onError(Exception e) {
                result.set("error " + e);
            }
        });
        await(() -> result.get() != null);
        return result.get();
    }
}
