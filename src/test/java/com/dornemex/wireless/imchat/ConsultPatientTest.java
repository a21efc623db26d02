/*
 * Tests the patient's side of consultations. consultInfo, which ConsultDoctorTest also uses, logs
 * a user in, fetches the consult info through Api and stores it in MainApplication before any
 * consult screen is built. The tests cover the patient form's checks and the role change it
 * causes, the counsellor list with unread counts and a doctor added by scanning an id, and IM
 * log-in with a wrong token and then the right one. The IM calls are counted in the Backend's
 * request log. The last test checks that the department tabs page through the doctor lists.
 */
package com.dornemex.wireless.imchat;

import static com.dornemex.wireless.Device.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dornemex.wireless.Device;
import com.dornemex.wireless.R;
import com.dornemex.wireless.community.ui.activity.ScanCodeActivity;
import com.dornemex.wireless.config.MainApplication;
import com.dornemex.wireless.imchat.activity.CounselorListActivity;
import com.dornemex.wireless.imchat.activity.PatientLoginActivity;
import com.dornemex.wireless.model.CounselorPatientModel;
import com.dornemex.wireless.okhttp.Api;
import com.dornemex.wireless.okhttp.http.HttpCallBack;
import com.netease.nimlib.sdk.auth.LoginInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;
import standin.Backend;
import wireless.libs.model.BaseResp;

/** The patient's side of the consultations: the form, the counsellors, the IM log-in, the departments. */
@RunWith(RobolectricTestRunner.class)
public class ConsultPatientTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        // The scanner screen used in the counsellor test needs the camera permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
    }

    /** Logs the user in and gets the consult info, as the Mine page does. */
    static CounselorPatientModel consultInfo(String phone) throws Exception {
        Device.logIn(phone);
        // An AtomicReference lets the callback hand its value to the test thread that waits on it.
        AtomicReference<CounselorPatientModel> info = new AtomicReference<>();
        // getUid is read after logIn, so it belongs to the user who just logged in.
        Api.getInstance().getConsultInfo(MainApplication.get().getUid(), phone,
                new HttpCallBack<BaseResp<CounselorPatientModel>>() {
                    @Override
                    public void onSuccess(BaseResp<CounselorPatientModel> resp) {
                        info.set(resp.getRetBody());
                    }

                    // Errors are ignored, so a failed request leaves info null and the wait below
                    // never sees a value.
                    @Override
                    public void onError(Call call, Exception e) {
                    }
                });
        await(() -> info.get() != null);
        // Stored because the consult screens read this model from MainApplication when they are
        // built.
        MainApplication.get().setCounselorPatientModel(info.get());
        return info.get();
    }

    private static TextView text(Activity activity, int id) {
        return (TextView) activity.findViewById(id);
    }

    @Test
    public void aPatientFillsTheFormAndBecomesOneWithCounsellors() throws Exception {
        // Role "0" means no patient record yet; after the form it reads "1".
        assertEquals("0", consultInfo("13600000000").getRole());
        PatientLoginActivity form = Robolectric.setupActivity(PatientLoginActivity.class);
        text(form, R.id.et_name_right).setText("新用户");
        form.findViewById(R.id.tv_sex_hint).performClick();
        // The first item of the sex dialog is the one shown as 男 below.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        form.findViewById(R.id.tv_age_right).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the date picker with its default date fills the age field.
        await(() -> text(form, R.id.tv_age_right).length() > 0);
        assertEquals("男", text(form, R.id.tv_sex_hint).getText().toString());

        // A five-digit number is refused by a toast before any request is made.
        text(form, R.id.et_phonenumber_right).setText("12345");
        form.findViewById(R.id.tv_patient_commit).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        text(form, R.id.et_phonenumber_right).setText("13600000000");
        form.findViewById(R.id.tv_patient_commit).performClick();
        // On success the form hides and the scan prompt takes its place.
        await(() -> form.findViewById(R.id.tv_scan_code_message).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, form.findViewById(R.id.fl_pantient_content).getVisibility());
        assertEquals("1", consultInfo("13600000000").getRole());
    }

    @Test
    public void theCounsellorsWithUnreadCountsAndAScannedDoctorAdded() throws Exception {
        consultInfo("13700000000");
        CounselorListActivity consult = Robolectric.setupActivity(CounselorListActivity.class);
        ViewGroup list = (ViewGroup) consult.findViewById(R.id.rv_list);
        await(() -> list.getChildCount() == 1);
        // The Backend holds two unread messages for this counsellor.
        assertEquals("2", text(consult, R.id.tv_message_number).getText().toString());
        assertEquals("咨询中", text(consult, R.id.tv_counselor_state).getText().toString());
        list.getChildAt(0).performClick();
        assertEquals("与 13900000001 的会话", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());

        consult.findViewById(R.id.tv_scan_code_message).performClick();
        ShadowActivity.IntentForResult scanning = shadowOf(consult).getNextStartedActivityForResult();
        // Request code 32 is how CounselorListActivity recognises the scan's result.
        assertEquals(32, scanning.requestCode);
        ScanCodeActivity scan = Robolectric.buildActivity(ScanCodeActivity.class, scanning.intent).setup().get();
        // Scans counsellor id 9002, the same id the doctor's QR code holds.
        Device.scan(scan, "9002");
        // Forwarding the scanner's result makes the list add that doctor as a second row.
        shadowOf(consult).receiveResult(scanning.intent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        await(() -> list.getChildCount() == 2);
        // The new row shows the doctor's price of 30 yuan per consultation.
        assertEquals("¥30.00/次", ((TextView) list.getChildAt(1).findViewById(R.id.tv_counselor_state)).getText());
    }

    @Test
    public void theImLogInWithAWrongTokenFails() throws Exception {
        CounselorPatientModel info = consultInfo("13700000000");
        // Counts are taken first, so the checks below compare only the calls this test adds.
        int logins = imCalls("user/login");
        int updates = imCalls("user/updateUinfo");
        // A wrong token still sends the log-in request, but no profile update should follow.
        IMLogin.login(new LoginInfo("13700000000", "not-" + info.getImtoken()));
        await(() -> imCalls("user/login") == logins + 1);
        // Idling the main looper runs any posted callbacks, so a profile update would have been
        // sent before the count.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(updates, imCalls("user/updateUinfo"));

        IMLogin.login(new LoginInfo("13700000000", info.getImtoken()));
        await(() -> imCalls("user/updateUinfo") == updates + 1);
        // With the right token the profile update carries the patient's name to the IM server.
        assertEquals("王患者", backend.imProfile("13700000000").get("name").getAsString());
    }

    private int imCalls(String api) {
        // Counting under the Backend's lock keeps the read from racing requests that are being
        // logged.
        synchronized (backend) {
            // Each request is logged as host plus path, so only exact matches are counted.
            return Collections.frequency(backend.requests, "im-server.example/nimserver/" + api);
        }
    }

    @Test
    public void theDepartmentTabsSwitchPages() throws Exception {
        consultInfo("13700000000");
        CounselorListActivity consult = Robolectric.setupActivity(CounselorListActivity.class);
        consult.findViewById(R.id.tab_doctors).performClick();
        await(() -> consult.findViewById(R.id.tabs_ks).isShown());
        // The first child of tabs_ks holds one view per tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) consult.findViewById(R.id.tabs_ks)).getChildAt(0);
        assertEquals(6, tabs.getChildCount());
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // Each title stands whole on one line.
            TextView tab = (TextView) tabs.getChildAt(i);
            assertEquals(1, tab.getLineCount());
            // A width at least the measured text width means no title is clipped.
            assertTrue(tab.getWidth() >= tab.getPaint().measureText(tab.getText().toString()));
        }
        assertEquals("儿科", ((TextView) tabs.getChildAt(2)).getText());
        // Tapping the third tab moves the pager to item 2.
        tabs.getChildAt(2).performClick();
        ViewPager pages = (ViewPager) consult.findViewById(R.id.id_viewpager_list);
        assertEquals(2, pages.getCurrentItem());
        // The pager keeps neighbouring pages as children in no fixed order, so currentPage finds
        // the page by its title, not by child index.
        await(() -> currentPage(pages) != null
                && ((ListView) currentPage(pages).findViewById(R.id.lv_doctors)).getCount() == 1);
        assertEquals("儿科", ((TextView) currentPage(pages).findViewById(R.id.tv_section)).getText());
    }

    /**
     * Returns the child whose section title equals the adapter's title for the current item, or
     * null if none matches yet.
     */
    private static View currentPage(ViewPager pages) {
        for (int i = 0; i < pages.getChildCount(); i++) {
            View page = pages.getChildAt(i);
            if (((TextView) page.findViewById(R.id.tv_section)).getText().equals(
                    pages.getAdapter().getPageTitle(pages.getCurrentItem()))) {
                return page;
            }
        }
        return null;
    }
}
