package org.zalrefen.video;

import android.hardware.Camera;
import android.view.SurfaceHolder;

import org.zalrefen.utils.ZLog;

/**
 * Captures one camera into the local renderer (ZRender.CreateLocalRenderer) at a given size and
 * frame rate.
 */
public class ZVideoCapture {
	private static final String TAG = "ZVideoCapture";

	private int mCameraId;
	private Camera mCamera;
	private int mRotation;

	ZVideoCapture(int cameraId) {
		mCameraId = cameraId;
	}

	public void SetPreviewRotation(int rotation) {
		mRotation = rotation;
		if (mCamera != null) {
			mCamera.setDisplayOrientation(rotation);
		}
	}

	/** 0 when the preview runs, -1 when the camera could not be started. */
	public int StartCapture(int width, int height, int frameRate, int bitRate) {
		try {
			mCamera = Camera.open(mCameraId);
			Camera.Parameters parameters = mCamera.getParameters();
			parameters.setPreviewSize(width, height);
			parameters.setPreviewFrameRate(frameRate);
			mCamera.setParameters(parameters);
			mCamera.setDisplayOrientation(mRotation);
			SurfaceHolder holder = ZRender.GetLocalRenderer();
			if (holder != null) {
				mCamera.setPreviewDisplay(holder);
			}
			mCamera.startPreview();
			return 0;
		} catch (Exception e) {
			ZLog.w(TAG, "StartCapture: " + e);
			StopCapture();
			return -1;
		}
	}

	public int StopCapture() {
		if (mCamera != null) {
			mCamera.stopPreview();
			mCamera.release();
			mCamera = null;
		}
		return 0;
	}

	/** Restarts the capture at the new size and rate. */
	public int changeCameraSize(int width, int height, int frameRate, int bitRate) {
		StopCapture();
		return StartCapture(width, height, frameRate, bitRate);
	}

	/** Switches to the next camera of the device and captures from it. */
	public int ToggleCamera(int width, int height, int frameRate, int bitRate) {
		StopCapture();
		mCameraId = (mCameraId + 1) % Math.max(1, Camera.getNumberOfCameras());
		return StartCapture(width, height, frameRate, bitRate);
	}

	public static void DeleteVideoCaptureAndroid(ZVideoCapture capture) {
		if (capture != null) {
			capture.StopCapture();
		}
	}
}
