package com.elteren.app.lib.auth;

import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dornemex.wireless.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

import standin.Backend;

/**
 * The Wi-Fi portal library as its caller uses it, against the stand-in portal: the phone joins the
 * configured Wi-Fi network, checks the status (the portal), registers, logs in (online), logs out,
 * and a wrong password is refused. Each Message that the handler receives is printed.
 * Run: mvn -q test -Dtest=AuthExample
 */
@RunWith(RobolectricTestRunner.class)
public class AuthExample {
    private final AtomicInteger received = new AtomicInteger();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            System.out.println("message: what=" + msg.what + " obj=" + msg.obj);
            received.incrementAndGet();
        }
    };

    /** Waits for the next Message. */
    private void answered() throws Exception {
        int before = received.get();
        Device.await(() -> received.get() > before);
    }

    @Test
    public void run() throws Exception {
        Backend.start();
        Device.network("\"SunGarden\"", "192.168.10.23");
        AuthManager.setSSID("SunGarden");
        AuthManager auth = AuthManager.getInstance(RuntimeEnvironment.getApplication());
        System.out.println("Wi-Fi on the configured network: " + AuthManager.checkWifi()
                + ", network available: " + AuthManager.isNetworkAvailable());

        System.out.println("status: " + auth.checkNetStatus(5000) + " (0: the portal asks this phone to log in)");
        auth.register(handler, "13800000000", "pass1", 5000);
        answered();
        auth.login(handler, "13800000000", "pass1", 5000);
        answered();
        System.out.println("status: " + auth.checkNetStatus(5000) + " (1: online)");
        auth.logout(handler, "13800000000", 5000);
        answered();
        System.out.println("status: " + auth.checkNetStatus(5000) + " (0: the portal again)");
        auth.login(handler, "13800000000", "wrong", 5000);
        answered();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
