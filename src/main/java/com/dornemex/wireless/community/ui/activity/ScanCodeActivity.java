/*
 * Keeps the camera open from onResume to onPause and passes every preview frame to a ZXing QR
 * reader. The camera opens only with the CAMERA permission, which may already be held at onResume
 * or arrive later in the permission answer. Preview starts once both the camera and the surface
 * exist, whichever comes last. A decoded text goes to scanned, which acts on the "type" extra and
 * closes the screen, or refuses the text and keeps scanning.
 */
package com.dornemex.wireless.community.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.dornemex.wireless.R;
import com.dornemex.wireless.model.ScanCodeTypeEntity;
import com.dornemex.wireless.utils.ToastUtil;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;

/**
 * Scans a QR code from the camera's preview frames. Extra "type" "door": a door station's code
 * (a ScanCodeTypeEntity in JSON) opens TalkingActivity to call it; "couselor": a doctor's code (the
 * counsellor id) is returned as the extra "result". A code of another kind is refused.
 */
public class ScanCodeActivity extends Activity implements Camera.PreviewCallback, SurfaceHolder.Callback {
    private Camera camera;
    private SurfaceHolder surface;
    /**
     * The last text refused. Frames showing the same code are ignored, so the refusal toast
     * appears once rather than on every frame.
     */
    private String refused;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_code);
        ((SurfaceView) findViewById(R.id.sv_preview)).getHolder().addCallback(this);
        // Without the permission, the request is made here, and onResume's openCamera returns at
        // once until the answer arrives.
        if (!mayUseCamera()) {
            ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.CAMERA}, 1);
        }
    }

    private boolean mayUseCamera() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The request code and arrays are not read. The permission is checked again, and a refusal
        // closes the screen.
        if (mayUseCamera()) {
            openCamera();
        } else {
            ToastUtil.show(getString(R.string.camera_denied));
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        openCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (camera != null) {
            // The callback is removed before stopping and releasing, so no frame arrives for a
            // released camera. Setting camera to null lets openCamera open it again on resume.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void openCamera() {
        // The guard prevents a second open when both onResume and the permission answer call this
        // method.
        if (camera != null || !mayUseCamera()) {
            return;
        }
        camera = Camera.open();
        camera.setPreviewCallback(this);
        startPreview();
    }

    private void startPreview() {
        // Needs both the camera and the surface, so whichever of openCamera and surfaceCreated
        // runs later is the one that starts the preview.
        if (camera == null || surface == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(surface);
            camera.startPreview();
        } catch (IOException e) {
            ToastUtil.show(getString(R.string.camera_denied));
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surface = holder;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surface = null;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The whole frame is read as luminance at its preview size, with no crop and no horizontal
        // flip.
        PlanarYUVLuminanceSource frame = new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0,
                size.width, size.height, false);
        try {
            scanned(new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(frame))).getText());
        } catch (ReaderException e) {
            // No code in this frame: the next one may hold it.
        }
    }

    private void scanned(String text) {
        // isFinishing stops frames that arrive after a code was accepted from acting on it a
        // second time.
        if (text.equals(refused) || isFinishing()) {
            return;
        }
        if ("door".equals(getIntent().getStringExtra("type"))) {
            ScanCodeTypeEntity door = TalkingActivity.doorOf(text);
            if (door == null) {
                refuse(text, R.string.scan_not_door);
                return;
            }
            TalkingActivity.scanCodeTypeEntity = door;
            startActivity(new Intent(this, TalkingActivity.class).putExtra("identity", TalkingActivity.CALLER));
        } else {
            // Any type other than "door" expects digits only: "12345" is returned, while "A12" or
            // an empty text is refused.
            if (!text.matches("\\d+")) {
                refuse(text, R.string.scan_not_couselor);
                return;
            }
            setResult(RESULT_OK, new Intent().putExtra("result", text));
        }
        finish();
    }

    private void refuse(String text, int message) {
        refused = text;
        ToastUtil.show(getString(message));
    }
}
