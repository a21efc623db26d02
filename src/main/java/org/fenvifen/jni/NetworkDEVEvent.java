/*
 * Receives device login, logout, presence and data callbacks and turns them into EventMessage
 * objects for a DevEventHandler. Login results go through the shared sDispatcher with the
 * listener, while logout and data messages call the listener directly, so setListener must run
 * before those callbacks. Online and offline only log. OnDevLogin and OnLogin both produce
 * LGN_ON_DEV_LOGIN with the same "errCode" key, so a handler cannot tell which one fired.
 */
package org.fenvifen.jni;

import android.os.Bundle;

import com.fenvifen.avconsdk.api.jni.event.DevEventHandler;
import com.fenvifen.avconsdk.util.MLog;
import com.fenvifen.items.EventMessage;

public class NetworkDEVEvent extends NetworkEvent {

    /**
     * A separate static field from NetworkCommEvent's listener; device events reach only the
     * handler set here.
     */
    private static DevEventHandler sListener;
    private static NetworkDEVEvent mEvent;

    /**
     * Creates the single instance on first call and returns it afterwards, with no locking around
     * the check.
     */
    public static NetworkDEVEvent the() {
        if (mEvent == null) {
            mEvent = new NetworkDEVEvent();
        }
        return mEvent;
    }

    // event handler
    public static void setListener(DevEventHandler listener) {
        sListener = listener;
    }

    // event handler
    public static DevEventHandler getListener() {
        return sListener;
    }

    // (M3G u7 u7n 设备登录回调)
    public void OnDevLogin(int errCode) {
        MLog.d(TAG, "OnDevLogin------->"+errCode);
        Bundle bd = new Bundle();
        bd.putInt("errCode", errCode);
        EventMessage message = new EventMessage(EventType.LGN_ON_DEV_LOGIN, bd);
        sDispatcher.onLoginMsg(message, sListener);
    }

    // (U7N设备登录回调)
    public void OnLogin(int errCode) {
        MLog.d(TAG, "OnLogin() called with: errCode = [" + errCode + "]");
        Bundle bd = new Bundle();
        bd.putInt("errCode", errCode);
        EventMessage message = new EventMessage(EventType.LGN_ON_DEV_LOGIN, bd);
        sDispatcher.onLoginMsg(message, sListener);
    }

    // (M3G u7 u7n 设备登出回调)
    public void OnDevLogout() {
        MLog.d(TAG, "OnDevLogout------->");
        EventMessage message = new EventMessage(EventType.LGN_ON_DEV_LOGOUT, android.os.Bundle.EMPTY);
        // Bypasses sDispatcher and calls the handler directly, so it relies on setListener having
        // been called.
        sListener.onLoginMsg(message);
    }

    /**
     * (U7N设备登出回调)
     */
    public void OnLogout(int errCode, String msg) {
        MLog.d(TAG, "OnLogout() called with: errCode = [" + errCode + "], msg = [" + msg + "]");
        Bundle bd = new Bundle();
        // The key is lowercase "errcode" here, unlike the "errCode" used by the login events.
        bd.putInt("errcode", errCode);
        bd.putString("msg", msg);
        EventMessage message = new EventMessage(EventType.LGN_ON_DEV_LOGOUT, bd);
        sListener.onLoginMsg(message);
    }

    // 设备上线
    public void OnDevOnline(int errCode) {
        MLog.i(TAG, "OnDevOnline() called with: errCode = [" + errCode + "]");
    }

    // 设备下线
    public void OnDevOffline() {
        MLog.i(TAG, "OnDevOffline() called");
    }

    // 交互数据通知
    public void OnDevData(String data) {
        MLog.d(TAG, "OnDevData() called with: data = [" + data + "]");
        Bundle bd = new Bundle();
            // The device payload uses the same "cmdItem" key as NetworkCommEvent.OnUserData, but
            // this message goes straight to the handler's onSysMsg.
            bd.putString("cmdItem", data);
        EventMessage message = new EventMessage(EventType.MON_ON_DEV_DATA, bd);
        sListener.onSysMsg(message);
    }
}
