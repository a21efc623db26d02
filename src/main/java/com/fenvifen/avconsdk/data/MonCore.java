/*
 * Responds to device login and logout events as a singleton obtained through create and getCore. A
 * device login seen through onLoginMsg opens a temporary room via ApiProxy. A logout seen through
 * onSysMsg clears the local user's device id and name and reports the result to the logout
 * listener held by ImsManager. Both paths read the local user from CommonCore, so
 * CommonCore.create must have run first; the other callbacks at most log the event.
 */
package com.fenvifen.avconsdk.data;

import android.content.Context;
import android.os.Bundle;

import com.fenvifen.avconsdk.AvcMyself;
import com.fenvifen.avconsdk.api.ApiProxy;
import com.fenvifen.avconsdk.listener.EventListener;
import com.fenvifen.avconsdk.listener.IAvc;
import com.fenvifen.avconsdk.module.ImsManager;
import com.fenvifen.avconsdk.util.MLog;
import com.fenvifen.items.EventMessage;

public class MonCore implements EventListener {
    private static final String TAG = MonCore.class.getSimpleName();
    private static MonCore sCore;
    private final Context mContext;

    /**
     * The constructor is public, as in MediaCore, so a direct new bypasses the instance held for
     * getCore.
     */
    public MonCore(Context context) {
        mContext = context.getApplicationContext();
    }

    public static MonCore getCore() {
        return sCore;
    }

    public void reset() {

    }

    /**
     * Synchronized so that concurrent first calls create only one instance; later calls ignore
     * their context argument.
     */
    public static synchronized MonCore create(Context context) {
        if (sCore == null) {
            sCore = new MonCore(context);
        }
        return sCore;
    }

    public void saveMonList() {

    }

    public void getMonList() {

    }

    @Override
    public void onNetStatus(EventMessage event) {
        MLog.d(TAG, "onNetStatus() called with: message = [" + event + "]");
        if (null == event) {
            return;
        }
        switch (event.what) {

        }

    }

    @Override
    public void onLoginMsg(EventMessage event) {
        MLog.d(TAG, "onLoginMsg() called with: message = [" + event + "]");
        if (null == event) {
            return;
        }
        Bundle bd = event.getData();
        switch (event.what) {
            case LGN_ON_DEV_LOGIN:  //网元登录
                /*开启临时会议 */
                ApiProxy.getInstance().activeTemporaryRoom();
                CommonCore.getCore().getMyself();
                bd.getInt("errCode");
                break;
        }
    }

    @Override
    public void onImsMsg(EventMessage event) {

    }

    @Override
    public void onSysMsg(EventMessage event) {
        MLog.d(TAG, "onSysMsg() called with: message = [" + event + "]");
        if (null == event) {
            return;
        }
        Bundle bd = event.getData();
        switch (event.what) {
            case LGN_ON_DEV_LOGIN:  //网元登录
                CommonCore.getCore().getMyself();
                bd.getInt("errCode");
                break;
            case LGN_ON_DEV_LOGOUT:     //注销成功
                int agrErrCode = bd.getInt("errCode");
                AvcMyself agrMyself = CommonCore.getCore().getMyself();
                // Device id and name are cleared before the listener runs, so a listener that
                // reads the local user already sees the logged-out state.
                agrMyself.setDevId("");
                agrMyself.setDevName("");

                IAvc.OnLogoutListener logoutListener = ImsManager.getManager().getLogoutListener();
                if (logoutListener != null) {
                    // The error code is translated into display text with Error.textOf, and the
                    // code and text are delivered only if a logout listener is registered.
                    String msg = com.fenvifen.items.Error.textOf(agrErrCode);
                    logoutListener.onLogout(agrErrCode, msg);
                }
                break;
        }
    }

    @Override
    public void onMonMsg(EventMessage event) {
        MLog.d(TAG, "onMonMsg() called with: message = [" + event + "]");
        if (null == event) {
            return;
        }
        switch (event.what) {

        }
    }

    @Override
    public void onChatMsg(EventMessage event) {
        MLog.d(TAG, "onChatMsg() called with: message = [" + event + "]");
        if (null == event) {
            return;
        }
        switch (event.what) {

        }
    }

    @Override
    public void onDevMsg(EventMessage event) {

    }

    @Override
    public void onMmsMsg(EventMessage event) {

    }

}
