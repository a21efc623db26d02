/*
 * Handles device login events by forwarding them to the MonCore singleton. It then uses them to
 * settle a pending dev_login_mcu or dev_logout_mcu task. Every other category is only logged, and
 * IMS events are not even logged. Success is decided solely by comparing the bundle's errCode with
 * Error.OK.code.
 */
package com.fenvifen.avconsdk.api.jni.event;

import android.os.Bundle;

import com.fenvifen.avconsdk.api.jni.task.Task;
import com.fenvifen.avconsdk.data.MonCore;
import com.fenvifen.avconsdk.util.MLog;
import com.fenvifen.items.Error;
import com.fenvifen.items.EventMessage;

public class DevEventHandler extends BaseEventHandler {

    private static final String TAG = DevEventHandler.class.getSimpleName();


    @Override
    public void onNetStatus(EventMessage message) {
        MLog.d(TAG, "onNetStatus() called with: message = [" + message + "]");
    }

    @Override
    public void onLoginMsg(EventMessage message) {
        MLog.d(TAG, "onLoginMsg() called with: message = [" + message + "]");
        if (message != null) {
            MonCore.getCore().onLoginMsg(message);
            // The task is read before the switch only for the type check. deliverToCallback reads
            // the current task again itself when it reports.
            Task task = getCurrentTask();
            Bundle bd = message.getData();
            int errCode = 0;
            switch (message.what) {
                case LGN_ON_DEV_LOGIN: {
                    if(isTypeOfTask("dev_login_mcu", task)){
                        // A missing errCode reads as -1 here. The Boolean payload passed to the
                        // callback equals the success flag, so the callback receives
                        // onSuccess(true) or onFailure(errCode, text).
                        errCode = bd.getInt("errCode", -1);
                        boolean success = (errCode == Error.OK.code) ? true : false;
                        deliverToCallback(success, success, errCode, Error.textOf(errCode));
                    }

                    break;
                }
                case LGN_ON_DEV_LOGOUT:{
                    if(isTypeOfTask("dev_logout_mcu", task)){
                        // Bundle.getInt without a default yields 0 when the key is absent.
                        errCode = bd.getInt("errCode");
                        boolean success = (errCode == Error.OK.code) ? true : false;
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

    @Override
    public void onChatMsg(EventMessage message) {
        MLog.d(TAG, "onChatMsg() called with: message = [" + message + "]");
    }

}
