/*
 * Handles general events by first passing each non-null event to the CommonCore singleton; IMS
 * events go to ImsCore instead, and null events are ignored after logging. Network-status events
 * additionally settle a pending connect_mcu task. One system event is also forwarded to the
 * listener registered on NetworkMMSEvent. CommonCore is called before any callback fires.
 */
package com.fenvifen.avconsdk.api.jni.event;

import android.os.Bundle;

import com.fenvifen.avconsdk.api.jni.task.Task;
import com.fenvifen.avconsdk.data.CommonCore;
import com.fenvifen.avconsdk.data.ImsCore;
import com.fenvifen.avconsdk.util.MLog;
import com.fenvifen.items.Error;
import com.fenvifen.items.EventMessage;

import org.fenvifen.jni.NetworkMMSEvent;

public class CommEventHandler extends BaseEventHandler {

    private static final String TAG = CommEventHandler.class.getSimpleName();


    @Override
    public void onNetStatus(EventMessage event) {
        MLog.d(TAG, "onNetStatus() called with: event = [" + event + "]");
        if (event != null) {
            CommonCore.getCore().onNetStatus(event);
            // Only a pending task of type connect_mcu is resolved. Other task types and other
            // status codes leave the current task untouched.
            switch (event.what) {
                case NET_ON_FAILED: {
                    if (isTypeOfTask("connect_mcu", getCurrentTask()) ) {
                        // The payload false boxes to Boolean, so this call goes through the Object
                        // overload and reports -1 with a fixed message.
                        deliverToCallback(false, false, -1, "connect failed");
                    }
                    break;
                }
                // A reconnect falls through and is treated like a first connect, so a pending
                // connect_mcu succeeds with Error.OK and its text.
                case NET_ON_RECONNECTED:
                case NET_ON_CONNECTED: {
                    if (isTypeOfTask("connect_mcu", getCurrentTask()) ) {
                        deliverToCallback(true, true, Error.OK.code, Error.textOf(Error.OK.code));
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    @Override
    public void onLoginMsg(EventMessage event) {
        MLog.d(TAG, "onLoginMsg() called with: message = [" + event + "]");
        if (event != null) {
            CommonCore.getCore().onLoginMsg(event);
            Task task = getCurrentTask();
            Bundle bd = event.getData();
            switch (event.what) {

            }
        }
    }

    @Override
    public void onSysMsg(EventMessage event) {
        MLog.d(TAG, "onSysMsg() called with: event = [" + event + "]");
        if (event != null) {
            CommonCore.getCore().onSysMsg(event);
            switch (event.what) {
                // After CommonCore has seen it, the event is also handed to the MMS listener if
                // one is registered. With no listener, nothing more happens to it here.
                case SYS_ON_RECV_MPS_AV_SET: {
                    MmsEventHandler handler = NetworkMMSEvent.getListener();
                    if (handler != null) {
                        handler.onSysMsg(event);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    @Override
    public void onMonMsg(EventMessage event) {
        MLog.d(TAG, "onMonMsg() called with: event = [" + event + "]");
        if (event != null) {
            CommonCore.getCore().onMonMsg(event);
        }
    }

    @Override
    public void onMmsMsg(EventMessage event) {
        MLog.d(TAG, "onMmsMsg() called with: event = [" + event + "]");
        if (event != null) {
            CommonCore.getCore().onMmsMsg(event);
        }
    }

    @Override
    public void onDevMsg(EventMessage event) {
        MLog.d(TAG, "onDevMsg() called with: event = [" + event + "]");
        if (event != null) {
            CommonCore.getCore().onDevMsg(event);
        }
    }

    @Override
    public void onImsMsg(EventMessage event){
        MLog.d(TAG, "onImsMsg() called with: event = [" + event + "]");
        if (event != null) {
            // IMS events go to ImsCore, not CommonCore, unlike every other category in this
            // handler.
            ImsCore.getCore().onImsMsg(event);
        };
    }

    @Override
    public void onChatMsg(EventMessage msg) {
        MLog.d(TAG, "onChatMsg() called with: event = [" + msg + "]");
        if (msg != null) {
            CommonCore.getCore().onChatMsg(msg);
        }
    }



}
