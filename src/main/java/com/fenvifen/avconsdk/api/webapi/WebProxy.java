/*
 * Implements IWebApi by forwarding each call to the VolleyClient instance it holds. The same path
 * serves extra queries for rooms, home page apps, bus message tokens, favourite channels,
 * passwords, user info and P2P rooms. The single instance comes from init(), which must run after
 * FenvifenSdk holds the application context; until then getInstance returns null. getDomains and
 * getServers convert the intranet flag with NetWorkUtils before forwarding, and results reach the
 * caller only through the given Callback.
 */
package com.fenvifen.avconsdk.api.webapi;

import com.fenvifen.avconsdk.FenvifenSdk;
import com.fenvifen.avconsdk.Callback;
import com.fenvifen.avconsdk.api.webapi.volley.RxVolley;
import com.fenvifen.avconsdk.api.webapi.volley.VolleyClient;
import com.fenvifen.avconsdk.data.bean.AppInfo;
import com.fenvifen.avconsdk.data.bean.AvcModule;
import com.fenvifen.avconsdk.data.bean.AvcMonDevItem;
import com.fenvifen.avconsdk.data.bean.AvcMonItem;
import com.fenvifen.avconsdk.data.bean.AvcOrgItem;
import com.fenvifen.avconsdk.data.bean.AvcOrgUserItem;
import com.fenvifen.avconsdk.data.bean.ConferenceItem;
import com.fenvifen.avconsdk.data.bean.FriendGroup;
import com.fenvifen.avconsdk.data.bean.FriendItem;
import com.fenvifen.avconsdk.data.bean.MonChannelInfo;
import com.fenvifen.avconsdk.data.bean.MonCollectChannel;
import com.fenvifen.avconsdk.data.bean.ServersInfo;
import com.fenvifen.avconsdk.data.bean.TeamRoomInfo;
import com.fenvifen.avconsdk.data.bean.UserBaseInfo;
import com.fenvifen.avconsdk.util.NetWorkUtils;

import java.util.List;
import java.util.Set;

/**
 * Web方式代理接口层，通过Web请求获取服务端数据
 */
public class WebProxy implements IWebApi {

    /**
     * Created once by init and read by getInstance without locking.
     */
    private static WebProxy sWebProxy;
    private final VolleyClient mVolley;

    /**
     * RxVolley has to be initialised with the application context before the VolleyClient instance
     * is taken. FenvifenSdk must already hold that context.
     */
    private WebProxy() {
        RxVolley.init(FenvifenSdk.getInstance().getAppContext());
        mVolley = VolleyClient.getInstance();
    }

    /**
     * Synchronized with a null check, so only the first call builds the proxy and initialises
     * RxVolley; later calls do nothing.
     */
    public static synchronized void init() {
        if (sWebProxy == null) {
            sWebProxy = new WebProxy();
        }
    }

    /**
     * Returns null until init has run.
     */
    public static WebProxy getInstance() {
        return sWebProxy;
    }

    @Override
    public void getDomains(String address, String port, boolean intranet, Callback<List<String>> callback) {
        // The request carries the network type string that NetWorkUtils derives from the app
        // context and the intranet flag, not the flag itself.
        String network = NetWorkUtils.getNetworkType(FenvifenSdk.getInstance().getAppContext(), intranet);
        mVolley.getDomainList(address, port, network, callback);
    }

    @Override
    public void getServers(String centerServerAddress, String port, String domain,
                           boolean intranet, Callback<ServersInfo> callback) {
        // Same conversion as getDomains, so one flag yields the same network type for both
        // lookups.
        String network = NetWorkUtils.getNetworkType(FenvifenSdk.getInstance().getAppContext(), intranet);
        mVolley.getServerInfo(centerServerAddress, port, domain, network, callback);
    }

    @Override
    public void getAuthModule(String authAddress, Callback<AvcModule> callback) {
        mVolley.getAuthModule(authAddress, callback);
    }

    @Override
    public void getFriends(String webAddress, String userid,
            Callback<List<FriendItem>> callback) {
    }

    @Override
    public void getFriendsByGroup(String webAddress, String userid,
            String group, Callback<List<FriendItem>> callback) {
    }

    @Override
    public void getFriendGroups(String webAddress, String userid,
            Callback<List<FriendGroup>> callback) {
    }

    @Override
    public void getAddFriendsRequests(String webAddress, String userid,
            Callback<List<FriendItem>> callback) {
    }

    @Override
    public void getOrgNodeList(String mcuApiAddr, String parentId, AvcOrgItem.OrgItemType type, String userId,
            Callback<List<AvcOrgItem>> callBack) {
        // parentId, type and userId are passed on unchanged.
        mVolley.getOrgNodeList(mcuApiAddr, parentId, type, userId, callBack);
    }

    @Override
    public void searchUser(String mcuApiAddr, String searchKey, String currentUid,
            Callback<List<AvcOrgUserItem>> callBack) {
        mVolley.searchUser(mcuApiAddr, searchKey, currentUid, callBack);
    }

    @Override
    public void getUserRoomList(String mcuApiAddr, String userId, Callback<List<ConferenceItem>> callback) {
        mVolley.getUserRoomList(mcuApiAddr, userId, callback);
    }

    /**
     * Not declared in IWebApi, so callers need the WebProxy type; roomIds is passed as one string.
     */
    public void getRoomInfo(String mcuApiAddr, String roomIds, Callback<List<ConferenceItem>> callback) {
        mVolley.getRoomInfo(mcuApiAddr, roomIds, callback);
    }

    public void getUserTempRoom(String mcuApiAddr, String userIds, Callback<List<ConferenceItem>> callback) {
        mVolley.getUserTempRoom(mcuApiAddr, userIds, callback);
    }

    /**
     * Takes h5AppAddr rather than the mcuApiAddr the other calls use.
     */
    public void getHomePageApp(String h5AppAddr, String userId, Callback<List<AppInfo>> callback){
        mVolley.getHomePageApp(h5AppAddr, userId, callback);
    }


    @Override
    public void getOnMeetingRoomList(String webAddress, String userid,
            Callback<List<ConferenceItem>> callback) {
    }

    @Override
    public void GetMonChlInfo(String webAddress, String userId,
            String chl, Callback<MonChannelInfo> callback) {
    }

    @Override
    public void getMonNodeList(String mcuApiAddr, String userId, String parentId, String nodeType, boolean isQueryCollect,
            Callback<List<AvcMonItem>> callback) {
        // The boolean becomes "1" for true and "0" for false, so a query with isQueryCollect true
        // sends "1".
        mVolley.getMonNodeList(mcuApiAddr, userId, parentId, nodeType, isQueryCollect?"1":"0", callback);
    }

    @Override
    public void searchMonitorDevice(String mcuApiAddr, String keyword, String userId,
            Callback<List<AvcMonDevItem>> callback) {
        mVolley.searchMonitorDevice(mcuApiAddr, keyword, userId, callback);
    }

    @Override
    public void getDevChannelInfo(String mcuApiAddr, String channelIds, Callback<MonChannelInfo> callBack) {
        mVolley.getDevChannelInfo(mcuApiAddr, channelIds, callBack);
    }

    // ++ 获取点播鉴权
    public void verifyBusMessageToken(String mcuApiAddr, String token, Callback<Set<String>> callback) {
        // The result is a Set of strings, delivered through the callback.
        mVolley.verifyBusMessageToken(mcuApiAddr, token, callback);
    }

    // ++点播收藏相关
    public void queryCollectChannel(String mcuApiAddr, String userId, String group, Callback<List<MonCollectChannel>> callBack) {
        mVolley.queryCollectChannel(mcuApiAddr, userId, group, callBack);
    }

    // 返回是否操作成功
    public void saveCollectChannel(String mcuApiAddr, String userId, String channelId, String group, Callback<Boolean> callBack) {
        // Takes a group, which deleteCollectChannel does not; the Boolean result is the only
        // success signal.
        mVolley.saveCollectChannel(mcuApiAddr, userId, channelId, group, callBack);
    }

    /**
     * Identifies the entry by user id and channel id alone.
     */
    public void deleteCollectChannel(String mcuApiAddr, String userId, String channelId, Callback<Boolean> callBack) {
        mVolley.deleteCollectChannel(mcuApiAddr, userId, channelId, callBack);
    }

    // 设置密码
    public void setPassword(String mcuApiAddr, String userId, String oldPassword, String newPassword, Callback<Boolean> callBack) {
        // Both passwords go to VolleyClient as given; nothing is checked here.
        mVolley.setPassword(mcuApiAddr, userId, oldPassword, newPassword, callBack);
    }


    // 获取用户基本信息
    public void queryUserInfo(String mcuApiAddr, List<String> userList, Callback<List<UserBaseInfo>> callBack) {
        // Takes the user ids as a List, unlike getRoomInfo and getUserTempRoom, which take one
        // string.
        mVolley.queryUserInfo(mcuApiAddr, userList, callBack);
    }

    // 获取P2P临时会议室
    public void getP2PTeamRoomInfo(String mcuApiAddr, Callback<TeamRoomInfo> callBack) {
        // Only the address is sent from here; the call maps to VolleyClient.getP2PTempRoom.
        mVolley.getP2PTempRoom(mcuApiAddr, callBack);
    }
}
