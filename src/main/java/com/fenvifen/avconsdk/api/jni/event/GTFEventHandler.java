/*
 * Logs each incoming event category at debug level and otherwise ignores it. No core object is
 * updated, no pending task is completed, and onImsMsg discards its event without logging.
 */
package com.fenvifen.avconsdk.api.jni.event;

import android.util.Log;

import com.fenvifen.avconsdk.util.MLog;
import com.fenvifen.items.EventMessage;

public class GTFEventHandler extends BaseEventHandler {

    private static final String TAG = GTFEventHandler.class.getSimpleName();

    @Override
    public void onNetStatus(EventMessage message) {
        MLog.d(TAG, "onNetStatus() called with: message = [" + message + "]");
    }

    @Override
    public void onLoginMsg(EventMessage message) {
        MLog.d(TAG, "onLoginMsg() called with: message = [" + message + "]");
    }

    @Override
    public void onSysMsg(EventMessage message) {
        MLog.d(TAG, "onSysMsg() called with: message = [" + message + "]");
    }

    @Override
    public void onMmsMsg(EventMessage message) {
        MLog.d(TAG, "onMmsMsg() called with: message = [" + message + "]");
    }

    @Override
    public void onMonMsg(EventMessage message) {
        MLog.d(TAG, "onMonMsg() called with: message = [" + message + "]");

    }

    @Override
    public void onDevMsg(EventMessage message) {
        MLog.d(TAG, "onDevMsg() called with: message = [" + message + "]");
    }
    @Override
    public void onImsMsg(EventMessage message){};

    /**
     * Logs through android.util.Log directly, unlike the other methods here, which go through
     * MLog.
     */
    @Override
    public void onChatMsg(EventMessage message) {
        Log.d(TAG, "onChatMsg() called with: message = [" + message + "]");
    }

}
