/*
 * Turns call callbacks into dispatcher messages: each On method copies its string arguments into a
 * new Bundle, wraps it in an EventMessage tagged with a call EventType, and passes it to
 * sDispatcher.onSysMsg together with the static listener. The listener lives in one static field
 * shared by every caller and set through setListener, so each dispatch uses whatever was set last,
 * or null if nothing was set. getInstance lazily creates the single instance.
 */
package org.fenvifen.jni;

import android.os.Bundle;
import android.support.annotation.Keep;

import com.fenvifen.avconsdk.api.jni.event.AvcEventHandler;
import com.fenvifen.avconsdk.util.MLog;
import com.fenvifen.items.EventMessage;

public class NetworkAvcEvent extends NetworkEvent {
    public final String TAG = getClass().getSimpleName();
    /**
     * Null until the first getInstance call, then the instance returned on every later call.
     */
    private static NetworkAvcEvent mEvent;

    public static void setListener(AvcEventHandler listener) {
        sListener = listener;
    }

    public static AvcEventHandler getListener() {
        return sListener;
    }

    /**
     * Read at each dispatch rather than captured, so replacing it affects only messages sent
     * afterwards.
     */
    private static AvcEventHandler sListener;

    private NetworkAvcEvent() {

    }

    public static NetworkAvcEvent getInstance() {
        // The unlocked check skips the lock once the instance exists; the second check inside the
        // lock keeps two racing first callers from each constructing one.
        if (mEvent == null) {
            synchronized (NetworkAvcEvent.class) {
                if (mEvent == null) {
                    mEvent = new NetworkAvcEvent();
                }
            }
        }
        return mEvent;
    }

    @Keep
    public void OnCall(String userId, String userName, String userNodeID, String data) {
        MLog.d(TAG, "OnCall() called with: userId = [" + userId + "], userName = [" + userName + "], userNodeID = [" + userNodeID + "], data = [" + data + "]");
        Bundle bd = new Bundle();
        bd.putString("userId", userId);
        // The node id goes under nodeID here but under nodeId in OnHangup, OnPickup and
        // OnCallChannelInfo; Bundle keys are case-sensitive, so a handler must read the key that
        // matches the event type.
        bd.putString("nodeID", userNodeID);
        bd.putString("userName", userName);
        bd.putString("data", data);
        EventMessage message = new EventMessage(EventType.SYS_ON_START_CALL, bd);
        sDispatcher.onSysMsg(message, sListener);
    }

    // 对方挂断
    @Keep
    public void OnHangup(String userId, String userNodeID, String data) {
        MLog.d(TAG, "OnHangup() called with: userId = [" + userId + "], userNodeID = [" + userNodeID + "], data = [" + data + "]");
        Bundle bd = new Bundle();
        bd.putString("userId", userId);
        bd.putString("nodeId", userNodeID);
        bd.putString("data", data);
        // bAgree false marks a hang-up; OnPickup sends the same three strings with bAgree true
        // under a different event type.
        bd.putBoolean("bAgree", false);
        EventMessage message = new EventMessage(EventType.SYS_ON_HANGUP_CALL, bd);
        sDispatcher.onSysMsg(message, sListener);
    }

    // 接听方
    @Keep
    public void OnPickup(String userId, String userNodeID, String data) {
        MLog.d(TAG, "OnPickup() called with: userId = [" + userId + "], userNodeID = [" + userNodeID + "], data = [" + data + "]");
        Bundle bd = new Bundle();
        bd.putString("userId", userId);
        bd.putString("nodeId", userNodeID);
        bd.putString("data", data);
        bd.putBoolean("bAgree", true);
        EventMessage message = new EventMessage(EventType.SYS_ON_PROCESS_CALL, bd);
        sDispatcher.onSysMsg(message, sListener);
    }

    @Keep
    public void OnCallChannelInfo(String userID, String audioId, String videoId, String nodeId, String
            natIp, String localIP, String localPort, String mcuID, String mcuIP, String mcuPort) {
        MLog.d(TAG, "OnCallChannelInfo() called with: userID = [" + userID + "], audioId = [" + audioId + "], videoId = [" + videoId + "], nodeId = [" + nodeId + "], natIp = [" + natIp + "], localIP = [" + localIP + "], localPort = [" + localPort + "], mcuID = [" + mcuID + "], mcuIP = [" + mcuIP + "], mcuPort = [" + mcuPort + "]");
        Bundle bd = new Bundle();
        bd.putString("userId", userID);
        bd.putString("audioId", audioId);
        bd.putString("videoId", videoId);
        bd.putString("nodeId", nodeId);
        bd.putString("natIp", natIp);
        // napPort is filled from the localPort argument, so it always equals the localPort entry.
        bd.putString("napPort", localPort);
        bd.putString("localIP", localIP);
        bd.putString("localPort", localPort);
        bd.putString("mcuID", mcuID);
        bd.putString("mcuIP", mcuIP);
        bd.putString("mcuPort", mcuPort);
        // Sent through the same onSysMsg path and listener as the other three callbacks.
        EventMessage message = new EventMessage(EventType.SYS_ON_CALL_MEDIA_INFO, bd);
        sDispatcher.onSysMsg(message, sListener);
    }

}
