/*
 * Keeps SDK-wide state for the current session (the local user, stored settings, server info and
 * module info) in one lazily created instance. It reacts to network, system and monitoring events
 * by updating that state and forwarding data to listeners registered on the CommManager,
 * MediaManager and MonManager singletons. create must run before getCore returns anything but
 * null, and reset clears session data while keeping the same instance. Network events set a
 * connection value on the local user: 1 while connecting, 2 once connected, and 0 after a failure
 * or disconnect.
 */
package com.fenvifen.avconsdk.data;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.fenvifen.avconsdk.AvcMyself;
import com.fenvifen.avconsdk.AvcSetting;
import com.fenvifen.avconsdk.R;
import com.fenvifen.avconsdk.data.bean.AvcModule;
import com.fenvifen.avconsdk.data.bean.ServersInfo;
import com.fenvifen.avconsdk.listener.EventListener;
import com.fenvifen.avconsdk.listener.IAvc;
import com.fenvifen.avconsdk.module.CommManager;
import com.fenvifen.avconsdk.module.MediaManager;
import com.fenvifen.avconsdk.module.MonManager;
import com.fenvifen.avconsdk.util.MLog;
import com.fenvifen.items.EventMessage;

import java.util.List;

/**
 * 存储 SDK 运行过程中的公共数据
 */
public class CommonCore implements EventListener {
    private static final String TAG = CommonCore.class.getSimpleName();
    private static CommonCore sCore;
    private final Context mContext;
    private final AvcMyself mMyself;
    private final AvcSetting mSetting;
    private ServersInfo mServersInfo;
    private AvcModule mAvcModule;

    /**
     * Stores the application context rather than the one passed in, so the long-lived singleton
     * does not hold a shorter-lived context; the user and settings objects are built from it once
     * and kept for the life of the instance.
     */
    private CommonCore(Context context) {
        mContext = context.getApplicationContext();
        mMyself = new AvcMyself(mContext);
        mSetting = new AvcSetting(mContext);
    }

    /**
     * Neither synchronized nor lazily creating, so it returns null until create has been called.
     */
    public static CommonCore getCore() {
        return sCore;
    }

    /**
     * Synchronized so that concurrent first calls build only one instance; later calls ignore
     * their context argument and return the existing core.
     */
    public static synchronized CommonCore create(Context context) {
        if (sCore == null) {
            sCore = new CommonCore(context);
        }
        return sCore;
    }

    /* 应用退出或注销之类需要重置的地方调用*/
    public void reset() {
        // Server info goes back to null, so the next getServersInfo builds a fresh object, while
        // the module is replaced directly with the all-zero default that getAvcModule would
        // otherwise create.
        mServersInfo = null;
        mAvcModule = new AvcModule(0, 0, 0);
        mMyself.reset();
    }

    /**
     * @return 登录后本端的相关数为 Myself
     * @brief 返回登录后本端的相关数为 Myself 对象
     */
    public AvcMyself getMyself() {
        return mMyself;
    }

    /**
     * @return 传输服相关信息
     */
    public ServersInfo getServersInfo() {
        // Lazily creates an empty ServersInfo, so callers never receive null, even after reset or
        // setServersInfo(null).
        if (mServersInfo == null) {
            mServersInfo = new ServersInfo();
        }
        return mServersInfo;
    }

    /**
     * @param serversInfo 传输服相关信息
     */
    public void setServersInfo(ServersInfo serversInfo) {
        mServersInfo = serversInfo;
    }


    public void setAvcModule(AvcModule avcModule) {
        mAvcModule = avcModule;
    }

    public AvcModule getAvcModule() {
        if (mAvcModule == null) {
            mAvcModule = new AvcModule(0, 0, 0);
        }
        return mAvcModule;
    }

    /**
     * @return 返回音视频传输类型是否为UDP 需要开发者配置
     */
    public boolean videoIsUdp() {
        // Reads a boolean preference keyed by a string resource, defaulting to false (not UDP)
        // when nothing is stored; audioIsUdp follows the same pattern, while getUseMcu defaults to
        // true.
        return mSetting.getSetting(mContext.getString(R.string.setting_pref_video_protocol), false);
    }

    public boolean audioIsUdp() {
        return mSetting.getSetting(mContext.getString(R.string.setting_pref_audio_protocol), false);
    }

    public boolean getUseMcu() {
        return mSetting.getSetting(mContext.getString(R.string.setting_pref_use_mcu), true);
    }

    public int[] getU7_2VideoSize() {
        // Always yields {640, 480}: the fixed string "640x480" is split on "x" and each half is
        // parsed as an int.
        String size = "640" + 'x' + "480";
        String[] strVdo = size.split("x");
        int[] params = new int[]{Integer.valueOf(strVdo[0]), Integer.valueOf(strVdo[1])};
        return params;
    }

    @Override
    public void onNetStatus(EventMessage event) {
        MLog.d(TAG, "onNetStatus() called with: event = [" + event + "]");
        Bundle bd = event.data;
        switch (event.what) {
            case NET_ON_CONNECTING:
                mMyself.setNetConnection(1);
                break;
            case NET_ON_FAILED:
                // Disconnects from the MCU only when the connection value is not already 0, so a
                // failure that follows a disconnect does not repeat the call; the user is marked
                // offline in either case.
                if (mMyself.getNetConnection() != 0) {
                    CommManager.getManager().disconnectMcu();
                    mMyself.setNetConnection(0);
                }
                mMyself.setUserStatus(0);
                break;

            case NET_ON_CONNECTED:
                mMyself.setNetConnection(2);
                break;
            case NET_ON_DISCONNECTED:
                //设置自己离线
                mMyself.setUserStatus(0);
                mMyself.setNetConnection(0);
                // Unlike the failure case, this disconnect runs without checking the prior
                // connection value.
                CommManager.getManager().disconnectMcu();
                int errCode = bd.getInt("errCode");
                bd.getString("domain");
                //回调 onDisconnect 到 app层
                IAvc.OnSysDisconnectListener listener = CommManager.getManager().getOnSysDisconnectListener();
                if (listener != null) {
                    String msg = com.fenvifen.items.Error.textOf(errCode);
                    listener.onDisconnect(errCode, msg);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoginMsg(EventMessage event) {
        MLog.d(TAG, "onLoginMsg() called with: message = [" + event + "]");
    }

    @Override
    public void onImsMsg(EventMessage event) {

    }

    @Override
    public void onSysMsg(EventMessage event) {
        MLog.d(TAG, "onSysMsg() called with: message = [" + event + "]");
        Bundle bd = event.getData();
        switch (event.what) {
            case MEDIA_ON_PUSH_DATA:
                // Pushed video data is forwarded as tag, byte array and length exactly as found in
                // the bundle; it is dropped if no listener is registered.
                int tag = bd.getInt("tag");
                byte[] data = bd.getByteArray("data");
                int length = bd.getInt("length");
                IAvc.OnPushVideoDataListener dataListener = MediaManager.getManager().getOnPushVideoDataListener();
                if (dataListener != null) {
                    dataListener.onVideoData(tag, data, length);
                }
                break;

            default:
        }

    }

    @Override
    public void onMonMsg(EventMessage event) {
        MLog.d(TAG, "onMonMsg() called with: message = [" + event + "]");
        Bundle data = event.getData();
        switch (event.what) {
            case SYS_ON_MEDIARECEVER_STATUS:  //媒体传输状态
                // Each registered media-state listener receives the same tag and status read from
                // the bundle; null entries in the list are skipped.
                List<IAvc.OnMediaPlayStatusListener> listenerList = MediaManager.getManager().getMediaStateListenerList();

                if (listenerList!=null){
                    for (IAvc.OnMediaPlayStatusListener listener : listenerList) {
                        if (listener!=null){
                            int tag1 = data.getInt("tag");
                            int status1 = data.getInt("status");
                            listener.onMediaStates(tag1, status1);
                        }
                    }
                }

                break;

            /**
             * 广播对讲
             */
            case MON_ON_AUDIO_START:
                // Talk-back start passes the "data" string and the "status" int; the stop and
                // change cases below pass only the "data" string to the same listener.
                IAvc.OnDevTalkBackListener onDevTalkBackListener = MonManager.getManager().getOnDevTalkBackListener();
                if (onDevTalkBackListener != null) {
                    String monAudioStart = data.getString("data");
                    int monAudioStart1 = data.getInt("status");
                    onDevTalkBackListener.onTalkBackStart(monAudioStart, monAudioStart1);
                }
                break;
            case MON_ON_AUDIO_STOP:
                IAvc.OnDevTalkBackListener onDevTalkBackListener1 = MonManager.getManager().getOnDevTalkBackListener();
                if (onDevTalkBackListener1 != null) {
                    onDevTalkBackListener1.onTalkBackStop(data.getString("data"));
                }
                break;
            case MON_ON_AUDIO_CHANGE:
                IAvc.OnDevTalkBackListener onDevTalkBackListener2 = MonManager.getManager().getOnDevTalkBackListener();
                if (onDevTalkBackListener2 != null) {
                    onDevTalkBackListener2.onTalkBackChange(data.getString("data"));
                }
                break;
            default:
        }
    }

    @Override
    public void onChatMsg(EventMessage event) {
        Log.d(TAG, "onChatMsg() called with: message = [" + event + "]");
    }

    @Override
    public void onDevMsg(EventMessage event) {
        MLog.d(TAG, "onDevMsg() called with: message = [" + event + "]");
        Bundle data = event.getData();
        switch (event.what) {

        }
    }

    @Override
    public void onMmsMsg(EventMessage event) {
        MLog.d(TAG, "onMmsMsg() called with: message = [" + event + "]");
        Bundle data = event.getData();
        switch (event.what) {

        }
    }
}
