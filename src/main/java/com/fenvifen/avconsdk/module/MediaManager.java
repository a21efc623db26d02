/*
 * Wraps the native media layer behind one process-wide object so callers can open and close media
 * receivers and senders, change audio settings and run a local camera preview. Most media calls
 * are wrapped in a Runnable and handed to a MediaTaskQueue, either at once or after 300 ms, so the
 * native call happens when the queue runs it, not on the caller's thread. Receiver state (per-tag
 * MediaInfo) is stored in MediaCore when the queued task runs, and later tasks read it back by
 * tag. The camera methods run directly on the caller's thread and share the capture object, the
 * preview view and the stored index of the current camera. getCameraLayoutView must run before
 * setP2PCameraParams, toggleCamera or stopCapture can act on a camera.
 */
package com.fenvifen.avconsdk.module;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.Camera;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;

import com.fenvifen.avconsdk.Callback;
import com.fenvifen.avconsdk.api.ApiProxy;
import com.fenvifen.avconsdk.api.jni.JniProxy;
import com.fenvifen.avconsdk.api.jni.task.MediaTaskQueue;
import com.fenvifen.avconsdk.data.CommonCore;
import com.fenvifen.avconsdk.data.MediaCore;
import com.fenvifen.avconsdk.data.bean.MediaInfo;
import com.fenvifen.avconsdk.data.bean.P2PCameraInfo;
import com.fenvifen.avconsdk.listener.IAvc;
import com.fenvifen.avconsdk.util.MLog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.zalrefen.video.ZRender;
import org.zalrefen.video.ZVideoCapture;
import org.zalrefen.video.ZVideoCaptureDeviceInfo;

/**
 * Single shared instance: create must be called with a Context before getManager returns anything
 * other than null.
 */
public class MediaManager {
    private static final String TAG = "MediaManager";
    @SuppressLint("StaticFieldLeak")
    private static MediaManager sManager;
    /**
     * Per-tag record of open receivers: saveMediaInfo adds one, and removeMediaInfo drops it
     * again.
     */
    private final MediaCore mMediaCore;
    private final JniProxy mJniProxy;
    private final ApiProxy mApiProxy;
    private final Context mContext;
    private final MediaTaskQueue mMediaTaskQueue;

    /**
     * Created on the first add, so the getter returns null until a listener has been registered;
     * the list itself is not synchronized.
     */
    private List<IAvc.OnMediaPlayStatusListener> mMediaStateListenerList;

    /**
     * Last size, frame rate and bitrate set for each camera through setP2PCameraParams, reused by
     * toggleCamera; stopCapture clears both.
     */
    private P2PCameraInfo mFrontTmpCameraInfo;
    private P2PCameraInfo mBackTmpCameraInfo;
    /**
     * Camera index used for capture: 1 is treated as front and 0 as back, both by toggleCamera and
     * by setP2PCameraParams; it starts at 1.
     */
    private int mP2PLocalCameraCurrentIndex = 1;
    private IAvc.OnPushVideoDataListener mOnPushVideoDataListener;

    /**
     * Preview view, capture object and device info exist only between getCameraLayoutView and
     * stopCapture.
     */
    private SurfaceView mCameraPreview;
    private ZVideoCapture videoCapture;
    private ZVideoCaptureDeviceInfo deviceInfo;

    /**
     * Set by getCameraLayoutView and read by getDeviceOrientation, so the rotation helpers need
     * that call first.
     */
    WindowManager wm;

    /**
     * Holds the application context rather than the caller's, so the static instance does not keep
     * an Activity alive.
     */
    private MediaManager(Context context) {
        this.mContext = context.getApplicationContext();
        sManager = this;
        this.mMediaCore = MediaCore.create(mContext);
        this.mJniProxy = JniProxy.getInstance();
        this.mApiProxy = ApiProxy.getInstance();
        this.mMediaTaskQueue = new MediaTaskQueue();
    }


    /**
     * Synchronized so that two threads making the first call cannot build two instances; later
     * calls ignore the Context and return the existing object.
     */
    public static synchronized MediaManager create(Context context) {
        if (sManager == null) {
            sManager = new MediaManager(context);
        }
        return sManager;
    }

    public void reset() {
        this.mMediaCore.reset();
    }

    public static MediaManager getManager() {
        return sManager;
    }

    private void execute(Runnable runnable) {
        mMediaTaskQueue.add(runnable);
    }

    private void executeAtFrontOfQueue(Runnable runnable) {
        mMediaTaskQueue.addAtFrontOfQueue(runnable);
    }

    /**
     * Delay is in milliseconds, as passed by openMediaSender and setSenderStatus.
     */
    private void executeDelayed(Runnable runnable, long delay) {
        mMediaTaskQueue.addDelayed(runnable, delay);
    }

    public void setVideoRecMode(final int mode, final int tag) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                mJniProxy.setVideoRecMode(mode, tag);
            }
        };
        execute(runnable);
    }

    /**
     * Every argument is captured in the queued task; nothing is sent to the native layer until the
     * queue runs it.
     */
    public void openMediaReceiver(final String nodeId, final String peerNatIp, final String peerNatPort, final String peerLocalIp,
                                  final String peerLocalPort, final String peerMcuId, final String peerMcuIp, final String peerMcuPort,
                                  final String audioId, final String videoId, final int tag) {

        MLog.d(TAG, "openMediaReceiver() called with: nodeId = [" + nodeId + "], peerNatIp = [" + peerNatIp
                + "], peerNatPort = [" + peerNatPort + "], peerLocalIp = [" + peerLocalIp + "], peerLocalPort = ["
                + peerLocalPort + "], peerMcuId = [" + peerMcuId + "], peerMcuIp = [" + peerMcuIp + "], peerMcuPort = ["
                + peerMcuPort + "], audioId = [" + audioId + "], videoId = [" + videoId + "], tag = [" + tag + "]");

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                MLog.d(TAG, "openMediaReceiver() run");
                MediaInfo mediaInfo = new MediaInfo();
                mediaInfo.nodeId = nodeId;
                mediaInfo.peerNatIp = peerNatIp;
                mediaInfo.peerNatPort = peerNatPort;
                mediaInfo.peerLocalIp = peerLocalIp;
                mediaInfo.peerLocalPort = peerLocalPort;
                mediaInfo.peerMcuId = peerMcuId;
                mediaInfo.peerMcuIp = peerMcuIp;
                mediaInfo.peerMcuPort = peerMcuPort;
                mediaInfo.audioId = audioId;
                mediaInfo.videoId = videoId;
                mediaInfo.tag = tag;
                // A new receiver starts with both audio and video marked as received;
                // enableReceiveVideo and talkListener later change these flags for the same tag.
                mediaInfo.recAudio = true;
                mediaInfo.recVideo = true;
                // Saved before the native open, so later tasks for this tag can already look up
                // the record.
                mMediaCore.saveMediaInfo(mediaInfo);
                mJniProxy.openMediaReceiver(nodeId, peerNatIp, peerNatPort, peerLocalIp, peerLocalPort, peerMcuId, peerMcuIp, peerMcuPort, audioId, videoId, tag, false);
            }
        };
        execute(runnable);
    }

    /**
     * Queues one close task for each tag that is open now; the records are removed only when each
     * task runs, so the array is not changed while this loop reads it.
     */
    public void closeAllMediaReceiver() {
        SparseArray<MediaInfo> mediInfoArray = mMediaCore.getAllOpenMediaInfo();

        for (int i = 0; i < mediInfoArray.size(); i++) {
            int key = mediInfoArray.keyAt(i);
            closeMediaReceiver(key);
        }
    }

    /**
     * Removes the stored record before the native close, so lookups by this tag return null from
     * then on.
     */
    public void closeMediaReceiver(final int tag) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                MLog.d(TAG, "run closeMediaReceiver() called tag=" + tag);
                mMediaCore.removeMediaInfo(tag);
                mJniProxy.closeMediaReceiver(tag);
            }
        };
        execute(runnable);
    }

    public void openLocalVideo(final int cardIndex, final int tag, final boolean callBackMediaData) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                mJniProxy.openLocalVideo(cardIndex, tag, callBackMediaData);
            }
        };
        execute(runnable);
    }

    public void closeLocalVideo(final int cardIndex) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                MLog.w(TAG, "closeLocalVideo() called with: cardIndex = [" + cardIndex + "]");
                mJniProxy.closeLocalVideo(cardIndex);
            }
        };
        execute(runnable);
    }

    /**
     * The stored flag is updated only if the tag has a record; the native call is made either way.
     */
    public void enableReceiveVideo(final int tag, final boolean enable) {
        MLog.i(TAG, "enableReceiveVideo() called with: tag = [" + tag + "], enable = [" + enable + "]");
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                MLog.d(TAG, "run enableReceiveVideo() called: enable=" + enable);
                MediaInfo mediaInfo = mMediaCore.getMediaInfo(tag);
                if (mediaInfo != null) {
                    mediaInfo.recVideo = enable;
                }
                mJniProxy.enableReceiveVideo(tag, enable);
            }
        };
        execute(runnable);
    }

    /**
     * The stored recAudio keeps the requested value even when the native call is forced off.
     */
    public void talkListener(final int tag, final boolean enable) {
        MLog.i(TAG, "talkListener() called with: tag = [" + tag + "], enable = [" + enable + "]");
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                MLog.d(TAG, "run talkListener() called：enable=" + enable);
                MediaInfo mediaInfo = mMediaCore.getMediaInfo(tag);
                if (mediaInfo != null) {
                    mediaInfo.recAudio = enable;
                    // Compares the receiver's node with this client's own node; for example,
                    // enable=true on one's own stream sends false to the native layer.
                    boolean talkWithSelf = TextUtils.equals(mediaInfo.nodeId, mJniProxy.getMyNodeId());
                    //不监听自己的声音
                    mJniProxy.talkListener(tag, !talkWithSelf && enable);
                } else {
                    // Without a stored record there is no node to compare, so the request goes
                    // through unchanged.
                    mJniProxy.talkListener(tag, enable);
                }
            }
        };
        execute(runnable);
    }

    public void openMediaSender(final int cardIndex) {
        // Default sender settings: 352x288 at 15 fps and bitrate 256, passed on unchanged to the
        // full overload.
        openMediaSender(352, 288, 15, 256, cardIndex);
    }

    /**
     * Queued with a 300 ms delay rather than at once; setSenderStatus uses the same delay.
     */
    public void openMediaSender(final int width, final int height, final int fps, final int bitrate, final int cardIndex) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "openMediaSender() called with: width = [" + width + "], height = [" + height + "], fps = ["
                        + fps + "], bitrate = [" + bitrate + "], cardIndex = [" + cardIndex + "]");
                // The first argument is always false from this method.
                mJniProxy.openMediaSender(false, width, height, fps, bitrate, cardIndex);
                String userName = CommonCore.getCore().getMyself().getUserName();
                String userId = CommonCore.getCore().getMyself().getUserId();
                userName = TextUtils.isEmpty(userName) ? userName : userId;
                String senderId = userName + "#" + cardIndex;
            }
        };
        executeDelayed(runnable, 300);
    }

    public void setSenderStatus(final boolean sendAudio, final boolean sendVideo, final int cardIndex) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "setSenderStatus() called with: sendAudio = [" + sendAudio + "], sendVideo = [" + sendVideo
                        + "], cardIndex = [" + cardIndex + "]");
                mJniProxy.setSenderStatus(sendAudio, sendVideo, cardIndex);
            }
        };
        // Same 300 ms delay as openMediaSender, so a status set right after opening the sender is
        // not run earlier than the open.
        executeDelayed(runnable, 300);
    }

    public void closeMediaSender(final int cardIndex) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "closeMediaSender() called: cardIndex=" + cardIndex);
                mJniProxy.closeMediaSender(cardIndex);
            }
        };
        execute(runnable);
    }

    public void openFeedBackReceiver(final int cardIndex, final int tag) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "feedBackReceiver() called with: cardIndex = [" + cardIndex + "], tag = ["
                        + tag + "]");
                mJniProxy.openFeedBackReceiver(cardIndex, tag);
            }
        };
        execute(runnable);
    }

    /**
     * 静音状态
     *
     * @param mute true-静音，false-取消静音
     */
    public void setMicMute(final boolean mute) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                MLog.d(TAG, "setMicMute() called with: mute = [" + mute + "]");
                mJniProxy.setMicMute(mute);
            }
        };
        execute(runnable);
    }

    /**
     * The callback is called on whatever thread runs the queued task, and only after the native
     * call returns; a null callback throws there.
     */
    public void setMicMute(final boolean mute, final Callback<Boolean> callback) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                MLog.d(TAG, "setMicMute() called with: mute = [" + mute + "]");
                mJniProxy.setMicMute(mute);
                callback.onSuccess(true);
            }
        };
        execute(runnable);
    }

    /**
     * 设置麦克风音量
     */
    public void setMicVolume(final int volume) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                MLog.d(TAG, "setMicVolume() called with: volume = [" + volume + "]");
                mJniProxy.setMicVolume(volume);
            }
        };
        execute(runnable);
    }

    /**
     * 设置扬声器音量
     */
    public void setSpeakerVolume(final int volume) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                MLog.d(TAG, "setSpeakerVolume() called with: volume = [" + volume + "]");
                mJniProxy.setSpeakerVolume(volume);
            }
        };
        execute(runnable);
    }

    /**
     * 设置扬声器状态
     */
    public void setLoudSpeakerStatus(final boolean enable) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                MLog.d(TAG, "setLoudSpeakerStatus() called with: enable = [" + enable + "]");
                mJniProxy.setLoudSpeakerStatus(enable);
            }
        };
        execute(runnable);

    }

    /**
     * The callback reports success on the queue's thread once the native call returns; no failure
     * path is reported.
     */
    public void setLoudSpeakerStatus(final boolean enable, Callback<Boolean> callback) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                MLog.d(TAG, "setLoudSpeakerStatus() called with: enable = [" + enable + "]");
                mJniProxy.setLoudSpeakerStatus(enable);
                callback.onSuccess(true);
            }
        };
        execute(runnable);

    }

    /**
     * Null listeners are ignored; adding the same listener twice stores it twice, and each remove
     * call drops one copy.
     */
    public void addMediaPlayStateListener(IAvc.OnMediaPlayStatusListener onMediaPlayStateListener) {
        if (onMediaPlayStateListener != null) {
            if (mMediaStateListenerList == null) {
                mMediaStateListenerList = new ArrayList<>();
            }
            mMediaStateListenerList.add(onMediaPlayStateListener);
        }
    }

    public void removeMediaPlayStateListener(IAvc.OnMediaPlayStatusListener onMediaPlayStateListener) {
        if (onMediaPlayStateListener != null && mMediaStateListenerList != null) {
            mMediaStateListenerList.remove(onMediaPlayStateListener);
        }
    }

    /**
     * Returns the live list itself (or null before any add), not a copy.
     */
    public List<IAvc.OnMediaPlayStatusListener> getMediaStateListenerList() {
        return mMediaStateListenerList;
    }

    public int getVideoWidth(int tag) {
        return mApiProxy.getVideoWidth(tag);
    }

    public int getVideoHeight(int tag) {
        return mApiProxy.getVideoHeight(tag);
    }

    /**
     * Creates missing parent folders and an empty file before the capture, so the native call
     * writes to a path that already exists.
     */
    public boolean takePicture(int tag, String filePath) {
        // 提前创建好文件夹
        try {
            File file = new File(filePath);
            if (!file.exists()) {
                File parent = file.getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }
                file.createNewFile();
            }
        } catch (IOException e) {

        }
        // A native result of 0 means success; any other value is logged and returned as false.
        int result = mApiProxy.takePicture(tag, filePath);
        boolean success = (result == 0);
        if (!success) {
            MLog.w(TAG, String.format("takePicture failure:tag=%s , filePatg=%s", tag, filePath));
        }
        return success;
    }

    public void setVideoDataListener(IAvc.OnPushVideoDataListener listener) {
        this.mOnPushVideoDataListener = listener;
    }

    public IAvc.OnPushVideoDataListener getOnPushVideoDataListener() {
        return mOnPushVideoDataListener;
    }

    /**
     * Returns 1 for the front camera and 0 for the back, as toggleCamera stores it.
     */
    public int getP2PLocalCameraCurrentIndex() {
        return mP2PLocalCameraCurrentIndex;
    }

    public void setP2PLocalCameraCurrentIndex(int p2PLocalCameraCurrentIndex) {
        mP2PLocalCameraCurrentIndex = p2PLocalCameraCurrentIndex;
    }

    /**
     * Builds the preview view and starts capture for the currently stored camera index, then
     * returns the view for the caller to add to a layout. If no device info or camera can be had,
     * the view is still returned but no capture runs.
     */
    public View getCameraLayoutView(Context context) {
        wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mCameraPreview = ZRender.CreateLocalRenderer(context);
        SurfaceHolder mSurfaceHolder = mCameraPreview.getHolder();
        mSurfaceHolder.setFixedSize(mCameraPreview.getMeasuredWidth(), mCameraPreview.getMeasuredHeight());
        mCameraPreview.setZOrderMediaOverlay(true);

        int cameraID = getP2PLocalCameraCurrentIndex();

        // Device info and camera are both looked up by the stored index, so the camera opened
        // matches the one the rotation is computed for.
        deviceInfo = ZVideoCaptureDeviceInfo.CreateVideoCaptureDeviceInfoAndroid(cameraID, context);
        if (deviceInfo != null) {
            String deviceUniqueId = deviceInfo.GetDeviceUniqueName(cameraID);
            videoCapture = deviceInfo.AllocateCamera(cameraID, 0L, deviceUniqueId);
        } else {
            Log.e(TAG, "deviceInfo= " + deviceInfo);
        }

        if (videoCapture != null) {
            // Always passes true here, so the rotation is computed with the front-camera formula
            // whichever index is stored.
            int rotation = getCameraDegrees(true);

            Log.d(getClass().getSimpleName(), "StartCapture cameraID=" + cameraID + ", rotation=" + rotation);
            videoCapture.SetPreviewRotation(rotation);
            // Start size comes from the common core as [width, height], with fixed 15 fps and
            // bitrate 128; toggleCamera uses the same values when nothing was saved for a camera.
            int[] videoSize = CommonCore.getCore().getU7_2VideoSize();
            videoCapture.StartCapture(videoSize[0], videoSize[1], 15, 128);
        } else {
            Log.d(TAG, "getCameraLayoutView() called videoCapture = [" + videoCapture + "]");
        }
        return mCameraPreview;
    }

    /**
     * Changes the running capture and saves the values for the current camera so a later
     * toggleCamera back to it restores them. It does nothing before getCameraLayoutView or after
     * stopCapture.
     */
    public void setP2PCameraParams(int width, int height, int frameRate, int bitRate) {
        if (videoCapture != null) {
            videoCapture.changeCameraSize(width, height, frameRate, bitRate);
            int isCameraFront = getP2PLocalCameraCurrentIndex();

            // Index 1 uses the front formula and stores into the front slot; index 0 uses the back
            // formula; any other index changes the size but saves nothing and keeps the old
            // rotation.
            if (isCameraFront == 1) {
                int rotation = getCameraDegrees(true);
                videoCapture.SetPreviewRotation(rotation);

                mFrontTmpCameraInfo = new P2PCameraInfo();
                mFrontTmpCameraInfo.setP2PWidth(width);
                mFrontTmpCameraInfo.setP2Heigh(height);
                mFrontTmpCameraInfo.setP2FrameRate(frameRate);
                mFrontTmpCameraInfo.setP2BitRate(bitRate);

            } else if (isCameraFront == 0) {
                int rotation = getCameraDegrees(false);
                videoCapture.SetPreviewRotation(rotation);

                mBackTmpCameraInfo = new P2PCameraInfo();
                mBackTmpCameraInfo.setP2PWidth(width);
                mBackTmpCameraInfo.setP2Heigh(height);
                mBackTmpCameraInfo.setP2FrameRate(frameRate);
                mBackTmpCameraInfo.setP2BitRate(bitRate);
            }
        }
    }

    /**
     * Turns the display rotation into a preview rotation. Front: (d + 270) % 360, so 0 gives 270
     * and 90 gives 0. Back: (450 - d) % 360, so 0 gives 90, 90 gives 0 and 270 gives 180.
     */
    private int getCameraDegrees(boolean mIsFrontCamera) {
        int degrees = 0;
        int result = 0;

        degrees = getDeviceOrientation();

        if (mIsFrontCamera) {
            result = (degrees + 270) % 360;
        } else
            result = (450 - degrees) % 360;

        return result;
    }

    /**
     * Maps the display's Surface rotation constant to degrees 0, 90, 180 or 270; any other value
     * falls to 0. It reads wm, so getCameraLayoutView must have run first.
     */
    private int getDeviceOrientation() {
        int orientation = 0;
        int mRotation;

        switch (wm.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                mRotation = 90;
                break;
            case Surface.ROTATION_180:
                mRotation = 180;
                break;
            case Surface.ROTATION_270:
                mRotation = 270;
                break;
            default:
                mRotation = 0;
                break;
        }
        orientation = mRotation;

        return orientation;
    }

    /**
     * Stops and frees the native capture, then drops the view and both saved camera settings so
     * the next preview starts with defaults. The stored camera index is kept, so the next
     * getCameraLayoutView opens the same camera.
     */
    public void stopCapture() {
        if (videoCapture != null) {
            Log.d(TAG, "stopCapture");
            videoCapture.StopCapture();
            ZVideoCapture.DeleteVideoCaptureAndroid(videoCapture);
            deviceInfo = null;
            videoCapture = null;

            mCameraPreview = null;
            mFrontTmpCameraInfo = null;
            mBackTmpCameraInfo = null;
        } else {
            Log.d(TAG, "stopCapture() called videoCapture is NULL");
        }
    }

    /**
     * Switches the running capture to the front (true) or back camera and reports through the
     * callback. Asking for the camera already stored fails at once with code -1.
     */
    public void toggleCamera(boolean bFront, Callback<Boolean> callback) {
        int cameraID = bFront ? 1 : 0;

        if (cameraID == getP2PLocalCameraCurrentIndex()) {
            callback.onFailure(-1, "");
            return;
        }
        // The new index is stored before the capture and camera-count checks, so it stays changed
        // even when the callback later reports failure.
        setP2PLocalCameraCurrentIndex(cameraID);

        if (videoCapture != null) {
            // 判断是否有2个以上的摄像头，少于2个则无法切换，返回错误码
            int validCameraCount = Camera.getNumberOfCameras();
            // Camera.getNumberOfCameras counts every camera on the device, so one camera or fewer
            // fails with -1.
            if (validCameraCount > 1) {
                // Uses the settings last saved for the target camera through setP2PCameraParams;
                // if none were saved, it uses the same default size, 15 fps and 128 as
                // getCameraLayoutView.
                if (cameraID == 1 && mFrontTmpCameraInfo != null) {
                    videoCapture.ToggleCamera(mFrontTmpCameraInfo.getP2PWidth(),
                            mFrontTmpCameraInfo.getP2Heigh(),
                            mFrontTmpCameraInfo.getP2FrameRate(),
                            mFrontTmpCameraInfo.getP2BitRate());

                } else if (cameraID == 0 && mBackTmpCameraInfo != null) {
                    videoCapture.ToggleCamera(mBackTmpCameraInfo.getP2PWidth(),
                            mBackTmpCameraInfo.getP2Heigh(),
                            mBackTmpCameraInfo.getP2FrameRate(),
                            mBackTmpCameraInfo.getP2BitRate());
                } else {
                    int[] videoSize = CommonCore.getCore().getU7_2VideoSize();
                    videoCapture.ToggleCamera(videoSize[0], videoSize[1], 15, 128);
                }

                // Rotation uses the formula for the camera now in use, unlike getCameraLayoutView,
                // which always uses the front formula.
                videoCapture.SetPreviewRotation(getCameraDegrees(bFront));
                callback.onSuccess(true);


            } else {
                callback.onFailure(-1, "No second camera was found");
            }
        } else {
            callback.onFailure(-1, "videoCapture is = null");
        }
    }
}
