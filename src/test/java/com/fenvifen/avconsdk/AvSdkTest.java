/*
 * Tests FenvifenSdk features that need a logged-in user: entering a room and seeing its members,
 * the device log-in that opens a monitoring channel, and the update check. setUp logs out and then
 * logs in, so every test depends on that login succeeding; tearDown logs out again. outcome
 * reduces any callback to one string, "success" or "code message", so a whole result compares in
 * one assertEquals. Engine commands are read from ShadowAvcComm.engineLog, and server requests
 * from backend.requests.
 */
package com.fenvifen.avconsdk;

import static com.dornemex.wireless.Device.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.fenvifen.avconsdk.data.bean.AvcRoomMember;
import com.fenvifen.avconsdk.listener.IAvc;
import com.fenvifen.avconsdk.update.AppUpdater;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import standin.Backend;
import standin.ShadowAvcComm;

/** The AV SDK's calls beside the P2P call: a room's members, a monitoring channel, the update check. */
@RunWith(RobolectricTestRunner.class)
public class AvSdkTest {
    private Backend backend;
    private FenvifenSdk sdk;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        sdk = FenvifenSdk.getInstance();
        // Logged out first, so each test's login starts from a logged-out SDK.
        sdk.logout(null);
        assertEquals("success", outcome(cb -> sdk.login("203.0.113.10", "8081", "", true, "13800000000", "123456", cb)));
    }

    @After
    public void tearDown() {
        sdk.logout(null);
    }

    /** What the callback of the call delivers: "success", or the failure's code and message. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static String outcome(Consumer<Callback> call) throws Exception {
        // compareAndSet keeps the first outcome, so a second callback cannot change the result
        // after await has seen it.
        AtomicReference<String> out = new AtomicReference<>();
        call.accept(new Callback<Object>() {
            @Override
            public void onSuccess(Object data) {
                out.compareAndSet(null, "success");
            }

            @Override
            public void onFailure(int code, String msg) {
                out.compareAndSet(null, code + " " + msg);
            }

            @Override
            public void onError(Exception e) {
                out.compareAndSet(null, "error " + e);
            }
        });
        await(() -> out.get() != null);
        return out.get();
    }

    @Test
    public void enteringARoomDeliversItsMembers() throws Exception {
        Bundle room = new Bundle();
        room.putString("roomId", "r200");
        assertEquals("success", outcome(cb -> sdk.enterRoom(room, cb)));
        // Members arrive after enterRoom's callback, so the test waits for r200's two members;
        // names are sorted so the check does not depend on arrival order.
        await(() -> sdk.getRoomMemberList().size() == 2);
        assertEquals("[周医生, 李医生]", sdk.getRoomMemberList().stream().map(AvcRoomMember::getmName).sorted()
                .collect(Collectors.toList()).toString());
        assertEquals("node-13900000001", sdk.findMember("13900000001").getmNodeID());

        // A member status listener that was removed hears no more.
        List<String> heard = new Vector<>();
        // Added and removed before any status change, so if removal failed this listener would
        // record "removed" on the invite below.
        IAvc.OnMemberStatusChangeListener removed = (member, status) -> heard.add("removed");
        sdk.addOnMemberStatusChangeListener(removed);
        sdk.removeOnMemberStatusChangeListener(removed);
        IAvc.OnMemberStatusChangeListener listening = (member, status) -> heard.add(member + " " + status);
        sdk.addOnMemberStatusChangeListener(listening);
        // Host rights are set before inviting; the invite should reach the listener as
        // "13900000002 1".
        sdk.setRoomMemberHost();
        sdk.inviteUser("13900000002", false);
        await(() -> heard.contains("13900000002 1"));
        assertFalse(heard.toString(), heard.contains("removed"));
        // Removed before exitRoom so it does not stay on the instance that getInstance returns to
        // later tests.
        sdk.removeOnMemberStatusChangeListener(listening);
        sdk.exitRoom();
    }

    @Test
    public void aMonitoringChannelIsOpenedThroughTheDeviceLogIn() throws Exception {
        // A wrong device password is refused with code 50003 before the right one logs the device
        // in.
        assertEquals("50003 无效的密码", outcome(cb -> sdk.devLogin("203.0.113.10", "8081", "", true, "dev-11", "000000",
                "东门摄像机", cb)));
        assertEquals("success", outcome(cb -> sdk.devLogin("203.0.113.10", "8081", "", true, "dev-11", "123456",
                "东门摄像机", cb)));
        // Cleared after the logins so the first entry is the receiver opened for ch-11.
        ShadowAvcComm.engineLog.clear();
        assertEquals("success", outcome(cb -> sdk.openDevChannelVideo("ch-11", 1, cb)));
        await(() -> !ShadowAvcComm.engineLog.isEmpty());
        // The engine command carries the device's node id, an MCU host and port, and the channel's
        // video id, in that order.
        assertEquals("OpenMediaReciever node node-dev-11 via av-mcu.example:4222 video v-11", ShadowAvcComm.engineLog.get(0));
        // ch-12 is refused with code -1 and "offline".
        assertEquals("-1 offline", outcome(cb -> sdk.openDevChannelVideo("ch-12", 2, cb)));
    }

    @Test
    public void theUpdateCheckOffersANewerVersionOnly() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        DownloadManager downloads = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // The version-file request AppUpdater makes; its count in backend.requests shows that a
        // check happened, since no download follows when the version is older.
        String check = "av-update.example/FenvifenFileDownload/com.dornemex.wireless/AndroidAppVersion.json";
        // The wait compares against the count taken before start, so checks already in the list do
        // not satisfy it.
        int checks = checks(check);
        backend.setAppVersion("0.9");
        new AppUpdater(activity).start();
        await(() -> checks(check) == checks + 1);
        // Idling the main looper runs what AppUpdater posted after the check, so any queued
        // download would appear before the count is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, shadowOf(downloads).getRequestCount());

        // Version 1.1 queues one download ending in /wireless.apk, where 0.9 queued none.
        backend.setAppVersion("1.1");
        new AppUpdater(activity).start();
        await(() -> shadowOf(downloads).getRequestCount() == 1);
        assertTrue(shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString().endsWith("/wireless.apk"));
    }

    private int checks(String request) {
        // Counts the exact request string while holding backend's monitor.
        synchronized (backend) {
            return Collections.frequency(backend.requests, request);
        }
    }
}
