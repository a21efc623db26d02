/*
 * Implements every event category of the listener as a debug log of the incoming message. No core
 * object is updated and no pending task is completed. onImsMsg is the one exception: it discards
 * its event without even logging it.
 */
package com.fenvifen.avconsdk.api.jni.event;

import com.fenvifen.avconsdk.util.MLog;
import com.fenvifen.items.EventMessage;

/**
 * Inherits the task-completion helpers from BaseEventHandler, and its bodies do nothing beyond
 * logging.
 */
public class AvcEventHandler extends BaseEventHandler {

    private static final String TAG = AvcEventHandler.class.getSimpleName();

    @Override
    public void onNetStatus(EventMessage message) {
        MLog.d(TAG, "onNetStatus() called with: message = [" + message + "]");
    }

    @Override
    public void onLoginMsg(EventMessage message) {
        MLog.d(TAG, "onLoginMsg() called with: message = [" + message + "]");
    }

    @Override
    public void onChatMsg(EventMessage event) {
        MLog.d(TAG, "onChatMsg() called with: message = [" + event + "]");
    }

    @Override
    public void onSysMsg(EventMessage event) {
        MLog.d(TAG, "onSysMsg() called with: message = [" + event + "]");
    }

    @Override
    public void onMmsMsg(EventMessage event) {
        MLog.d(TAG, "onMmsMsg() called with: message = [" + event + "]");
    }

    @Override
    public void onMonMsg(EventMessage message) {
        MLog.d(TAG, "onMonMsg() called with: message = [" + message + "]");
    }

    @Override
    public void onDevMsg(EventMessage event) {
        MLog.d(TAG, "onDevMsg() called with: message = [" + event + "]");
    }

    @Override
    public void onImsMsg(EventMessage message){};



}
