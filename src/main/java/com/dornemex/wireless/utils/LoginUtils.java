/*
 * Checks whether the application holds both a token and a uid; when either is empty it opens
 * LoginActivity as a new task, passing the login type and id as extras, and returns false so the
 * caller can stop.
 */
package com.dornemex.wireless.utils;

import android.content.Intent;

import com.dornemex.wireless.community.ui.activity.LoginActivity;
import com.dornemex.wireless.config.MainApplication;

public class LoginUtils {
    public static Class activity_login;
    private static String token,uid;

    public static boolean isLogin(String loginType, String id, Class aClass) {
        token = MainApplication.get().getToken();
        uid = MainApplication.get().getUid();
        boolean islogin = true;
        if (StringUtils.isEmpty(token) || StringUtils.isEmpty(uid)) {
            // Stores the caller's class in the public static field; each failed check overwrites
            // it.
            activity_login = aClass;
            Intent intent = new Intent(MainApplication.mcontext, LoginActivity.class);
            intent.putExtra("loginType", loginType);
            intent.putExtra("param", id);
            // NEW_TASK is required because the activity is started from an application context
            // rather than from an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MainApplication.mcontext.startActivity(intent);
            islogin = false;
        }
        return islogin;
    }

}
