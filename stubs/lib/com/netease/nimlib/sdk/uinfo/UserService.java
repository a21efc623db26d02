// Stand-in for the NetEase IM SDK (no registry serves it): the users' profiles: an update goes to the IM server; the
// profiles known here are kept in a local cache, as the SDK's database keeps them.
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class UserService {
    private final Map<String, NimUserInfo> users = new HashMap<>();

    /** Sends the logged-in user's changed fields; once the server took them, the local profile has them too. */
    public InvocationFuture<Void> updateUserInfo(final Map<UserInfoFieldEnum, Object> fields) {
        return new InvocationFuture<Void>() {
            @Override
            public void setCallback(final RequestCallback<Void> callback) {
                final Map<String, String> form = new HashMap<>();
                form.put("accid", NIMClient.getAccount());
                for (Map.Entry<UserInfoFieldEnum, Object> field : fields.entrySet()) {
                    form.put(field.getKey().key, String.valueOf(field.getValue()));
                }
                NIMClient.call("user/updateUinfo", form, new RequestCallback<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject reply) {
                        users.put(form.get("accid"), new NimUserInfo(form.get("accid"), form.get("name")));
                        callback.onSuccess(null);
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
        };
    }

    /** The profile in the local cache, or null. */
    public NimUserInfo getUserInfo(String account) {
        return users.get(account);
    }
}
