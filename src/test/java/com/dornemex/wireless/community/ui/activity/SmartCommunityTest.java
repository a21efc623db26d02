/*
 * Drives the smart-community screens end to end in Robolectric against a Backend started before
 * each test. Each test logs a user in or sets the current community directly, then builds every
 * next screen from the intent the previous one started. It waits on view state, because lists and
 * menus fill asynchronously. Assertions check both the text on screen and what the Backend
 * recorded, such as the door named by an open request or the door ids behind a visitor code. The
 * last test stops the Backend to reach the failure panel, then restarts it before retrying.
 */
package com.dornemex.wireless.community.ui.activity;

import static com.dornemex.wireless.Device.await;
import static com.dornemex.wireless.Device.rows;
import static com.dornemex.wireless.Device.shown;
import static com.dornemex.wireless.Device.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dornemex.wireless.Device;
import com.dornemex.wireless.R;
import com.dornemex.wireless.config.MainApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;

/** The smart community: its home, choosing a community, its doors, adding a door, a visitor's code. */
@RunWith(RobolectricTestRunner.class)
public class SmartCommunityTest {
    /**
     * Read through openRecords, which lists the open-door requests the Backend received, to see
     * which door each one named.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
    }

    @Test
    public void chooseACommunityBySearchingThenOpenOneOfItsDoors() throws Exception {
        Device.logIn("13800000000");
        // setupActivity runs the activity through create, start and resume, so the menu request is
        // already under way when the wait begins.
        SmartActivity smart = Robolectric.setupActivity(SmartActivity.class);
        await(() -> shown(smart, R.id.rl_open_door));
        // Right after log-in no community is chosen, so the location shows its prompt.
        assertEquals("请选择小区", text(smart, R.id.tv_location_name));

        smart.findViewById(R.id.tv_location_name).performClick();
        ShadowActivity.IntentForResult select = shadowOf(smart).getNextStartedActivityForResult();
        // The request code is how SmartActivity recognises the picker's answer; receiveResult
        // below must pass back this same intent.
        assertEquals(22, select.requestCode);
        SelectCommunityActivity choose = Robolectric.buildActivity(SelectCommunityActivity.class, select.intent)
                .setup().get();
        // Both communities show before filtering; the search text then narrows the list to a
        // single row.
        await(() -> rows(choose, R.id.rv_community) == 2);
        ((TextView) choose.findViewById(R.id.et_search)).setText("阳光");
        await(() -> rows(choose, R.id.rv_community) == 1);
        ((ViewGroup) choose.findViewById(R.id.rv_community)).getChildAt(0).performClick();
        // Tapping a row finishes the picker. Robolectric does not route the result, so the next
        // line delivers it by hand.
        assertTrue(choose.isFinishing());
        // The result carries no data, yet the test expects the chosen name to show on the home
        // screen.
        shadowOf(smart).receiveResult(select.intent, Activity.RESULT_OK, null);
        assertEquals("阳光花园", text(smart, R.id.tv_location_name));

        smart.findViewById(R.id.rl_open_door).performClick();
        SmartOpenDoorActivity doors = Robolectric.buildActivity(SmartOpenDoorActivity.class,
                shadowOf(smart).getNextStartedActivity()).setup().get();
        await(() -> rows(doors, R.id.rv_doors) == 2);
        // The count is taken before the tap, so index opened below picks out exactly the record
        // this tap adds.
        int opened = backend.openRecords.size();
        // findViewById returns the first view with this id, which is the first door's row.
        doors.findViewById(R.id.rl_open_door_item).performClick();
        await(() -> shown(doors, R.id.odr_open_result));
        assertEquals("开门成功", text(doors, R.id.tv_open_result));
        assertEquals("授权将于  2027-12-31 23:59  到期", text(doors, R.id.tv_number_end_time));
        // Door 11 is the first door of the chosen community in the Backend's data.
        assertEquals("11", backend.openRecords.get(opened).get("doorId"));
    }

    @Test
    public void aWrongLicenceCodeIsRefusedAndARightOneAddsTheDoor() throws Exception {
        Device.logIn("13900000001");
        // Setting the community directly skips the picker; this user has no doors there, so the
        // empty view shows.
        MainApplication.get().setCurrentCommunity("2", "翠湖苑");
        SmartOpenDoorActivity doors = Robolectric.setupActivity(SmartOpenDoorActivity.class);
        await(() -> shown(doors, R.id.tv_no_door));
        ((TextView) doors.findViewById(R.id.et_license_code)).setText("NOSUCH");
        doors.findViewById(R.id.btn_add_door).performClick();
        // An unknown licence code is reported only by a toast, and the door list stays empty.
        await(() -> "授权码无效".equals(ShadowToast.getTextOfLatestToast()));

        ((TextView) doors.findViewById(R.id.et_license_code)).setText("LAKE02");
        doors.findViewById(R.id.btn_add_door).performClick();
        // A valid code adds exactly one door, and its name is read from that row.
        await(() -> rows(doors, R.id.rv_doors) == 1);
        assertEquals("南门", text(doors, R.id.tv_door_name));
    }

    @Test
    public void aVisitorCodeForTwoDoors() throws Exception {
        Device.logIn("13800000000");
        MainApplication.get().setCurrentCommunity("1", "阳光花园");
        VistorsAuthorizedActivity visitor = Robolectric.setupActivity(VistorsAuthorizedActivity.class);
        ViewGroup grid = (ViewGroup) visitor.findViewById(R.id.gv_doors);
        // Waits until the grid holds both doors of community 1; clicking each child then selects
        // the two of them.
        await(() -> grid.getChildCount() == 2);
        grid.getChildAt(0).performClick();
        grid.getChildAt(1).performClick();
        ((TextView) visitor.findViewById(R.id.et_vistor_name)).setText("张三");
        ((TextView) visitor.findViewById(R.id.et_vistor_phone)).setText("13700000000");
        ((TextView) visitor.findViewById(R.id.et_times)).setText("3");
        visitor.findViewById(R.id.btn_generate).performClick();
        // The licence text stays empty until the generate request returns.
        await(() -> !text(visitor, R.id.tv_license_code).isEmpty());

        // The regex splits on a space or a full-width comma. For a text shaped "label code，可用 3 次"
        // it yields label, code, 可用, 3, 次, so index 1 is the code.
        String code = text(visitor, R.id.tv_license_code).split("[ ，]")[1];
        assertTrue(text(visitor, R.id.tv_license_code).endsWith("可用 3 次"));
        // The door ids come back comma-joined in the order they were tapped, first 11 and then 12.
        assertEquals("11,12", backend.license(code).get("doorIds").getAsString());
    }

    @Test
    public void theHomeOffersRetryWhenTheMenuFailsAndReloads() throws Exception {
        // With the Backend stopped, the menu request fails and the home screen shows its failure
        // panel.
        Backend.stop();
        SmartActivity smart = Robolectric.setupActivity(SmartActivity.class);
        await(() -> shown(smart, R.id.ll_load_failed));
        // The button block stays hidden while the failure panel is up.
        assertEquals(View.GONE, smart.findViewById(R.id.ll_smart_btns).getVisibility());

        Backend.start();
        // Retry asks for the menu again; the visitor button appearing shows that it loaded this
        // time.
        smart.findViewById(R.id.tv_load_again).performClick();
        await(() -> shown(smart, R.id.rl_vistor_authorized));
        assertEquals(View.GONE, smart.findViewById(R.id.ll_load_failed).getVisibility());
    }
}
