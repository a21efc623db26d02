/*
 * Checks what the Mine tab of MainActivity shows and starts. mine() is the shared entry: it
 * launches MainActivity, switches to the tab and waits for the hot line the Backend serves, so
 * every test starts from a loaded tab. The tests cover the logged-out header and hidden rows
 * turning into the user's name, phone and extra rows after logging in with an SMS code, the
 * confirmation dialog that guards the hot-line call, and the consultation row opening a different
 * screen for each account.
 */
package com.dornemex.wireless.community.ui.fragment;

import static com.dornemex.wireless.Device.await;
import static com.dornemex.wireless.Device.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dornemex.wireless.Device;
import com.dornemex.wireless.R;
import com.dornemex.wireless.community.ui.activity.LoginActivity;
import com.dornemex.wireless.imchat.activity.CounselorListActivity;
import com.dornemex.wireless.imchat.activity.DoctorActivity;
import com.dornemex.wireless.imchat.activity.PatientLoginActivity;
import com.dornemex.wireless.mvp.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import standin.Backend;

/** The launcher's Mine tab: the header and rows by role, the hot line, the consultation's routing. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    /**
     * Clicking the tab only starts the fragment, so its views exist later.
     */
    private static MainActivity mine() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.tab_mine).performClick();
        // The null check comes first because tv_hot_line is missing until the fragment inflates,
        // and its text arrives later still.
        await(() -> main.findViewById(R.id.tv_hot_line) != null
                && text(main, R.id.tv_hot_line).equals("400-820-8820"));
        return main;
    }

    /**
     * Unlike the shared helper of the same name, this returns the visibility constant, so tests
     * can compare it with GONE or VISIBLE.
     */
    private static int shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void theHeaderAndTheRowsBeforeAndAfterLogIn() throws Exception {
        MainActivity main = mine();
        assertEquals("注册/登录", text(main, R.id.tv_Minefrag_Nick_Name));
        assertEquals(View.GONE, shown(main, R.id.mine_house_manager_lay));
        assertEquals(View.GONE, shown(main, R.id.mine_set_police));

        main.findViewById(R.id.ll_Minefrag_userinfo).performClick();
        ShadowActivity.IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
        // Request code 1 ties LoginActivity's result back to the Mine tab.
        assertEquals(1, login.requestCode);
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, login.intent).setup().get();
        ((TextView) screen.findViewById(R.id.et_phone)).setText("13800000000");
        ((TextView) screen.findViewById(R.id.et_password)).setText("123456");
        // Cleared so the wait below only passes on the SMS this click triggers.
        Backend.lastSms = null;
        screen.findViewById(R.id.tv_get_code).performClick();
        await(() -> Backend.lastSms != null);
        ((TextView) screen.findViewById(R.id.et_code)).setText(Backend.lastSms);
        screen.findViewById(R.id.btn_login).performClick();
        await(screen::isFinishing);
        // Passes LoginActivity's own result code and data to MainActivity, as the system would
        // after the screen finishes.
        shadowOf(main).receiveResult(login.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());

        assertEquals("昵称：张业主", text(main, R.id.tv_Minefrag_Nick_Name));
        assertEquals("Tel：13800000000", text(main, R.id.mMinePhoneTv));
        // The manager and alarm rows appear only after this log-in.
        assertEquals(View.VISIBLE, shown(main, R.id.mine_house_manager_lay));
        assertEquals(View.VISIBLE, shown(main, R.id.mine_set_police));
    }

    @Test
    public void theHotLineIsDialledOnlyWhenConfirmed() throws Exception {
        MainActivity main = mine();
        main.findViewById(R.id.mine_hotline_lay).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling the main looper runs anything the button posted before checking that nothing was
        // started.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(main).getNextStartedActivity());

        main.findViewById(R.id.mine_hotline_lay).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent call = shadowOf(main).getNextStartedActivity();
        // ACTION_CALL dials at once, which is why the dialog must come first.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-820-8820", call.getDataString());
    }

    @Test
    public void theConsultationRowRoutesEachRoleToItsScreen() throws Exception {
        // Each pair is an account's phone number and the screen its consultation row should open.
        String[][] routes = {{"13800000000", PatientLoginActivity.class.getName()},
                {"13700000000", CounselorListActivity.class.getName()},
                {"13900000002", DoctorActivity.class.getName()}};
        for (String[] route : routes) {
            // Logging in before mine() means MainActivity is built for this account.
            Device.logIn(route[0]);
            MainActivity main = mine();
            main.findViewById(R.id.mine_consult).performClick();
            await(() -> shadowOf(main).peekNextStartedActivity() != null);
            // The phone number is the assertion message, so a failure names the account that was
            // routed wrongly.
            assertEquals(route[0], route[1], shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
