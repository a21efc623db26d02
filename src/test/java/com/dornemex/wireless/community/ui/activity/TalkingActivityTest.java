/*
 * Covers both directions of a door-station call: the user scans a station's QR payload to call it,
 * and a station's incoming call is answered. EAST_GATE is the station's JSON, with callType filled
 * in by String.format: "video" for the outgoing call and "voice" for the incoming one.
 * ShadowAvcComm injects the incoming call and records the answer, while the Backend's openRecords
 * show the door that the slide opened. Each test logs the same user in and grants the camera
 * permission first, and tearDown logs out of the SDK afterwards.
 */
package com.dornemex.wireless.community.ui.activity;

import static com.dornemex.wireless.Device.await;
import static com.dornemex.wireless.Device.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import com.dornemex.wireless.Device;
import com.dornemex.wireless.R;
import com.fenvifen.avconsdk.FenvifenSdk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;
import standin.ShadowAvcComm;

/** The door-station intercom: scan a station's code and call it, or answer its call and slide to open its door. */
@RunWith(RobolectricTestRunner.class)
public class TalkingActivityTest {
    /**
     * The %s takes the callType; entranceGuardUuid is the value the open request must carry.
     */
    private static final String EAST_GATE = "{\"communityName\":\"阳光花园\",\"communityId\":\"1\","
            + "\"entranceGuardUuid\":\"guard-11\",\"entranceGuardName\":\"东门\",\"callType\":\"%s\"}";
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        Device.logIn("13800000000");
        // Grants the camera permission so the scanner screen can run without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        // FenvifenSdk is a singleton, so logging out stops one test's session from carrying over
        // into the next.
        FenvifenSdk.getInstance().logout(null);
    }

    @Test
    public void scanADoorStationCallItTalkAndHangUp() throws Exception {
        ScanCodeActivity scan = Robolectric.buildActivity(ScanCodeActivity.class,
                new Intent().putExtra("type", "door")).setup().get();
        // Plain text is not a station's JSON, so the scanner shows a toast and stays open.
        Device.scan(scan, "hello");
        assertEquals("这不是门口机的二维码", ShadowToast.getTextOfLatestToast());
        assertFalse(scan.isFinishing());

        // A valid payload finishes the scanner and starts TalkingActivity with the station's
        // details.
        Device.scan(scan, String.format(EAST_GATE, "video"));
        assertTrue(scan.isFinishing());
        TalkingActivity talk = Robolectric.buildActivity(TalkingActivity.class,
                shadowOf(scan).getNextStartedActivity()).setup().get();
        assertEquals("阳光花园", ((TextView) talk.findViewById(R.id.tv_community_name)).getText());
        // The video timer shows once the outgoing call is up, and the red button then reads hang
        // up.
        await(() -> shown(talk, R.id.ct_timer_video));
        assertEquals("挂断", ((TextView) talk.findViewById(R.id.tv_call_off_video)).getText());

        // The caller has neither a call to answer nor a door to open, and no longer waits.
        assertFalse(shown(talk, R.id.tv_call_on_video));
        assertFalse(shown(talk, R.id.slide_button_video));
        assertFalse(shown(talk, R.id.tv_state_hide_video));
        talk.findViewById(R.id.tv_call_off_video).performClick();
        assertTrue(talk.isFinishing());
    }

    @Test
    public void aDoorStationsCallRingsIsAnsweredAndItsDoorOpened() throws Exception {
        // Reset first, so the wait below can only see this test's answer.
        ShadowAvcComm.lastAnswer = null;
        // Simulates a voice call from guard-11. The app starts TalkingActivity from the
        // application context, so that context's shadow is checked below.
        ShadowAvcComm.incomingCall("guard-11", 0, String.format(EAST_GATE, "voice"));
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        TalkingActivity talk = Robolectric.buildActivity(TalkingActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        assertEquals("门口机邀请您语音对讲", ((TextView) talk.findViewById(R.id.tv_state_hide)).getText());
        assertTrue(shown(talk, R.id.tv_call_on_voice));

        talk.findViewById(R.id.tv_call_on_voice).performClick();
        // lastAnswer turns TRUE once the app accepts the call through the SDK.
        await(() -> Boolean.TRUE.equals(ShadowAvcComm.lastAnswer));
        await(() -> shown(talk, R.id.ct_timer));
        assertFalse(shown(talk, R.id.tv_call_on_voice));
        // Counted before the slide, so index opened is the record the slide creates.
        int opened = backend.openRecords.size();
        Device.slide(talk.findViewById(R.id.slide_button_voice));
        await(() -> backend.openRecords.size() == opened + 1);
        // The open request names the station that called, not a door id.
        assertEquals("guard-11", backend.openRecords.get(opened).get("entranceGuardUuid"));
        talk.findViewById(R.id.tv_call_off_voice).performClick();
        assertTrue(talk.isFinishing());
    }
}
