/*
 * Walks the owner's pages against Backend, after logging in a seeded owner and choosing community
 * 1 before each test. Each test opens a screen with Robolectric and waits through Device.await for
 * the HTTP answers to lay out rows or set text. It then acts on the views and checks the screen or
 * Backend's stored data. The helper answered() waits until OkHttp has no running calls and the
 * main looper is idle; it is called between queries so that an earlier reply cannot overwrite a
 * later one. confirm() presses the positive button of the latest dialog.
 */
package com.dornemex.wireless.community.ui.activity;

import static com.dornemex.wireless.Device.await;
import static com.dornemex.wireless.Device.rows;
import static com.dornemex.wireless.Device.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dornemex.wireless.Device;
import com.dornemex.wireless.R;
import com.dornemex.wireless.community.mview.LoginDialog;
import com.dornemex.wireless.config.MainApplication;
import com.dornemex.wireless.okhttp.http.OkHttpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import standin.Backend;

/** The owner's pages: houses and tenants, identity, door history, notices, the 802 gateway, the police. */
@RunWith(RobolectricTestRunner.class)
public class OwnerPagesTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        // Device.logIn first logs the SDK out and then waits until the user is online on the AV
        // server, so every page starts from a logged-in session.
        Device.logIn("13800000000");
        MainApplication.get().setCurrentCommunity("1", "阳光花园");
    }

    /** Waits for each query in flight to be answered, so that no earlier answer lands after the next query's. */
    private static void answered() throws Exception {
        // OkHttpUtil keeps its client in a private field, so reflection is used to reach its
        // Dispatcher, whose running count covers the calls made through that client.
        Field client = OkHttpUtil.class.getDeclaredField("client");
        client.setAccessible(true);
        Dispatcher http = ((OkHttpClient) client.get(OkHttpUtil.getInstance())).dispatcher();
        // Both conditions are needed: the count drops once a response is read, but its callback
        // may still be queued on the main looper.
        await(() -> http.runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Confirms the AlertView on screen. */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void theHousesAndTheirTenantsOneOfWhomIsRemoved() throws Exception {
        HouseListActivity houses = Robolectric.setupActivity(HouseListActivity.class);
        await(() -> rows(houses, R.id.rv_list) == 1);
        assertEquals("3栋502", text(houses, R.id.item_house_name));
        assertEquals("2人", text(houses, R.id.item_house_num));

        ((ViewGroup) houses.findViewById(R.id.rv_list)).getChildAt(0).performClick();
        TenantListActivity tenants = Robolectric.buildActivity(TenantListActivity.class,
                shadowOf(houses).getNextStartedActivity()).setup().get();
        await(() -> rows(tenants, R.id.rv_list) == 2);
        ViewGroup second = (ViewGroup) ((ViewGroup) tenants.findViewById(R.id.rv_list)).getChildAt(1);
        // The second tenant row shows its item_tenant_is view. Clicking that row raises the
        // removal dialog, which confirm() accepts, leaving one tenant.
        assertEquals(View.VISIBLE, second.findViewById(R.id.item_tenant_is).getVisibility());
        second.performClick();
        confirm();
        await(() -> rows(tenants, R.id.rv_list) == 1);
        assertEquals("陈租客", text(tenants, R.id.item_tenant_name));
    }

    @Test
    public void theOwnersIdentityIsUpdated() throws Exception {
        OwnerInfoActivity owner = Robolectric.setupActivity(OwnerInfoActivity.class);
        await(() -> !text(owner, R.id.et_email).isEmpty());
        ((TextView) owner.findViewById(R.id.et_email)).setText("zhang@mail.example");
        owner.findViewById(R.id.btn_save).performClick();
        await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("zhang@mail.example", backend.owner("1").get("email").getAsString());

        // A screen left before its answer comes does not fail when the answer comes; the
        // backend answers only once the screen is gone.
        backend.owner("1").addProperty("iconUrl", "http://img.example/owner.png");
        // Holding Backend's monitor keeps the owner query unanswered until the screen is finished
        // and destroyed. answered() then lets the reply land on the gone screen, and the test
        // passes if nothing throws.
        synchronized (backend) {
            ActivityController<OwnerInfoActivity> left = Robolectric.buildActivity(OwnerInfoActivity.class).setup();
            left.get().finish();
            left.destroy();
        }
        answered();
    }

    @Test
    public void theHistoryOfADoorForADateRange() throws Exception {
        DoorHistoryActivity history = Robolectric.setupActivity(DoorHistoryActivity.class);
        Spinner door = (Spinner) history.findViewById(R.id.sp_door);
        await(() -> door.getCount() == 3);
        // The spinner's three entries come from the doors query. answered() lets any other
        // start-up reply finish before the selection and date change, so that reply cannot replace
        // the history shown for the query.
        answered();
        door.setSelection(1);
        ((TextView) history.findViewById(R.id.et_date)).setText("2026-12-01");
        history.findViewById(R.id.btn_query).performClick();
        // Waiting for the date header as well makes sure the rows belong to this query and not to
        // an earlier one.
        await(() -> rows(history, R.id.rv_history) == 1 && text(history, R.id.open_door_dateType).equals("2026-12-01"));
        assertEquals("东门", text(history, R.id.open_door_name));
        assertEquals("08:30", text(history, R.id.open_door_date));

        // Once the earlier answers have settled, a query for 2026-10 must end with the empty view
        // shown.
        answered();
        ((TextView) history.findViewById(R.id.et_date)).setText("2026-10");
        history.findViewById(R.id.btn_query).performClick();
        await(() -> history.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aNoticeIsDeleted() throws Exception {
        CenterMessageActivity notices = Robolectric.setupActivity(CenterMessageActivity.class);
        ListView list = (ListView) notices.findViewById(R.id.lv_notices);
        await(() -> list.getCount() == 2);
        // Clicking the first notice raises the delete dialog; after it is confirmed, the list
        // holds one notice, the water-outage notice.
        shadowOf(list).performItemClick(0);
        confirm();
        await(() -> list.getCount() == 1);
        assertTrue(((String) list.getItemAtPosition(0)).startsWith("停水通知"));
    }

    @Test
    public void thePoliceLogInWithTheirPasswordToTheirDoors() throws Exception {
        Activity mine = Robolectric.setupActivity(Activity.class);
        LoginDialog dialog = new LoginDialog(mine, "1");
        dialog.show();
        // A wrong password leaves the dialog open with a failure toast. The right one closes the
        // dialog and starts an activity whose police extra is true.
        dialog.et_password.setText("000000");
        dialog.findViewById(R.id.update_query_tv).performClick();
        await(() -> "登录失败！".equals(ShadowToast.getTextOfLatestToast()));

        dialog.et_password.setText("123456");
        dialog.findViewById(R.id.update_query_tv).performClick();
        await(() -> !dialog.isShowing());
        Intent started = shadowOf(mine).getNextStartedActivity();
        assertTrue(started.getBooleanExtra("police", false));
        DoorHistoryActivity patrol = Robolectric.buildActivity(DoorHistoryActivity.class, started).setup().get();
        await(() -> rows(patrol, R.id.rv_police_doors) == 2 && rows(patrol, R.id.rv_history) > 0);
        assertEquals("东门", text(patrol, R.id.open_door_name));
    }

    @Test
    public void theGatewayGivesTheCheckedPhoneIts8021xAccount() throws Exception {
        WifiConfimdActivity gateway = Robolectric.setupActivity(WifiConfimdActivity.class);
        Backend.lastSms = null;
        gateway.findViewById(R.id.tv_get_code).performClick();
        await(() -> Backend.lastSms != null);
        ((TextView) gateway.findViewById(R.id.et_code)).setText("000000".equals(Backend.lastSms) ? "111111" : "000000");
        gateway.findViewById(R.id.btn_confirm).performClick();
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        ((TextView) gateway.findViewById(R.id.et_code)).setText(Backend.lastSms);
        gateway.findViewById(R.id.btn_confirm).performClick();
        await(() -> !text(gateway, R.id.tv_wifi_account).isEmpty());
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        // After the right code, the screen shows the account and adds a network to WifiManager
        // whose SSID is in quotes and whose enterprise identity is the logged-in phone.
        WifiConfiguration network = wifi.getConfiguredNetworks().get(0);
        assertEquals("\"SunGarden-802\"", network.SSID);
        assertEquals("13800000000", network.enterpriseConfig.getIdentity());
    }
}
