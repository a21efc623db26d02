package com.dornemex.wireless;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.hardware.Camera;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dornemex.wireless.community.ui.activity.LoginActivity;
import com.fenvifen.avconsdk.AvcMyself;
import com.fenvifen.avconsdk.FenvifenSdk;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.Callable;

import standin.Backend;

/** The device's part: runs the main looper, its clock going on, while the app's background work posts to it; a finger; a camera; the network. */
public final class Device {
    private Device() {
    }

    public static void await(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // The device's clock goes on as the wait does.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    /** The text that the view shows. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Whether the view shows: it and each view that holds it are visible, in a window. */
    public static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).isShown();
    }

    /** The rows that the list has laid out. */
    public static int rows(Activity activity, int list) {
        return ((ViewGroup) activity.findViewById(list)).getChildCount();
    }

    /**
     * Logs a seeded user (password 123456) in through the log-in screen, with the code the stand-in sent, and
     * waits until the log-in has put the intercom on the AV server.
     */
    public static void logIn(String phone) throws Exception {
        // A phone that starts afresh is on no server; an earlier test may have left the SDK logged in.
        FenvifenSdk.getInstance().logout(null);
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((TextView) login.findViewById(R.id.et_phone)).setText(phone);
        ((TextView) login.findViewById(R.id.et_password)).setText("123456");
        Backend.lastSms = null;
        login.findViewById(R.id.tv_get_code).performClick();
        await(() -> Backend.lastSms != null);
        ((TextView) login.findViewById(R.id.et_code)).setText(Backend.lastSms);
        login.findViewById(R.id.btn_login).performClick();
        await(login::isFinishing);
        await(() -> FenvifenSdk.getInstance().getMyself().getUserStatus() == AvcMyself.STATUS_ONLINE);
    }

    /**
     * The phone joins the Wi-Fi network, which gives it the address (or, with a null ssid, uses mobile
     * data); on the stand-in portal's network its traffic goes through the portal.
     */
    public static void network(String ssid, String ip) throws Exception {
        Backend.get().behindPortal = ("\"" + Backend.get().portalSsid() + "\"").equals(ssid);
        Context app = RuntimeEnvironment.getApplication();
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        if (ssid != null) {
            shadowOf(wifi).setSSID(ssid);
            shadowOf(wifi).setBSSID("00:11:22:33:44:55");
            shadowOf(wifi).setMacAddress("a0:b1:c2:d3:e4:f5");
            shadowOf(wifi).setInetAddress(InetAddress.getByName(ip));
        }
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ssid != null ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE, 0, true,
                        NetworkInfo.State.CONNECTED));
    }

    /** A finger slides across the view from its left end to its right end. */
    public static void slide(View view) {
        long t = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, view.getWidth(), y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, view.getWidth(), y, 0));
    }

    /** The camera shows the activity's open camera a QR code of the text, as one preview frame (NV21). */
    public static void scan(Activity activity, String text) throws Exception {
        Camera camera = null;
        for (Field field : activity.getClass().getDeclaredFields()) {
            if (field.getType() == Camera.class) {
                field.setAccessible(true);
                camera = (Camera) field.get(activity);
            }
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.height, size.height,
                Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                frame[y * size.width + x] = x < code.getWidth() && code.get(x, y) ? 0 : (byte) 255;
            }
        }
        shadowOf(camera).invokePreviewCallback(frame);
    }
}
