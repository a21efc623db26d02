/*
 * Logs into the NIM instant messaging service through NimUIKit and sets up the local session once
 * login succeeds. The success callback records the account in DemoCache, saves the account and
 * token to Preferences, applies the notification settings, and then sends the user's name and
 * avatar from MainApplication to the server profile. Failures and exceptions are only logged.
 * Callers get no result back, and nothing is saved unless login succeeds.
 */
package com.dornemex.wireless.imchat;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.dornemex.wireless.config.MainApplication;
import com.dornemex.wireless.model.CounselorPatientModel;
import com.dornemex.wireless.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录云信IM
 */
public class IMLogin {
    private static String TAG = "IMLogin";
    /**
     * 登录云信系统
     * @param loginInfo
     */
    public static void login(final LoginInfo loginInfo){
        NimUIKit.login(loginInfo, new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo o) {
                LogUtil.i(TAG, "IM login success(云信账号登录成功)");
                // The cache and stored credentials come from the LoginInfo passed in, not from the
                // object returned to the callback.
                DemoCache.setAccount(loginInfo.getAccount());
                saveLoginInfo(loginInfo.getAccount(), loginInfo.getToken());
                // 初始化消息提醒
                initNotificationConfig();
                //更新用户信息
                Map<UserInfoFieldEnum, Object> fields = new HashMap<>(1);
                // MainApplication must already hold a non-null CounselorPatientModel here, or this
                // line throws before the profile update.
                CounselorPatientModel counselorPatientModel = MainApplication.get().getCounselorPatientModel();
                if (counselorPatientModel.getName() != null) {
                    fields.put(UserInfoFieldEnum.Name, counselorPatientModel.getName());
                }
                // The avatar uses the model's head URL first and falls back to the
                // application-level head URL. If both are null, no avatar field is sent.
                if(counselorPatientModel.getHeadUrl() != null){
                    fields.put(UserInfoFieldEnum.AVATAR,counselorPatientModel.getHeadUrl());
                }else{
                    if(MainApplication.get().getHeadUrl() != null){
                        fields.put(UserInfoFieldEnum.AVATAR,MainApplication.get().getHeadUrl());
                    }
                }

                // Only the fields put above are submitted, so a missing name or avatar leaves that
                // field out of the request. Failure and exception results do nothing.
                NIMClient.getService(UserService.class).updateUserInfo(fields).setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        LogUtils.d(TAG ,"更新用户信息成功");
                    }

                    @Override
                    public void onFailed(int i) {

                    }

                    @Override
                    public void onException(Throwable throwable) {

                    }
                });
                // The value this call returns is discarded.
                NIMClient.getService(UserService.class).getUserInfo(loginInfo.getAccount());
                LogUtils.d(TAG ,"更新用户信息成功");
            }

            @Override
            public void onFailed(int i) {
                // The int is the SDK's failure code, logged with the message. No retry is made.
                LogUtils.d(TAG,  i+":登录失败！");
            }

            @Override
            public void onException(Throwable throwable) {
                LogUtils.d(TAG,  "IM登录异常");
            }
        });
    }

    /**
     * 保存登录信息
     * @param account
     * @param token
     */
    private static void saveLoginInfo(final String account, final String token) {
        LogUtils.d("保存IM账号信息","accout" + account);
        // The account and token are stored under separate Preferences entries.
        Preferences.saveUserAccount(account);
        Preferences.saveUserToken(token);
    }

    /**
     * 初始化消息提醒配置
     */
    private static void initNotificationConfig() {
        // 初始化消息提醒
        NIMClient.toggleNotification(UserPreferences.getNotificationToggle());
        // 加载状态栏配置
        StatusBarNotificationConfig statusBarNotificationConfig = UserPreferences.getStatusConfig();
        // When the user has no saved status bar config, the DemoCache default is applied and
        // written back to UserPreferences, so the next login reads it from there.
        if (statusBarNotificationConfig == null) {
            statusBarNotificationConfig = DemoCache.getNotificationConfig();
            UserPreferences.setStatusConfig(statusBarNotificationConfig);
        }
        // 更新配置
        NIMClient.updateStatusBarNotificationConfig(statusBarNotificationConfig);
    }

}
