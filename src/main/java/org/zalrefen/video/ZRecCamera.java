/*
 * Drives the Android camera for preview and H.264 recording, and hands the encoded stream to
 * native code. Preview follows the local SurfaceHolder from ZRender: surfaceCreated opens the
 * camera and starts preview unless a recording is running. startEncode4Jni stops preview on a
 * dedicated camera thread, builds a connected local socket pair and starts MediaRecorder writing
 * into the sender end. It then passes the receiver's FileDescriptor back to the blocked caller
 * through an Exchanger. stopEncode4Jni undoes this and then either releases the camera or restarts
 * preview. mNativeObject is set by attachSurface4Jni and cleared by detachSurface4Jni, and
 * mNativeFunctionLock guards it so ResetParams runs only with a positive handle.
 */
package org.zalrefen.video;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.net.LocalServerSocket;
import android.net.LocalSocket;
import android.net.LocalSocketAddress;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.Exchanger;
import java.util.concurrent.locks.ReentrantLock;

import org.zalrefen.jni.ZWidgetMgr;

public class ZRecCamera implements SurfaceHolder.Callback
{
	// JNI call
	native void ResetParams(int width, int height, int bitrate, int fps, long nativeObject);

	native void ProvideSpsPps(byte[] sps, int offset, byte[] pps, int offset2, long nativeObject);

	// instance variables
	private String TAG = "AvcCameraRec";
	/**
	 * Native handle parsed in attachSurface4Jni; 0 means detached.
	 */
	private long mNativeObject = 0;
	private ReentrantLock mNativeFunctionLock = new ReentrantLock();

	/**
	 * True from the time encoding is requested until it is stopped, so the surface callbacks leave
	 * the camera alone while MediaRecorder may hold it.
	 */
	private boolean mRecorded = false;

	private Context mContext = null;
	private Camera mCamera = null;
	private SurfaceHolder mLocalPreview = null;
	List<Camera.Size> videoPreSizes = null;

	private MediaRecorder mMediaRecorder;
	private LocalSocket mSockReceiver;
	private LocalSocket mSockSender;
	private LocalServerSocket mSockLocalServer;

	private int mCamId;
	private int mWidth;
	private int mHeight;
	private int mBitrate;
	private int mFps;

	/**
	 * Camera info for mCamId, read once in the constructor; setPreviewRotationOnCameraThread uses
	 * its facing field.
	 */
	private final Camera.CameraInfo info;

	public ZRecCamera(Context context, int w, int h, int fps, int bit, boolean front)
	{
		// The facing constant is used directly as the camera id for Camera.open and getCameraInfo.
		mCamId = front ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
		mContext = context;
		mWidth = w;
		mHeight = h;
		mBitrate = bit;
		mFps = fps;
		// A request for 1280x720 at bitrate 2048 is promoted to 1920x1080; setVideoParams applies
		// the same rule.
		if (mWidth == 1280 && mHeight == 720 && mBitrate == 2048){
			mWidth = 1920;
			mHeight = 1080;
		}
		info = new Camera.CameraInfo();
		Camera.getCameraInfo(mCamId, info);
		init();
	}
	public void init(){
		mLocalPreview = ZRender.GetLocalRenderer();
		if (mLocalPreview != null)
		{
			mLocalPreview.addCallback(this);
			mLocalPreview.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}

		// The Exchanger carries the camera thread's Handler back to this thread, and every later
		// post to cameraThreadHandler depends on it.
		Exchanger<Handler> handlerExchanger = new Exchanger<Handler>();
		cameraThread = new ViECameraThread(handlerExchanger);
		cameraThread.start();
		cameraThreadHandler = ViECameraThread.exchange(handlerExchanger, null);
	}

	public void stopRecord(){
		cameraThreadHandler.post(new Runnable()
		{
			@Override
			public void run()
			{
				stopEncodeOnCameraThread();
			}
		});
	}

	/**
	 * Unlike stopRecord, this runs on the calling thread rather than being posted to the camera
	 * thread.
	 */
	public void release(){
		stopEncodeOnCameraThread();
		stopPreview(true);
	}

	public void setCameraFocus(Camera.AutoFocusCallback autoFocus){
		if(mCamera != null){
			String focusMode = mCamera.getParameters().getFocusMode();
			// Autofocus is triggered only in auto or macro focus mode; in any other mode the
			// callback is never invoked.
			if(focusMode.equals(Camera.Parameters.FOCUS_MODE_AUTO) || focusMode.equals(Camera.Parameters.FOCUS_MODE_MACRO)){
				mCamera.autoFocus(autoFocus);
			}
		}
	}
	//*************************
	// camera control
	protected void startPreview()
	{
		if (mCamera == null)
		{
			mCamera = Camera.open(mCamId);
		}

		try
		{
			mCamera.setPreviewDisplay(mLocalPreview);
		}
		catch (IOException e1)
		{
			// If the preview display cannot be attached, the camera is released and preview is not
			// started.
			mCamera.setPreviewCallback(null);
			mCamera.release();
			mCamera = null;
			return;
		}
		
		Camera.Parameters parameters = mCamera.getParameters();
		// Cached for getVideoSize, which returns null until this has run.
		videoPreSizes = parameters.getSupportedPreviewSizes();
		parameters.setPreviewFrameRate(10);
		mCamera.setParameters(parameters);
		mCamera.startPreview();
	}

	protected void stopPreview(boolean release)
	{
		if (mCamera != null)
		{
			mCamera.stopPreview();
			if (release)
			{
				mCamera.release();
				mCamera = null;
			}
		}
	}

	//*************************
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
	{

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder)
	{
		// While recording, preview is left as it is because the recorder is using the camera.
		if (!mRecorded)
			startPreview();

		ZWidgetMgr.the(null).setJavaObject(this, TAG);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder)
	{
		if (!mRecorded)
			stopPreview(true);

		ZWidgetMgr.the(null).removeJavaObject(TAG);
	}

	public List<Camera.Size> getVideoSize() {
		return videoPreSizes;
	}

	public void setVideoParams(int w, int h, int fps, int bit) {
		mWidth = w;
		mHeight = h;
		mBitrate = bit;
		mFps = fps;
		if (mWidth == 1280 && mHeight == 720 && mBitrate == 2048){
			mWidth = 1920;
			mHeight = 1080;
		}
		// Holding the lock means detachSurface4Jni cannot zero the handle between the check and
		// the native call.
		mNativeFunctionLock.lock();
		if (mNativeObject > 0)
		{
			ResetParams(mWidth, mHeight, mBitrate, mFps, mNativeObject);
		}
		mNativeFunctionLock.unlock();
	}

	// jni call
	protected FileDescriptor startEncode4Jni(final int width, final int height, final int fps, final int bitrate)
	{
		final Exchanger<FileDescriptor> result = new Exchanger<FileDescriptor>();
		cameraThreadHandler.post(new Runnable()
		{
			@Override
			public void run()
			{
				// Preview is stopped without releasing the camera, so MediaRecorder can take it
				// over. The socket must exist before encoding starts, because
				// startEncodeOnCameraThread writes to mSockSender.
				stopPreviewOnCameraThread(false);
				startLocalSocket();
				startEncodeOnCameraThread(width, height, fps, bitrate, result);
			}
		});

		mRecorded = true;
		// Blocks until the camera thread exchanges a value: the receiver descriptor on success, or
		// null if socket or recorder setup failed.
		return ViECameraThread.exchange(result, null);
	}

	protected boolean stopEncode4Jni(final boolean waitStop, final boolean releaseCamera)
	{
		// With waitStop false no exchanger is made, and the method returns true without waiting
		// for the camera thread.
		final Exchanger<Boolean> result = waitStop ? new Exchanger<Boolean>() : null;
		final Exchanger<Boolean> exchanger = result;
		cameraThreadHandler.post(new Runnable()
		{
			@Override
			public void run()
			{
				stopEncodeOnCameraThread();
				if (releaseCamera)
				{
					stopPreviewOnCameraThread(releaseCamera);
					ViECameraThread.exchange(exchanger, true);
				}
				else
				{
					startPreviewOnCameraThread(exchanger);
				}
				// The local sockets are closed only after a 100 ms pause following the recorder
				// stop and the preview change.
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				stopLocalSocket();
			}
		});

		mRecorded = false;
		return waitStop ? ViECameraThread.exchange(result, false) : true;
	}

	protected boolean checkAvcc4Jni(int width, int height)
	{
		if (mContext != null) 
		{
		}
		return false;
	}

	protected void saveSpsPps4Jni(int width, int height, byte[] sps, byte[] pps)
	{
		if (mContext != null)
		{
			H264Utils vH264 = new H264Utils(mContext, Context.MODE_PRIVATE, width, height);
			// Records 44 as the position that H264Utils.getStartMdat later returns for this size.
			vH264.saveSPSAndPPS(sps, pps, 44);
		}
	}

	// attach & detach
	public void attachSurface4Jni(String nativeObject)
	{
		Log.d(TAG, "ViERecCamera: attachSurface4Jni ID:" + nativeObject);

		mNativeFunctionLock.lock();
		// The handle arrives as a decimal string. The current width, height, bitrate and fps are
		// pushed to native code at once when the handle is positive.
		mNativeObject = Long.valueOf(nativeObject);

		if (mNativeObject > 0)
		{
			ResetParams(mWidth, mHeight, mBitrate, mFps, mNativeObject);
		}
		mNativeFunctionLock.unlock();
	}

	public void detachSurface4Jni()
	{
		Log.d(TAG, "ViERecCamera: detachSurface4Jni");

		mNativeFunctionLock.lock();
		mNativeObject = 0;
		mNativeFunctionLock.unlock();
	}

	// camera thread
	protected ViECameraThread cameraThread;
	protected Handler cameraThreadHandler;
    private SurfaceTexture dummySurfaceTexture;

	private void startPreviewOnCameraThread(Exchanger<Boolean> result)
	{
		// The camera is opened and configured only when none is held; an existing camera just has
		// its preview restarted.
		if (mCamera == null)
		{
			mCamera = Camera.open(mCamId);

			try
			{
                if (mLocalPreview != null) {
                    mLocalPreview.addCallback(this);
                    // The display is attached only when its surface is currently valid.
                    if (mLocalPreview.getSurface() != null && mLocalPreview.getSurface().isValid()) {
						mCamera.setPreviewDisplay(mLocalPreview);
					}
				}
				else {
					try {
						int dummyFrameBufferHandle = 42;
						// With no local view, a SurfaceTexture gives the camera a preview target.
						dummySurfaceTexture = new SurfaceTexture(dummyFrameBufferHandle);
						mCamera.setPreviewTexture(dummySurfaceTexture);
					} catch (IOException e) {
						throw new RuntimeException(e);
					}
				}
			}
			catch (IOException e1)
			{
				mCamera.setPreviewCallback(null);
				mCamera.release();
				mCamera = null;
				if (result != null) 
				{
					// Reports failure to a waiting caller, because otherwise the exchange would
					// never be answered.
					ViECameraThread.exchange(result, false);
				}
				return;
			}

			if (mContext != null)
			{
				if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) 
				{
					// In portrait, 90 degrees is requested; see setPreviewRotationOnCameraThread
					// for the front-camera adjustment.
					setPreviewRotationOnCameraThread(90);
				}
			}
		}

		mCamera.startPreview();

		if (null != result)
		{
			ViECameraThread.exchange(result, true);
		}
	}

	private void setPreviewRotationOnCameraThread(int rotation)
	{
		Log.v(TAG, "setPreviewRotation:" + rotation);

		if (mCamera != null)
		{
			int resultRotation = 0;
			if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT)
			{
				// This is a front facing camera. Rotate the frame.
				resultRotation = (360 - rotation) % 360; // compensate the
															// mirror
			}
			else
			{
				// Back-facing camera.
				resultRotation = rotation;
			}
			mCamera.setDisplayOrientation(resultRotation);
		}
	}

	private boolean stopPreviewOnCameraThread(boolean release)
	{
		if (mCamera != null)
		{
			mCamera.stopPreview();
			if (release)
			{
				mCamera.release();
				mCamera = null;
		
			}
		}

		// Always reports true, whether or not a camera was open.
		return true;
	}

	private void startEncodeOnCameraThread(int width, final int height, int fps, int bitrate, Exchanger<FileDescriptor> result)
	{		
		// mSockSender is null when startLocalSocket failed, so the caller receives null and no
		// recorder is made.
		if (mSockSender == null) {
			ViECameraThread.exchange(result, null);
			return;
		}
		// An existing recorder is reused, and only the receiver descriptor is handed back again.
		if(mMediaRecorder == null){
		mMediaRecorder = new MediaRecorder();
			if (mCamera != null) {
				// MediaRecorder can use the camera only after the app unlocks it;
				// stopEncodeOnCameraThread and dropRecorderOnCameraThread lock it again.
				mCamera.unlock();
			}
			mMediaRecorder.setCamera(mCamera);
			if (mLocalPreview != null) {
				mMediaRecorder.setPreviewDisplay(mLocalPreview.getSurface());
			}
			// MediaRecorder requires this order: video source, then output format, then size,
			// rate, bitrate and encoder, then output file, before prepare.
			mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
			mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
			mMediaRecorder.setVideoSize(width,height);
			mMediaRecorder.setVideoFrameRate(fps);
			mMediaRecorder.setVideoEncodingBitRate(bitrate);
			mMediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
			// Encoded output goes into the sender end of the socket pair, and native code reads it
			// from the receiver end.
			mMediaRecorder.setOutputFile(mSockSender.getFileDescriptor());
			try {
				mMediaRecorder.prepare();
				mMediaRecorder.start();
			} catch (IllegalStateException e) {
				e.printStackTrace();
				dropRecorderOnCameraThread();
				ViECameraThread.exchange(result, null);
				return;
			} catch (IOException e) {
				e.printStackTrace();
				dropRecorderOnCameraThread();
				ViECameraThread.exchange(result, null);
				return;
			}
		}
		ViECameraThread.exchange(result, mSockReceiver.getFileDescriptor());
	}

	private void stopEncodeOnCameraThread()
	{
		// Does nothing if no recorder is running, so stopRecord, release and stopEncode4Jni can
		// all call it.
		if (mMediaRecorder != null) {
			mMediaRecorder.stop();
			mMediaRecorder.reset();
			mMediaRecorder.release();
			mMediaRecorder = null;
			mCamera.lock();
		}
	}

	private void dropRecorderOnCameraThread()
	{
		mMediaRecorder.reset();
		mMediaRecorder.release();
		mMediaRecorder = null;
		if (mCamera != null) {
			mCamera.lock();
		}
	}

	// localsocket
	private void startLocalSocket(){

		// Any earlier socket pair is closed first, so each recording gets a fresh one.
		stopLocalSocket();
		final int SOCK_BUFFER = 30720;
		mSockReceiver = new LocalSocket();
		try {
			mSockLocalServer = new LocalServerSocket("VideoCamera_avc264");
			// Connecting before accept lets one thread complete the pair: the pending connection
			// is queued, and accept returns it at once.
			mSockReceiver.connect(new LocalSocketAddress("VideoCamera_avc264"));
			mSockReceiver.setSendBufferSize(SOCK_BUFFER);
			mSockReceiver.setReceiveBufferSize(SOCK_BUFFER);
			mSockSender = mSockLocalServer.accept();
			mSockSender.setSendBufferSize(SOCK_BUFFER);
			mSockSender.setReceiveBufferSize(SOCK_BUFFER);
		}catch(IOException e){
			e.printStackTrace();
			// On failure every socket is closed and the fields are nulled, which makes
			// startEncodeOnCameraThread return null.
			stopLocalSocket();
		}
	}
	private void stopLocalSocket(){
		// The server socket marks whether a pair exists. The fields are nulled in finally, even if
		// a close throws.
		if (mSockLocalServer != null){
			try {
				if (mSockSender != null)
					mSockSender.close();
				mSockReceiver.close();
				mSockLocalServer.close();
			} catch (IOException e) {
				e.printStackTrace();
			}finally {
				mSockLocalServer = null;
				mSockReceiver = null;
				mSockSender = null;
			}
		}
	}
}
