/*
 * Declares the asynchronous server queries of the SDK. No method returns a value; each takes a
 * Callback as its last argument, and the result, a list or a single bean, arrives through it.
 * Inputs are server addresses plus query keys such as user ids, parent node ids, search keywords
 * or channel ids. WebProxy implements it by forwarding calls to VolleyClient.
 */
package com.fenvifen.avconsdk.api.webapi;

import com.fenvifen.avconsdk.Callback;
import com.fenvifen.avconsdk.data.bean.AvcModule;
import com.fenvifen.avconsdk.data.bean.AvcMonDevItem;
import com.fenvifen.avconsdk.data.bean.AvcMonItem;
import com.fenvifen.avconsdk.data.bean.AvcOrgItem;
import com.fenvifen.avconsdk.data.bean.AvcOrgUserItem;
import com.fenvifen.avconsdk.data.bean.ConferenceItem;
import com.fenvifen.avconsdk.data.bean.FriendGroup;
import com.fenvifen.avconsdk.data.bean.FriendItem;
import com.fenvifen.avconsdk.data.bean.MonChannelInfo;
import com.fenvifen.avconsdk.data.bean.ServersInfo;

import java.util.List;

public interface IWebApi {

    /**
     * intranet is not sent as a flag; WebProxy first turns it into a network type string using the
     * app context.
     */
    void getDomains(String address, String port, boolean intranet,
            Callback<List<String>> callback);

    void getServers(String centerServerAddress, String port, String domain,
            boolean intranet, Callback<ServersInfo> callback);

    void getAuthModule(String authAddress, Callback<AvcModule> callback);

    /**
     * channelIds is one string rather than a list, and the result is a single MonChannelInfo.
     */
    void getDevChannelInfo(String mcuApiAddr, String channelIds, Callback<MonChannelInfo> callback);

    void getFriends(String webAddress, String userid,
            Callback<List<FriendItem>> callback);

    void getFriendsByGroup(String webAddress, String userid, String group,
            Callback<List<FriendItem>> callback);

    void getFriendGroups(String webAddress, String userid,
            Callback<List<FriendGroup>> callback);

    void getAddFriendsRequests(String webAddress, String userId,
            Callback<List<FriendItem>> callback);

    void getOrgNodeList(String mcuApiAddr, String parentId, AvcOrgItem.OrgItemType type, String userId,
            Callback<List<AvcOrgItem>> callBack);

    void searchUser(String mcuApiAddr, String searchKey, String currentUid,
            Callback<List<AvcOrgUserItem>> callBack);

    void getUserRoomList(String webAddress, String userId,
            Callback<List<ConferenceItem>> callback);

    void getOnMeetingRoomList(String webAddress, String userId,
            Callback<List<ConferenceItem>> callback);

    void GetMonChlInfo(String webAddress, String userId,
            String chl, Callback<MonChannelInfo> callback);

    /**
     * WebProxy sends the boolean as "1" or "0".
     */
    void getMonNodeList(String mcuApiAddr, String userId, String parentId, String nodeType,
        boolean includeGroup, Callback<List<AvcMonItem>> callback);

    void searchMonitorDevice(String mcuApiAddr, String keyword, String userId,
                             Callback<List<AvcMonDevItem>> callback);
}
