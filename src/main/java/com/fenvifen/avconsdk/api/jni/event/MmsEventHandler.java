/*
 * Receives native event messages, logs each one, drops nulls and forwards the rest to the MmsCore
 * instance held in mMmsCore. System messages get a second step: after MmsCore has seen them, the
 * handler looks up the task that is currently running. Only when that task's type matches the
 * event (room enter, room exit, MPS AV settings or invite code) does it report the outcome through
 * deliverToCallback. An event that arrives while another kind of task is running still reaches
 * MmsCore but produces no callback, and chat messages are only logged.
 */
package com.fenvifen.avconsdk.api.jni.event;

import android.os.Bundle;
import android.util.Log;

import com.fenvifen.avconsdk.api.jni.task.Task;
import com.fenvifen.avconsdk.api.jni.task.TaskType;
import com.fenvifen.avconsdk.data.MmsCore;
import com.fenvifen.avconsdk.util.MLog;
import com.fenvifen.items.Error;
import com.fenvifen.items.EventMessage;

public class MmsEventHandler extends BaseEventHandler {

    private static final String TAG = MmsEventHandler.class.getSimpleName();

    /**
     * Fetched once when the handler is built; every on...Msg method forwards to this same
     * instance.
     */
    private final MmsCore mMmsCore = MmsCore.getCore();

    @Override
    public void onNetStatus(EventMessage message) {
        MLog.d(TAG, "onNetStatus() called with: message = [" + message + "]");
        if (message == null) {
            return;
        }
        mMmsCore.onNetStatus(message);
    }

    @Override
    public void onLoginMsg(EventMessage message) {
        MLog.d(TAG, "onLoginMsg() called with: message = [" + message + "]");
        if (message == null) {
            return;
        }
        mMmsCore.onLoginMsg(message);
    }

    @Override
    public void onSysMsg(EventMessage message) {
        MLog.d(TAG, "onSysMsg() called with: message = [" + message + "]");
        if (message == null) {
            return;
        }
        // Forwarding comes before task matching, so MmsCore sees every system message whether or
        // not a task is waiting for it.
        mMmsCore.onSysMsg(message);
        Bundle bd = message.getData();
        int errCode = 0;
        Task currentTask;
        boolean success;
        switch(message.what) {
            case SYS_ON_ROOM_ENTER:
                // enter room callback
                errCode = bd.getInt("errCode");
                // Read fresh for each event; the running task decides whether this event answers a
                // pending request or is only passed to MmsCore.
                currentTask = getCurrentTask();
                if (!isTypeOfTask(TaskType.ENTER_ROOM, currentTask)) {
                    break;
                }
                // Success only when errCode equals Error.OK.code; any other code reports failure,
                // with Boolean.FALSE as the result and the text Error.textOf gives for that code.
                success = errCode == Error.OK.code;
                deliverToCallback(success, success ? Boolean.TRUE : Boolean.FALSE, errCode, Error.textOf(errCode));
                break;
            case SYS_ON_ROOM_EXIT:
                errCode = bd.getInt("errCode");
                currentTask = getCurrentTask();
                if (!isTypeOfTask(TaskType.EXIT_ROOM, currentTask)) {
                    break;
                }
                success = errCode == Error.OK.code;
                deliverToCallback(success, success ? Boolean.TRUE : Boolean.FALSE, errCode, Error.textOf(errCode));
                break;
            case SYS_ON_RECV_MPS_AV_SET:
                if (isTypeOfTask(TaskType.GET_MPS_AV_SET, getCurrentTask())) {
                    // The whole Bundle is the result, and the call always reports success with
                    // Error.OK.
                    deliverToCallback(true, bd, Error.OK.code, Error.textOf(Error.OK.code));
                }
                break;
            case ON_MEETING_INVITE_CODE:
                if (isTypeOfTask(TaskType.GET_ROOM_INVITE_CODE, getCurrentTask())) {
                    String roomId = bd.getString("roomId");
                    int code = bd.getInt("code");
                    // The int stored under "code" becomes the result, always reported as success.
                    deliverToCallback(true, code, Error.OK.code, Error.textOf(Error.OK.code));
                }
                break;
        }
    }

    @Override
    public void onMonMsg(EventMessage message) {
        MLog.d(TAG, "onMonMsg() called with: message = [" + message + "]");
        if (message == null) {
            return;
        }
        mMmsCore.onMonMsg(message);
    }

    @Override
    public void onMmsMsg(EventMessage message) {
        MLog.d(TAG, "onMmsMsg() called with: message = [" + message + "]");
        if (message == null) {
            return;
        }
        mMmsCore.onMmsMsg(message);
    }

    @Override
    public void onDevMsg(EventMessage message) {
        MLog.d(TAG, "onDevMsg() called with: message = [" + message + "]");
        if (message == null) {
            return;
        }
        mMmsCore.onDevMsg(message);
    }

    @Override
    public void onImsMsg(EventMessage message) {
        MLog.d(TAG, "onImsMsg() called with: message = [" + message + "]");
        if (message == null) {
            return;
        }
        mMmsCore.onImsMsg(message);
    }

    @Override
    public void onChatMsg(EventMessage message) {
        Log.d(TAG, "onChatMsg() called with: message = [" + message + "]");
    }
}
