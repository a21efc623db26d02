package org.zalrefen.video;

import android.content.Context;
import android.hardware.Camera;

/**
 * The device's cameras, as the capture needs them.
 */
public class ZVideoCaptureDeviceInfo {

	/** Null when the device has no camera of that index. */
	public static ZVideoCaptureDeviceInfo CreateVideoCaptureDeviceInfoAndroid(int cameraId, Context context) {
		return cameraId >= 0 && cameraId < Camera.getNumberOfCameras() ? new ZVideoCaptureDeviceInfo() : null;
	}

	/** For example "Camera 1, Facing front, Orientation 270". */
	public String GetDeviceUniqueName(int cameraId) {
		Camera.CameraInfo info = new Camera.CameraInfo();
		Camera.getCameraInfo(cameraId, info);
		return "Camera " + cameraId + ", Facing "
				+ (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? "front" : "back")
				+ ", Orientation " + info.orientation;
	}

	public ZVideoCapture AllocateCamera(int cameraId, long context, String deviceUniqueId) {
		return new ZVideoCapture(cameraId);
	}
}
