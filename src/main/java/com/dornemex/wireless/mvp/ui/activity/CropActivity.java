/*
 * Crops the picture at the intent's data into a square avatar. onCreate decodes the picture, or
 * shows a failure toast and closes; the crop button then centre-crops it, scales it to 300 by 300,
 * writes it as a JPEG in the cache directory and returns its path in the extra "path" with
 * RESULT_OK.
 */
package com.dornemex.wireless.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.dornemex.wireless.R;
import com.dornemex.wireless.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Crops the picture at the intent's data to the avatar: its centre square, scaled to 300 px and
 * saved as a JPEG, whose path is the result's extra "path".
 */
public class CropActivity extends Activity {
    /**
     * Edge length in pixels of the saved avatar.
     */
    private static final int SIDE = 300;
    /**
     * Set in onCreate; cropping runs only after a successful decode, because the activity finishes
     * before wiring the button when this is null.
     */
    private Bitmap picture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        // RuntimeException is caught as well as IOException, so any failure while opening or
        // decoding ends in the same toast and finish.
        try (InputStream in = getContentResolver().openInputStream(getIntent().getData())) {
            picture = BitmapFactory.decodeStream(in);
        } catch (IOException | RuntimeException e) {
            picture = null;
        }
        // decodeStream returns null for data it cannot decode, which takes the same failure path.
        if (picture == null) {
            ToastUtil.show(getString(R.string.upload_Photo_Failed));
            finish();
            return;
        }
        ((ImageView) findViewById(R.id.iv_crop)).setImageBitmap(picture);
        findViewById(R.id.btn_crop).setOnClickListener(new CropClickListener(this));
    }

    void cropAndSaveImage() {
        // The largest centred square: an 800 by 600 picture gives side 600, left offset 100 and
        // top offset 0.
        int side = Math.min(picture.getWidth(), picture.getHeight());
        Bitmap square = Bitmap.createBitmap(picture, (picture.getWidth() - side) / 2, (picture.getHeight() - side) / 2,
                side, side);
        // A fixed name, so each crop overwrites the previous avatar file.
        File file = new File(getCacheDir(), "avatar.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The square is scaled to 300 by 300 with filtering and saved at JPEG quality 90.
            Bitmap.createScaledBitmap(square, SIDE, SIDE, true).compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            // On a write failure the activity stays open with no result set, so the user can tap
            // crop again.
            ToastUtil.show(getString(R.string.upload_Photo_Failed));
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("path", file.getPath()));
        finish();
    }
}
