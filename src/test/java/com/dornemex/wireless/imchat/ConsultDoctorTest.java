/*
 * Tests the doctor's consultation screens, using consultInfo from ConsultPatientTest to log in and
 * store the consult model before each screen is built. It checks the withdrawal-password form's
 * mismatch check and the pwd flag it flips, the price shown in yuan but stored in cents, and the
 * QR image decoded with ZXing back to the counsellor id. It also checks the wallet balance after a
 * withdrawal, after a refused one and after one too large to send. Native graphics mode makes the
 * QR drawable hold real pixels that can be decoded.
 */
package com.dornemex.wireless.imchat;

import static com.dornemex.wireless.Device.await;
import static com.dornemex.wireless.imchat.ConsultPatientTest.consultInfo;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dornemex.wireless.R;
import com.dornemex.wireless.community.ui.activity.SetPhoneActivity;
import com.dornemex.wireless.imchat.activity.DoctorCenterActivity;
import com.dornemex.wireless.imchat.activity.DoctorPayPwdActivity;
import com.dornemex.wireless.imchat.activity.DoctorWalletActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;

/** The doctor's side of the consultations: withdrawal password and patients, price and QR code, wallet. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ConsultDoctorTest {
    /**
     * Read through counselor(id) to see the values that reached the server, in cents.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
    }

    /**
     * One cast helper serves both typing into fields and reading them.
     */
    private static TextView text(Activity activity, int id) {
        return (TextView) activity.findViewById(id);
    }

    @Test
    public void aDoctorSetsTheWithdrawalPasswordThenSeesThePatients() throws Exception {
        // pwd is "0" before the form is saved and "1" after.
        assertEquals("0", consultInfo("13900000001").getPwd());
        DoctorPayPwdActivity doctor = Robolectric.setupActivity(DoctorPayPwdActivity.class);
        text(doctor, R.id.doctor_pay_account).setText("li@pay.example");
        text(doctor, R.id.doctor_pay_password).setText("135790");
        text(doctor, R.id.doctor_pay_qr).setText("135791");
        doctor.findViewById(R.id.doctor_info_save).performClick();
        // The confirmation differs by one digit, so only a toast appears and the screen does not
        // change.
        assertEquals("两次密码输入不一致，请重新输入！", ShadowToast.getTextOfLatestToast());

        text(doctor, R.id.doctor_pay_qr).setText("135790");
        doctor.findViewById(R.id.doctor_info_save).performClick();
        // After a save the screen shows the patient list; rv_list may not exist until then, hence
        // the null check.
        await(() -> doctor.findViewById(R.id.rv_list) != null
                && ((ViewGroup) doctor.findViewById(R.id.rv_list)).getChildCount() == 1);
        assertEquals("1", consultInfo("13900000001").getPwd());
        assertEquals("王患者", text(doctor, R.id.tv_counselor_name).getText().toString());
        ((ViewGroup) doctor.findViewById(R.id.rv_list)).getChildAt(0).performClick();
        // Tapping a patient opens a dialog that names that patient's phone.
        assertEquals("与 13700000000 的会话", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
    }

    @Test
    public void thePriceReachesTheServerInCentsAndTheQrCodeHoldsTheDoctor() throws Exception {
        // The return value is unused; the call is made for its log-in and stored model.
        consultInfo("13900000002");
        DoctorCenterActivity center = Robolectric.setupActivity(DoctorCenterActivity.class);
        // The price shows as 30 yuan, while the server keeps cents: 45 entered below is stored as
        // 45 × 100 = 4500.
        assertEquals("￥30.0", text(center, R.id.doctor_momey).getText().toString());
        Bitmap code = ((BitmapDrawable) ((ImageView) center.findViewById(R.id.img_ewm)).getDrawable()).getBitmap();
        // getPixels fills width × height ARGB ints row by row, the layout RGBLuminanceSource
        // reads.
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        // The decoded text is counsellor id 9002, the same key used to look this counsellor up in
        // the Backend.
        assertEquals("9002", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText());

        center.findViewById(R.id.rel_set_money).performClick();
        ShadowActivity.IntentForResult setting = shadowOf(center).getNextStartedActivityForResult();
        // Built from the forwarded intent, so the field opens on the current price.
        SetPhoneActivity price = Robolectric.buildActivity(SetPhoneActivity.class, setting.intent).setup().get();
        assertEquals("30", text(price, R.id.et_value).getText().toString());
        // An empty price is refused by a toast and nothing is returned.
        text(price, R.id.et_value).setText("");
        price.findViewById(R.id.btn_save).performClick();
        assertEquals("请输入咨询价格", ShadowToast.getTextOfLatestToast());
        text(price, R.id.et_value).setText("45");
        price.findViewById(R.id.btn_save).performClick();
        // Forwarding the result is what makes the centre send the new price.
        shadowOf(center).receiveResult(setting.intent, shadowOf(price).getResultCode(), shadowOf(price).getResultIntent());
        await(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        // 45 yuan reaches the server as 4500 cents.
        assertEquals("4500", backend.counselor("9002").get("price").getAsString());
    }

    @Test
    public void aWithdrawalWithinTheBalanceIsPaidAndOneAboveItRefused() throws Exception {
        consultInfo("13900000002");
        DoctorWalletActivity wallet = Robolectric.setupActivity(DoctorWalletActivity.class);
        // The balance starts at 200.0, which the Backend holds as 20000 cents.
        await(() -> text(wallet, R.id.tv_wallet_ye).getText().toString().equals("200.0"));
        text(wallet, R.id.et_password).setText("50");
        // et_password takes the amount and et_password_qr the withdrawal password set for this
        // doctor.
        text(wallet, R.id.et_password_qr).setText("246810");
        wallet.findViewById(R.id.pay_info_submit).performClick();
        // 200 − 50 leaves 150.0, and tv_wallet_sy shows the 50.0 taken.
        await(() -> text(wallet, R.id.tv_wallet_ye).getText().toString().equals("150.0"));
        assertEquals("50.0", text(wallet, R.id.tv_wallet_sy).getText().toString());

        // 151 is above the 150 left, so the server refuses and the balance stays 15000 cents.
        text(wallet, R.id.et_password).setText("151");
        wallet.findViewById(R.id.pay_info_submit).performClick();
        await(() -> "提现失败！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(15000, backend.counselor("9002").get("accountBalance").getAsInt());

        // Past the int range once in cents: refused on the phone, nothing is sent.
        text(wallet, R.id.et_password).setText("3000000000");
        wallet.findViewById(R.id.pay_info_submit).performClick();
        // Checked without waiting: the format check runs on the phone before any request is made.
        assertEquals("提现金额格式不正确！", ShadowToast.getTextOfLatestToast());
        // The unchanged balance shows that the refused amount never reached the server.
        assertEquals(15000, backend.counselor("9002").get("accountBalance").getAsInt());
    }
}
