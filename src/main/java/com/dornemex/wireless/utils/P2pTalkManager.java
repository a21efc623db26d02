/*
 * Drives one shared FenvifenSdk session for the app. login() signs in with the stored user name
 * and, only on success, attaches the call listeners, whose callbacks each build a Bundle, post it,
 * and in some cases stop the ringtone through VoiceUtils. isOnLine() asks the SDK for the current
 * user's status; when it reads "offline" or the query errors, a main-looper handler calls login()
 * again, which in turn sets the listeners again. unregisterP2PListener() clears the invite
 * listeners, and logOut() ignores every result.
 */
package com.dornemex.wireless.utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.fenvifen.avconsdk.FenvifenSdk;
import com.fenvifen.avconsdk.Callback;
import com.fenvifen.avconsdk.data.bean.UserBaseInfo;
import com.fenvifen.avconsdk.listener.IAvc;
import com.dornemex.wireless.config.MainApplication;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Singleton around FenvifenSdk. It turns SDK call events into Bundles posted on EventBus, each tagged
 * with an int "method" that tells subscribers which event it is.
 */
public class P2pTalkManager {

    public FenvifenSdk mFenvifenSdk;
    private String TAG = "P2pTalkUtiles";

    /**
     * Holder idiom: the JVM initialises this nested class, and so builds the instance, only on the
     * first getInstance() call, and class initialisation is thread-safe.
     */
    private static class P2pTalkHolder {
        private static final P2pTalkManager singleton = new P2pTalkManager();
    }

    public static P2pTalkManager getInstance() {
        return P2pTalkHolder.singleton;
    }

    private P2pTalkManager() {
        // Uses the SDK's own shared instance, so every caller of getInstance() talks to the same
        // SDK object.
        mFenvifenSdk = FenvifenSdk.getInstance();
    }

    /**
     * 登录sdk
     */
    public void login() {
        String userName = MainApplication.get().getUserName();
        // Without a stored user name the login is skipped and no callback fires.
        if (StringUtils.isEmpty(userName)) return;
        mFenvifenSdk.login("203.0.113.10", "8081", "", true, userName, "YOUR_FENVIFEN_PASSWORD", new Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                // Listeners are attached only after a successful login, so each relogin triggered
                // by the handler sets them again.
                registerP2PListener();
                Log.d(TAG, "onSuccess() called with: data = [" + data + "]");
            }

            @Override
            public void onFailure(int code, String msg) {
                Log.d(TAG, "onFailure() called with: code = [" + code + "], msg = [" + msg + "]");
            }

            @Override
            public void onError(Exception error) {
                // Falls back to the exception's simple class name when it has no message, so the
                // log line is never blank.
                String s = TextUtils.isEmpty(error.getMessage()) ?
                        error.getClass().getSimpleName() : error.getMessage();
                Log.e(TAG, "onError:" + s);
            }
        });
    }

    /**
     * 查询是否在线，离线时重新登录
     */
    public void isOnLine() {
        try {
            List<String> mList = new ArrayList<String>();
            if (StringUtils.isEmpty(MainApplication.get().getUserName())) return;
            mList.add(MainApplication.get().getUserName());
            mFenvifenSdk.queryUserInfo(mList, new Callback<List<UserBaseInfo>>() {
                @Override
                public void onSuccess(List<UserBaseInfo> userBaseInfos) {
                    // Only the first entry is read, because the query list holds just the current
                    // user.
                    if (userBaseInfos == null || userBaseInfos.size() == 0) return;
                    String status = userBaseInfos.get(0).getStatus();
                    if (!StringUtils.isEmpty(status)) {
                        // Any other status, including an empty one, leaves the session as it is.
                        if ("offline".equals(status)) {
                            // The thread only sends message 0; login() itself runs on the main
                            // thread through the handler.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    handler.sendEmptyMessage(0);
                                }
                            }).start();
                        }
                    }
                }

                @Override
                public void onFailure(int i, String s) {
                    // A failure is only logged and does not trigger a relogin, unlike onError
                    // below.
                    Log.e(TAG, "重新登录" + s);
                }

                @Override
                public void onError(Exception e) {
                    Log.e(TAG, "重新登录异常");
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            handler.sendEmptyMessage(0);

                        }
                    }).start();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bound to the main looper so login() runs on the UI thread whichever thread sends the
     * message; the message content is ignored.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            login();

        }
    };

    /**
     * 注销sdk
     */
    public void logOut() {
        mFenvifenSdk.logout(new Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {

            }

            @Override
            public void onFailure(int i, String s) {

            }

            @Override
            public void onError(Exception e) {

            }
        });
    }


    /**
     * 移除房间邀请的监听器
     */
    public void unregisterP2PListener() {
        // Only the two invite listeners are cleared; the logout listener set in
        // registerP2PListener() stays.
        mFenvifenSdk.setOnRoomInvitedListener(null);
        mFenvifenSdk.setOnP2PInvitedListener(null);
    }

    /**
     * 注册单聊的监听器
     */
    public void registerP2PListener() {

        // Subscribers must switch on "method" because keys differ per event: the caller id is
        // "userId" for 60000 and 10000 but "suerID" for 30000, 50000, 70000 and 80000.
        mFenvifenSdk.setOnP2PInvitedListener(new IAvc.OnP2PListener() {
            @Override
            public void onCallWithUserId(String suerID, String userName,
                                         int mDoorId, String doorMesType) {
                //通话邀请
                Bundle bd = new Bundle();
                // false marks this event as an incoming invitation rather than an outgoing call.
                bd.putBoolean("isCallOut", false);
                bd.putString("userId", suerID);
                bd.putString("userName", userName);
                bd.putString("doorMesType", doorMesType);
                bd.putInt("method", 60000);
                EventBus.getDefault().post(bd);

            }

            @Override
            public void onCallResponseWithUserId(String userId, String userName, boolean isAgree) {
                //同意/拒绝 来电
                Bundle bd = new Bundle();
                bd.putString("userId", userId);
                // The name goes under "jFUserName" here, not "userName" as in the invitation
                // event.
                bd.putString("jFUserName", userName);
                bd.putBoolean("bAgree", isAgree);
                bd.putInt("method", 10000);
                EventBus.getDefault().post(bd);
                Log.d(TAG, "onCallResponseWithUserId() called with: userId = [" + userId + "], userName = [" + userName + "], bAgree = [" + isAgree + "]");
                // Ringing stops only after the answer or decline has been posted.
                VoiceUtils.stopAlarm();
            }

            @Override
            public void onCallReady(boolean isCallReady, String strData) {
                //通话准备就绪
                Log.d(TAG, "onCallReady() called with: isCallReady = [" + isCallReady + "], strData = [" + strData + "]");
                Bundle bd = new Bundle();
                bd.putBoolean("isCallReady", isCallReady);
                bd.putString("strData", strData);
                bd.putInt("method", 20000);
                EventBus.getDefault().post(bd);

            }

            @Override
            public void onCallHandupWithUserId(String suerID, String userName) {
                //结束通话
                Log.d(TAG, "onCallHandupWithUserId() called with: suerID = [" + suerID + "], userName = [" + userName + "]");
                // Here ringing stops before the hang-up event is posted.
                VoiceUtils.stopAlarm();

                Bundle bd = new Bundle();
                bd.putString("suerID", suerID);
                bd.putString("userName", userName);
                bd.putInt("method", 30000);
                EventBus.getDefault().post(bd);
            }

            @Override
            public void onCallOpenCamera(boolean isOpenCamera, String userId) {

                Bundle bd = new Bundle();
                bd.putBoolean("isOpen", isOpenCamera);
                bd.putString("userId", userId);
                bd.putInt("method", 40000);
                EventBus.getDefault().post(bd);


            }

            @Override
            public void onCallMemberWithUserId(String suerID, String userName) {

                Bundle bd = new Bundle();
                bd.putString("suerID", suerID);
                bd.putString("userName", userName);
                bd.putInt("method", 50000);
                EventBus.getDefault().post(bd);

            }

            @Override
            public void onCallExitP2PWithUserId(int i, String userId) {
                Log.e(TAG, "有人退出");

                Bundle bd = new Bundle();
                bd.putString("suerID", userId);
                // The SDK's int reason is passed through unchanged under "code".
                bd.putInt("code", i);
                bd.putInt("method", 70000);
                EventBus.getDefault().post(bd);

                VoiceUtils.stopAlarm();

            }

            @Override
            public void onCallOpenMediaReceiver(String suerID, String cardName) {
                Log.d(TAG, "onCallOpenMediaReceiver() called with: suerID = [" + suerID + "], cardName = [" + cardName + "]");
                Bundle bd = new Bundle();
                bd.putString("suerID", suerID);
                bd.putString("cardName", cardName);
                bd.putInt("method", 80000);
                EventBus.getDefault().post(bd);

            }
        });
        // Logout notifications are received but produce no event.
        mFenvifenSdk.setOnLogoutListener(new IAvc.OnLogoutListener() {
            @Override
            public void onLogout(int i, String s) {

            }
        });

    }

}
