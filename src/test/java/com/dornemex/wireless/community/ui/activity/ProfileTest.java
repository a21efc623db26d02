/*
 * Covers the profile screen, logging out and feedback against Backend, with native graphics so
 * that bitmaps are really drawn, encoded and decoded. The avatar path runs from a gallery pick
 * result into CropActivity, whose result goes back to UserInfoActivity. That screen uploads the
 * image and takes the returned URL as its head URL; saving then writes the nickname, sex and that
 * URL to the account. Backend.start runs before each test, and the tests that need a session log
 * in through Device.logIn.
 */
package com.dornemex.wireless.community.ui.activity;

import static com.dornemex.wireless.Device.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dornemex.wireless.Device;
import com.dornemex.wireless.R;
import com.dornemex.wireless.config.MainApplication;
import com.dornemex.wireless.mvp.ui.activity.CropActivity;
import com.dornemex.wireless.mvp.ui.activity.FeedBackActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import standin.Backend;

/** The profile (nickname, sex, a cropped avatar), logging out, and feedback, over HTTP to the stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
    }

    @Test
    public void changeNicknameSexAndUploadACroppedAvatar() throws Exception {
        Device.logIn("13900000001");
        UserInfoActivity profile = Robolectric.setupActivity(UserInfoActivity.class);
        ((TextView) profile.findViewById(R.id.et_nickname)).setText("小李");
        ((RadioGroup) profile.findViewById(R.id.rg_sex)).check(R.id.rb_female);

        // The gallery gives a picture; the crop screen saves its centre square.
        profile.findViewById(R.id.iv_head).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // A 400 by 300 PNG in one colour is written to a temp file and handed back as the gallery
        // result's data URI, so the profile then starts the crop screen for a result.
        File picture = File.createTempFile("gallery", ".png");
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF1E88E5);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ShadowActivity.IntentForResult crop = shadowOf(profile).getNextStartedActivityForResult();
        CropActivity cropper = Robolectric.buildActivity(CropActivity.class, crop.intent).setup().get();
        cropper.findViewById(R.id.btn_crop).performClick();
        // The crop screen finishes at once on the click, so its result code and intent can be
        // passed straight back to the profile.
        assertTrue(cropper.isFinishing());
        // Uploads are counted first, so the new file is expected at the next number: with 2
        // earlier uploads its URL ends with /upload/3.jpg.
        int uploads = backend.uploads.size();
        shadowOf(profile).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        await(() -> profile.getHeadurl() != null && profile.getHeadurl().endsWith("/upload/" + (uploads + 1) + ".jpg"));

        profile.findViewById(R.id.btn_save).performClick();
        await(profile::isFinishing);
        JsonObject account = backend.user("13900000001");
        assertEquals("小李", account.get("nickname").getAsString());
        assertEquals("女", account.get("sex").getAsString());
        assertEquals(profile.getHeadurl(), account.get("headurl").getAsString());
        assertEquals("小李", MainApplication.get().getNick());
        Bitmap avatar = android.graphics.BitmapFactory.decodeByteArray(backend.uploads.get("upload/" + (uploads + 1) + ".jpg"),
                0, backend.uploads.get("upload/" + (uploads + 1) + ".jpg").length);
        // The centre square of a 400 by 300 picture is 300 by 300, and the uploaded JPEG must keep
        // that size.
        assertEquals(300, avatar.getWidth());
        assertEquals(300, avatar.getHeight());
    }

    @Test
    public void logOutForgetsTheSession() throws Exception {
        Device.logIn("13800000000");
        SetActivity settings = Robolectric.setupActivity(SetActivity.class);
        settings.findViewById(R.id.btn_logout).performClick();
        await(settings::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        // Logging out both ends the session on the device and removes the token from the user's
        // record in Backend.
        assertTrue(MainApplication.get().needLogin());
        assertFalse(backend.user("13800000000").has("token"));
    }

    @Test
    public void feedbackIsSentAndEmptyFeedbackRefused() throws Exception {
        FeedBackActivity feedback = Robolectric.setupActivity(FeedBackActivity.class);
        int sent = backend.feedbacks.size();
        // With empty content the click is refused at once with a toast, and nothing is sent.
        feedback.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());

        ((TextView) feedback.findViewById(R.id.et_content)).setText("门禁反应慢");
        ((TextView) feedback.findViewById(R.id.et_contact)).setText("13700000000");
        feedback.findViewById(R.id.btn_submit).performClick();
        await(feedback::isFinishing);
        // The count taken before the first click shows that exactly one feedback was stored, and
        // the entry at that index holds the content.
        assertEquals(sent + 1, backend.feedbacks.size());
        assertEquals("门禁反应慢", backend.feedbacks.get(sent).get("content"));
    }
}
