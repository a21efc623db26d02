/*
 * Feeds every non-null event, of every category, to the ImsCore singleton; null events are ignored
 * after logging. Only login events do more. After ImsCore has processed them, LGN_ON_LOGIN and
 * LGN_ON_LOGOUT settle a pending login_mcu task through the base class, with success meaning the
 * bundle's errCode equals Error.OK.code. All other event codes fall to the default branches and
 * cause nothing further.
 */
package com.fenvifen.avconsdk.api.jni.event;

import android.os.Bundle;

import com.fenvifen.avconsdk.api.jni.task.Task;
import com.fenvifen.avconsdk.data.ImsCore;
import com.fenvifen.avconsdk.util.MLog;
import com.fenvifen.items.Error;
import com.fenvifen.items.EventMessage;

public class ImsEventHandler extends BaseEventHandler {

    private static final String TAG = ImsEventHandler.class.getSimpleName();

    @Override
    public void onNetStatus(EventMessage message) {
        MLog.d(TAG, "onNetStatus() called with: message = [" + message + "]");
        if (message != null) {
            ImsCore.getCore().onNetStatus(message);

        }
    }

    @Override
    public void onLoginMsg(EventMessage message) {
        MLog.d(TAG, "onLoginMsg() called with: message = [" + message + "]");
        if (message != null) {
            // ImsCore receives the event before any task is settled, so its handling is invoked
            // ahead of the caller's callback.
            ImsCore.getCore().onLoginMsg(message);
            Bundle bd = message.getData();
            Task task = getCurrentTask();
            int errCode = 0;
            boolean success = false;
            switch (message.getWhat()) {
                case LGN_ON_LOGIN: {
                    if (isTypeOfTask("login_mcu", task)) {
                        // Bundle.getInt without a default gives 0 for a missing errCode. Success
                        // and the Boolean payload are the same flag, so the callback gets either
                        // onSuccess(true) or onFailure(errCode, text).
                        errCode = bd.getInt("errCode");
                        success = (errCode == Error.OK.code) ? true : false;
                        deliverToCallback(success, success, errCode, Error.textOf(errCode));
                    }
                    break;
                }
                case LGN_ON_LOGOUT:{
                    // A logout also settles a pending task of type login_mcu, using the same
                    // errCode rule as login.
                    if (isTypeOfTask("login_mcu", task)) {
                        errCode = bd.getInt("errCode");
                        success = (errCode == Error.OK.code) ? true : false;
                        deliverToCallback(success, success, errCode, Error.textOf(errCode));
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    @Override
    public void onChatMsg(EventMessage message) {
        MLog.d(TAG, "onChatMsg() called with: message = [" + message + "]");
        if (message != null) {
            ImsCore.getCore().onChatMsg(message);
            switch (message.getWhat()) {

                default:
                    break;
            }
        }
    }

    @Override
    public void onSysMsg(EventMessage message) {
        MLog.d(TAG, "onSysMsg() called with: message = [" + message + "]");
        if (message != null) {
            ImsCore.getCore().onSysMsg(message);
            switch (message.getWhat()) {
                default:
                    break;
            }
        }
    }

    @Override
    public void onMmsMsg(EventMessage message) {
        MLog.d(TAG, "onMmsMsg() called with: message = [" + message + "]");
        if (message != null) {
            ImsCore.getCore().onMmsMsg(message);
            Bundle bd = message.getData();
        }
    }

    @Override
    public void onMonMsg(EventMessage message) {
        MLog.d(TAG, "onMonMsg() called with: message = [" + message + "]");
        if (message != null) {
            ImsCore.getCore().onMonMsg(message);
            Bundle bd = message.getData();
        }
    }

    @Override
    public void onDevMsg(EventMessage message) {
        MLog.d(TAG, "onDevMsg() called with: message = [" + message + "]");
        if (message != null) {
            ImsCore.getCore().onDevMsg(message);
            Bundle bd = message.getData();
        }
    }

    /**
     * IMS-specific events are passed to ImsCore here, just like every other category, rather than
     * being discarded.
     */
    @Override
    public void onImsMsg(EventMessage message){
        MLog.d(TAG, "onImsMsg() called with: message = [" + message + "]");
        if (message != null) {
            ImsCore.getCore().onImsMsg(message);
        }
    };

}
