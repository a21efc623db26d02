/*
 * Checks AuthManager's network probe and its portal login against Backend, with Device.network
 * setting the phone's Wi-Fi SSID and IP address. checkNetStatus gives -30 with no network set, -20
 * on an SSID other than the one passed to setSSID, 0 on that SSID before login, and 1 once a login
 * succeeds. Login answers come as Messages on a main-looper Handler: what 1 with the portal's
 * refusal text in obj, or what 0 on success.
 */
package com.elteren.app.lib.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dornemex.wireless.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.Backend;

/** The portal library: the probe's classification of the network, and a log-in's password. */
@RunWith(RobolectricTestRunner.class)
public class AuthManagerTest {

    @Test
    public void theProbeClassifiesTheNetworkAndAWrongPasswordIsRefused() throws Exception {
        Backend.start();
        AuthManager auth = AuthManager.getInstance(RuntimeEnvironment.getApplication());
        // setSSID takes the bare name, while Device.network takes it in quotes, the form in which
        // Android's WifiInfo reports SSIDs.
        AuthManager.setSSID("SunGarden");
        Device.network(null, null);
        assertEquals(-30, auth.checkNetStatus(5000));
        Device.network("\"OtherNet\"", "10.0.0.5");
        assertEquals(-20, auth.checkNetStatus(5000));
        Device.network("\"SunGarden\"", "192.168.10.23");
        assertEquals(0, auth.checkNetStatus(5000));

        List<Message> replies = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Message.obtain(msg) copies the message, because the looper recycles the original
                // once handleMessage returns.
                replies.add(Message.obtain(msg));
            }
        };
        auth.login(handler, "13900000001", "654321", 5000);
        Device.await(() -> replies.size() == 1);
        assertEquals(1, replies.get(0).what);
        assertTrue(((String) replies.get(0).obj).contains("用户名或密码错误"));
        // A refused login leaves the probe at 0, still behind the portal.
        assertEquals(0, auth.checkNetStatus(5000));

        auth.login(handler, "13900000001", "123456", 5000);
        Device.await(() -> replies.size() == 2);
        assertEquals(0, replies.get(1).what);
        assertEquals(1, auth.checkNetStatus(5000));
    }
}
