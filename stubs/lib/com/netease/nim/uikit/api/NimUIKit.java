// Stand-in for the NetEase IM UI kit (no registry serves it): log-in, checked by the IM server, and the conversation
// screen, shown as a plain dialog that names the other account.
package com.netease.nim.uikit.api;

import android.app.AlertDialog;
import android.content.Context;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class NimUIKit {

    /** Logs in with the account and token; the server's unread count comes with the success. */
    public static void login(final LoginInfo info, final RequestCallback<LoginInfo> callback) {
        Map<String, String> form = new HashMap<>();
        form.put("accid", info.getAccount());
        form.put("token", info.getToken());
        NIMClient.call("user/login", form, new RequestCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject reply) {
                NIMClient.loggedIn(info.getAccount());
                NIMClient.getService(MsgService.class).setTotalUnreadCount(reply.optInt("unread"));
                callback.onSuccess(info);
            }

            @Override
            public void onFailed(int code) {
                callback.onFailed(code);
            }

            @Override
            public void onException(Throwable exception) {
                callback.onException(exception);
            }
        });
    }

    /** Opens the conversation with the account. */
    public static void startP2PSession(Context context, String account) {
        new AlertDialog.Builder(context).setTitle("会话").setMessage("与 " + account + " 的会话")
                .setPositiveButton(android.R.string.ok, null).show();
    }
}
