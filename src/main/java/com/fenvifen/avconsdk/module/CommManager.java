/*
 * Singleton entry point that runs the multi-step account and device logins against the MCU server
 * and offers user, password and H5 app helpers. It delegates the network work to ApiProxy and
 * reads shared state from CommonCore. An account login chains asynchronous callbacks: fetch the
 * server info, request the authorized modules, connect to the stored MCU address, then log in. A
 * failure or error at any step goes straight to the caller's callback and ends the chain. The URL
 * helpers depend on server info that an earlier getServers step has already loaded into
 * CommonCore.
 */
package com.fenvifen.avconsdk.module;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.fenvifen.avconsdk.AvcMyself;
import com.fenvifen.avconsdk.Callback;
import com.fenvifen.avconsdk.api.ApiProxy;
import com.fenvifen.avconsdk.crypt.McuAES;
import com.fenvifen.avconsdk.data.CommonCore;
import com.fenvifen.avconsdk.data.bean.AppInfo;
import com.fenvifen.avconsdk.data.bean.AvcModule;
import com.fenvifen.avconsdk.data.bean.ServersInfo;
import com.fenvifen.avconsdk.data.bean.UserBaseInfo;
import com.fenvifen.avconsdk.listener.IAvc;
import com.fenvifen.avconsdk.util.MLog;
import com.fenvifen.avconsdk.util.NetWorkUtils;
import com.fenvifen.avconsdk.util.StringUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Set;

import org.fenvifen.jni.MD5;

/**
 * @Description 会议相关入口
 **/
public class CommManager {
    private static final String TAG = "Common";
    /**
     * Null until create() runs. getManager() reads it without synchronization and never creates
     * it.
     */
    @SuppressLint("StaticFieldLeak")
    private static CommManager sManager;
    /**
     * Shared data store built in the constructor. The server info and the logged-in self are read
     * from it throughout this class.
     */
    private final CommonCore mCommonCore;
    private final Context mContext;
    private final ApiProxy mApiProxy;
    /**
     * Only stored here so other code can fetch it through getOnSysDisconnectListener. This class
     * never invokes it.
     */
    private IAvc.OnSysDisconnectListener mOnSysDisconnectListener;

    private CommManager(Context context) {
        // Keeps the application context, so the static singleton does not hold on to the caller's
        // Activity or Service.
        mContext = context.getApplicationContext();
        sManager = this;
        mCommonCore = CommonCore.create(mContext);
        mApiProxy = ApiProxy.getInstance();
    }

    /**
     * Does not create the instance and returns null until create() has run.
     */
    public static CommManager getManager() {
        return sManager;
    }

    /**
     * 创建管理类
     */
    public static synchronized CommManager create(Context context) {
        // Only the first call builds the manager. Later calls ignore their context and return the
        // existing instance.
        if (sManager == null) {
            sManager = new CommManager(context);
        }
        return sManager;
    }

    /**
     * 登录MCU 预先请求
     */
    public void start() {
        ApiProxy.getInstance().start(mContext);
    }

    /**
     * 退出登录后重置用户原始数据
     */
    public void reset() {
        mCommonCore.reset();
    }

    /**
     * 获取当前登录用户ID
     *
     * @return
     */
    public String getMyUserId() {
        return CommonCore.getCore().getMyself().getUserId();
    }

    /**
     * 设置是否使用MCU
     *
     * @param useMCU
     */
    public void setUseMCU(boolean useMCU) {
        ApiProxy.getInstance().setUseMcu(useMCU);
    }

    /**
     * 设置音频协议
     */
    public void setAudioProtocol(String audio) {
        ApiProxy.getInstance().setAudioProtocol(audio);
    }

    public void setVideoProtocol(String videoProtocol) {
        ApiProxy.getInstance().setVideoProtocol(videoProtocol);
    }

    /**
     * 注销（已入会则先退出会议，再注销登陆）
     */
    public void logout(Callback<Boolean> callback) {
        // Reports success as soon as ApiProxy.logout() returns, without checking any result. A
        // null callback is allowed.
        ApiProxy.getInstance().logout();
        if (callback != null) {
            callback.onSuccess(true);
        }
    }

    /**
     * 设备端注销登录
     *
     * @param callback
     */
    public void devLogout(Callback<Boolean> callback) {
        // As with logout, success is reported right after ApiProxy.devLogout() returns, and a null
        // callback is allowed.
        ApiProxy.getInstance().devLogout();
        if (callback != null) {
            callback.onSuccess(true);
        }
    }

    /**
     * 获取域名 步骤1
     *
     * @param mcuGK      网关地址
     * @param gkPort     端口
     * @param appOffline true：内网 false:外网
     * @param callback   回调获取所有domain
     */
    public void getDomains(String mcuGK, String gkPort, boolean appOffline,
                           Callback<List<String>> callback) {
        ApiProxy.getInstance().getDomains(mcuGK, gkPort, appOffline, callback);
    }

    /**
     * 获取mcu地址 MAU 路由地址 AppID
     */
    private void getServers(String mcuGK, String gkPort, String domain,
                            boolean isOnline, Callback<ServersInfo> callback) {
        ApiProxy.getInstance().getServers(mcuGK, gkPort, domain, isOnline, callback);
    }


    /**
     * 连接到mcu服务器 步骤3
     *
     * @param callback
     */
    private void connectMcu(final Callback<Boolean> callback) {
        // Needs getServers to have stored server info in CommonCore first. With none, the error
        // goes to callback.onError and no connection is attempted.
        ServersInfo serversInfo = CommonCore.getCore().getServersInfo();
        if (serversInfo == null) {
            callback.onError(new RuntimeException("mcu address is null"));
        } else {
            // Splits the stored address on ':'. For example, "host:5000" gives the IP "host" and
            // port 5000, while "host" alone or "host:abc" falls back to port 4222.
            String[] sps = serversInfo.getMcuAddr().split(":");
            String mcuIp = sps[0];
            boolean ok = sps.length > 1 && StringUtil.isIntNumber(sps[1]);
            int mcuPort = ok ? Integer.valueOf(sps[1]) : 4222;
            ApiProxy.getInstance().connectMcu(mcuIp, mcuPort, callback);
        }
    }

    /**
     * 断开mcu服务器
     */
    public void disconnectMcu() {
        ApiProxy.getInstance().disconnect();
    }


    /**
     * 登录到mcu服务器 步骤4
     */
    private void loginMcu(String username, String password, final Callback<Boolean> callback) {
        // The device MAC address is sent as the machine code, except for the two MCU versions
        // matched below, which get an empty string. The version match ignores case.
        String macCode = NetWorkUtils.getMacAddress();
        ServersInfo serversInfo = CommonCore.getCore().getServersInfo();
        if (serversInfo != null) {
            if ("u6.3YunNanGA".equalsIgnoreCase(serversInfo.getMcuVersion())
                    || "u6.3.hsj".equalsIgnoreCase(serversInfo.getMcuVersion())) {
                macCode = "";
            }
        }
        ApiProxy.getInstance().loginMcu(username, password, macCode, callback);
    }

    /**
     * Follows the same machine-code rule as loginMcu, but identifies the account by name instead
     * of by user ID.
     */
    private void loginMcuByUserName(String accountName, String password, final Callback<Boolean> callback) {
        String macCode = NetWorkUtils.getMacAddress();
        ServersInfo serversInfo = CommonCore.getCore().getServersInfo();
        if (serversInfo != null) {
            if ("u6.3YunNanGA".equalsIgnoreCase(serversInfo.getMcuVersion())
                    || "u6.3.hsj".equalsIgnoreCase(serversInfo.getMcuVersion())) {
                macCode = "";
            }
        }
        ApiProxy.getInstance().loginMcuByUserName(accountName, password, macCode, callback);
    }

    /**
     * 获取授权 步骤5
     *
     * @param callback
     */
    private void authModule(Callback<AvcModule> callback) {
        ApiProxy.getInstance().getAuthModule(callback);
    }

    /**
     * 完整登录所有步骤 参数容错处理 1-5
     *
     * @param appOfflineAddr 网关地址
     * @param appOfflinePort 端口
     * @param domain         域名
     * @param appOffline
     * @param username
     * @param password
     * @param callback
     */
    public void login(final String appOfflineAddr, final String appOfflinePort, final String domain, final boolean appOffline,
                      final String username, final String password, final Callback<Boolean> callback) {
        MLog.d(TAG, "login() called with: appOfflineAddr = [" + appOfflineAddr + "], appOfflinePort = [" + appOfflinePort + "], domain = ["
                + domain + "], appOffline = [" + appOffline + "], username = [" + username + "], password = [***], callback = [" + callback + "]");
        // Stops here if a user is already logged in. checkUserStatusById has then already answered
        // the callback.
        if (!checkUserStatusById(username, callback)) {
            return;
        }
        // The callbacks are declared in reverse of the run order, because each step's success
        // handler must reference the next one. The run order is getServers, then authModule, then
        // connectMcu, then loginMcu.
        final Callback<Boolean> loginMcuCallback = new Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                // Only an explicit TRUE counts as success. Null or false is turned into failure
                // code -1 and passed on through onFailure.
                if (data != null && Boolean.TRUE == data) {
                    callback.onSuccess(true);
                } else {
                    onFailure(-1, "auth error");
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }

            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }
        };
        final Callback<Boolean> connectCallback = new Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                // The password is encoded only after connecting, because encodePwd reads the login
                // mode from the server info that getServers stored.
                String encodePwd = encodePwd(password);
                loginMcu(username, String.valueOf(encodePwd), loginMcuCallback);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }

            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }
        };
        final Callback<AvcModule> authCallback = new Callback<AvcModule>() {
            @Override
            public void onSuccess(AvcModule data) {
                // The returned AvcModule is not used here. Reaching the connect step only requires
                // that the auth request succeeded.
                connectMcu(connectCallback);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }

            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }
        };
        Callback<ServersInfo> getMcuCallback = new Callback<ServersInfo>() {
            @Override
            public void onSuccess(ServersInfo data) {
                MLog.d(TAG, "onSuccess() called with: ServersInfo = [" + data.toString() + "]");
                authModule(authCallback);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }

            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }
        };
        // Starts the chain and returns at once. The caller hears the outcome only through the
        // callback.
        getServers(appOfflineAddr, appOfflinePort, domain, appOffline, getMcuCallback);
    }

    @Nullable
    private String encodePwd(String password) {
        // Picks the encoding from the "login" entry of the server params. The text "AES", trimmed
        // and in any case, selects AES; missing params, a missing entry or any other value selects
        // MD5. Server info must already be loaded, because getServersInfo() is dereferenced
        // directly.
        JsonObject params = mCommonCore.getServersInfo().getParams();
        boolean isAes = false;
        if (params != null && params.has("login")) {
            JsonElement login = params.get("login");
            if (login != null) {
                String isAES = login.getAsString().trim();
                if ("AES".equalsIgnoreCase(isAES)) {
                    isAes = true;
                }
            }
        }
        String encodePwd = null;
        // If AES encryption throws, the exception is dropped and the method returns null.
        if (isAes) {
            try {
                encodePwd = McuAES.Encrypt(password);
            } catch (Exception e) {
                // ignore
            }
        } else {
            encodePwd = MD5.getMD5(password);
        }
        return encodePwd;

    }

    /**
     * Returns true only when the user status is 0, meaning the login may go ahead. Otherwise it
     * answers the callback itself and returns false: success if the same account name is already
     * logged in, or failure -1 naming the current user ID if a different account is.
     */
    private boolean checkUserStatusByName(String accountName, final Callback<Boolean> callback) {
        AvcMyself myself = mCommonCore.getMyself();
        if (myself.getUserStatus() != 0) {
            if (TextUtils.equals(myself.getUserName(), accountName)) {
                if (callback != null) {
                    callback.onSuccess(true);
                }
            } else {
                if (callback != null) {
                    callback.onFailure(-1, myself.getUserId() + " has login.");
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Applies the same rule as checkUserStatusByName, but compares the given username with the
     * stored user ID.
     */
    private boolean checkUserStatusById(String username, final Callback<Boolean> callback) {
        AvcMyself myself = mCommonCore.getMyself();
        if (myself.getUserStatus() != 0) {
            if (TextUtils.equals(myself.getUserId(), username)) {
                if (callback != null) {
                    callback.onSuccess(true);
                }
            } else {
                if (callback != null) {
                    callback.onFailure(-1, myself.getUserId() + " has login.");
                }
            }
            return false;
        }
        return true;
    }

    /**
     * 完整登录所有步骤 参数容错处理 1-5
     *
     * @param appOfflineAddr 网关地址
     * @param appOfflinePort 端口
     * @param domain         域名
     * @param appOffline
     * @param accountName
     * @param password
     * @param callback
     */
    public void loginByUserName(final String appOfflineAddr, final String appOfflinePort, final String domain, final boolean appOffline,
                                final String accountName, final String password, final Callback<Boolean> callback) {
        if (!checkUserStatusByName(accountName, callback)) {
            return;
        }
        // Unlike login, this path always uses MD5 and ignores the server's AES setting. It also
        // hashes the password once, before any server call.
        final String encryptPwd = MD5.getMD5(password);
        final Callback<Boolean> loginMcuCallback = new Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                if (data != null && Boolean.TRUE == data) {
                    callback.onSuccess(true);
                } else {
                    onFailure(-1, "auth error");
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }

            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }
        };
        final Callback<Boolean> connectCallback = new Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                loginMcuByUserName(accountName, encryptPwd, loginMcuCallback);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }

            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }
        };
        final Callback<AvcModule> authCallback = new Callback<AvcModule>() {
            @Override
            public void onSuccess(AvcModule data) {
                connectMcu(connectCallback);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }

            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }
        };
        Callback<ServersInfo> getMcuCallback = new Callback<ServersInfo>() {
            @Override
            public void onSuccess(ServersInfo data) {
                MLog.d(TAG, "onSuccess() called with: ServersInfo = [" + data.toString() + "]");
                authModule(authCallback);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }

            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }
        };
        getServers(appOfflineAddr, appOfflinePort, domain, appOffline, getMcuCallback);
    }

    /**
     * 获取用户头像地址
     *
     * @param userId
     * @return
     */
    public String getUserIconUrl(String userId) {
        // Formats an HTTP URL from the MCU API address and inserts the user ID as given, with no
        // encoding. Server info must already be loaded in CommonCore.
        ServersInfo serversInfo = mCommonCore.getServersInfo();
        String serviceAddr = serversInfo.getMcuApiAddr();
        String iconUrl = String.format("http://%s/mcuapi/api/getIconByte?userId=%s", serviceAddr, userId);
        return iconUrl;
    }

    /**
     * 获取H5 App的地址
     *
     * @param appId
     * @return
     */
    public String getH5AppUrl(String appId) {
        // The H5 helpers all format an HTTP URL on the H5 app store host and insert the app ID as
        // given. The app URL here uses a query parameter, while the icon and logo URLs put the ID
        // in the path.
        ServersInfo serversInfo = mCommonCore.getServersInfo();
        String serviceAddr = serversInfo.getH5AppStore();
        String appUrl = String.format("http://%s/modularization/loginApp?appId=%s", serviceAddr, appId);
        return appUrl;
    }

    /**
     * 获取H5 App的Icon地址
     *
     * @param appId
     * @return
     */
    public String getH5AppIconUrl(String appId) {
        ServersInfo serversInfo = mCommonCore.getServersInfo();
        String serviceAddr = serversInfo.getH5AppStore();
        String iconUrl = String.format("http://%s/modularization/file/appIcon/%s", serviceAddr, appId);
        return iconUrl;
    }

    /**
     * 获取H5 App的Logo地址
     *
     * @param appId
     * @return
     */
    public String getH5AppLogoUrl(String appId) {
        ServersInfo serversInfo = mCommonCore.getServersInfo();
        String serviceAddr = serversInfo.getH5AppStore();
        String logoUrl = String.format("http://%s/modularization/file/appLogo/%s", serviceAddr, appId);
        return logoUrl;
    }

    /**
     * 设备上线 同时登录MCU服务器
     *
     * @param appOfflineAddr 网关地址
     * @param appOfflinePort 端口
     * @param domain         域名
     * @param appOffline
     * @param devId          MCU分配devId
     * @param password       MCU分配Password
     * @param devName        设备据备注名称
     * @param callback
     */
    public void devLogin(String appOfflineAddr, String appOfflinePort, String domain, boolean appOffline,
                         final String devId, final String password, final String devName,
                         final Callback<Boolean> callback) {
        // Stores the device ID and name on the shared self before any network step, so they stay
        // set even if the login later fails.
        AvcMyself myself = mCommonCore.getMyself();
        myself.setDevId(devId);
        myself.setDevName(devName);
        // With user status 2, the device status is set to 2 and the device login runs directly,
        // with no connect step. Otherwise the method connects first and fetches server info only
        // when none, or no MCU address, is stored. The auth-module step never runs on the device
        // path.
        if (myself.getUserStatus() == 2) {
            myself.setDevStatus(2);
            devLoginMcu(devId, password, devName, callback);
        } else {
            ServersInfo serversInfo = mCommonCore.getServersInfo();
            final Callback<Boolean> connectMCUCallback = new Callback<Boolean>() {
                @Override
                public void onSuccess(Boolean data) {
                    devLoginMcu(devId, password, devName, callback);
                }

                @Override
                public void onFailure(int code, String msg) {
                    callback.onFailure(code, msg);
                }

                @Override
                public void onError(Exception e) {
                    callback.onError(e);
                }
            };
            Callback<ServersInfo> getMcuCallback = new Callback<ServersInfo>() {
                @Override
                public void onSuccess(ServersInfo data) {
                    MLog.d(TAG, "onSuccess() called with: ServersInfo = [" + data.toString() + "]");
                    connectMcu(connectMCUCallback);
                }

                @Override
                public void onFailure(int code, String msg) {
                    callback.onFailure(code, msg);
                }

                @Override
                public void onError(Exception e) {
                    callback.onError(e);
                }
            };
            if (serversInfo == null || TextUtils.isEmpty(serversInfo.getMcuAddr())) {
                getServers(appOfflineAddr, appOfflinePort, domain, appOffline, getMcuCallback);
            } else {
                connectMcu(connectMCUCallback);
            }
        }
    }

    private void devLoginMcu(String devId, String password, String devName, final Callback<Boolean> callback) {
        Callback<Boolean> devLoginMcuCallback = new Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                // As in login, only an explicit TRUE is success, and anything else becomes failure
                // -1. The failure and error paths tolerate a null callback.
                if (data != null && Boolean.TRUE == data) {
                    callback.onSuccess(true);
                } else {
                    onFailure(-1, "devLoginMcu error");
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (callback != null) {
                    callback.onFailure(code, msg);
                }
            }

            @Override
            public void onError(Exception e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }
        };
        mApiProxy.devLogin(devId, password, devName, Build.SERIAL, devLoginMcuCallback);
    }

    /**
     * 设置掉线重连监听回调函数
     *
     * @param onSysDisconnectListener
     */
    public void setOnSysDisconnectListener(IAvc.OnSysDisconnectListener onSysDisconnectListener) {
        mOnSysDisconnectListener = onSysDisconnectListener;
    }

    public IAvc.OnSysDisconnectListener getOnSysDisconnectListener() {
        return mOnSysDisconnectListener;
    }

    /**
     * Never returns null. When CommonCore has no server info, a new empty ServersInfo is returned,
     * but it is not stored, so each such call creates another.
     */
    public ServersInfo getServersInfo() {
        ServersInfo serversInfo = mCommonCore.getServersInfo();
        if (serversInfo == null) {
            serversInfo = new ServersInfo();
        }
        return serversInfo;
    }

    /**
     * 获取首页上的App
     *
     * @param callback
     */
    public void getHomePageApp(Callback<List<AppInfo>> callback) {
        // The user ID is read once when the request starts, not when the reply arrives.
        AvcMyself myself = mCommonCore.getMyself();
        String userId = myself.getUserId();
        Callback<List<AppInfo>> proxyCallback = new Callback<List<AppInfo>>() {
            @Override
            public void onSuccess(List<AppInfo> data) {
                // Fills each app's page, icon and logo URLs from its ID, then hands the same list
                // to the caller.
                for (AppInfo appInfo : data) {
                    appInfo.setUrl(getH5AppUrl(appInfo.getId()));
                    appInfo.setIconUrl(getH5AppIconUrl(appInfo.getId()));
                    appInfo.setLogoUrl(getH5AppLogoUrl(appInfo.getId()));
                }
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (callback != null) {
                    callback.onFailure(code, msg);
                }
            }

            @Override
            public void onError(Exception e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }
        };
        mApiProxy.getHomePageApp(userId, proxyCallback);
    }

    /**
     * 校验accessToken是否失效，以确定H5APP是否需要提示登录(重新获取AccessToken)
     *
     * @param token
     * @param callback
     */
    public void verifyBusMessageToken(String token, Callback<Set<String>> callback) {
        mApiProxy.verifyBusMessageToken(token, callback);
    }

    /**
     * 设置用户密码
     *
     * @param originPassword
     * @param newPassword
     * @param callback
     */
    public void setPassword(String originPassword, String newPassword, Callback<Boolean> callback) {
        // Uses the current user's ID from CommonCore, so the change applies only to the logged-in
        // account.
        mApiProxy.setPassword(getMyUserId(), originPassword, newPassword, callback);
    }

    /**
     * 上传用户头像
     *
     * @param imageType 图片类型
     * @param filePath  图片文件路径
     */
    public void setImage(String imageType, String filePath) {
        mApiProxy.setImage(imageType, filePath);
    }

    /**
     * 请求用户信息
     *
     * @param userIDList
     */
    public void queryUserInfo(List<String> userIDList, Callback<List<UserBaseInfo>> callback) {
        mApiProxy.queryUserInfo(userIDList, callback);
    }

    /**
     * 请求用户信息
     *
     * @param MCUUserIdOrYKey
     */
    public void getUserInfoByID(List<String> MCUUserIdOrYKey, Callback<List<UserBaseInfo>> callback) {
        // Delegates to the same ApiProxy.queryUserInfo call as queryUserInfo, so the two methods
        // behave the same.
        mApiProxy.queryUserInfo(MCUUserIdOrYKey, callback);
    }

}
