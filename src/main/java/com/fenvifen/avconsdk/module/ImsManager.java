/*
 * Manages contacts, organization lookups and point-to-point video calls for the SDK, as one
 * process-wide instance built by create and reached through getManager. Organization queries are
 * served from the cache in ImsCore when it holds data, and otherwise go to ApiProxy. Call state is
 * kept per user ID in the shared P2P map owned by MmsCore. An outgoing call fills that map, then
 * asks the server which users are online and checks their connection. The incoming and answer
 * paths look up or add entries in the same map, keyed by user ID.
 */
package com.fenvifen.avconsdk.module;

import android.app.Activity;
import android.content.Context;

import com.fenvifen.avconsdk.FenvifenSdk;
import com.fenvifen.avconsdk.Callback;
import com.fenvifen.avconsdk.api.ApiProxy;
import com.fenvifen.avconsdk.data.CommonCore;
import com.fenvifen.avconsdk.data.ImsCore;
import com.fenvifen.avconsdk.data.MmsCore;
import com.fenvifen.avconsdk.data.bean.AvcOrgItem;
import com.fenvifen.avconsdk.data.bean.AvcOrgUserItem;
import com.fenvifen.avconsdk.data.bean.TeamRoomInfo;
import com.fenvifen.avconsdk.data.bean.UserBaseInfo;
import com.fenvifen.avconsdk.listener.IAvc;
import com.fenvifen.avconsdk.util.MLog;
import com.fenvifen.items.U7_2AvcP2PchatInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.zalrefen.view.ZScreenLayout;

public class ImsManager {

    private static final String TAG = "ImsManager";
    /**
     * Shared proxy that sends every server request and call signal made by this class.
     */
    private final ApiProxy mApiProxy;
    /**
     * Local cache of the organization tree; reset() clears it through ImsCore.
     */
    private final ImsCore mImsCore;
    private final Context mContext;

    /**
     * The one instance. It is set both in the constructor and in create, and getManager returns
     * null until create has run.
     */
    private static ImsManager sManager;

    private ImsManager(Context context) {
        // Keeps the application context rather than the caller's, so this long-lived singleton
        // does not hold on to an Activity.
        this.mContext = context.getApplicationContext();
        sManager = this;
        mApiProxy = ApiProxy.getInstance();
        mImsCore = ImsCore.create(mContext);
    }

    /**
     * Synchronized so that two threads calling it at once cannot build two managers; later calls
     * ignore their context and return the first instance.
     */
    public static synchronized ImsManager create(Context context) {
        if (sManager == null) {
            sManager = new ImsManager(context);
        }
        return sManager;
    }

    public void reset() {
        mImsCore.reset();
    }

    public static ImsManager getManager() {
        return sManager;
    }

    public void getContacts() {
        // TODO 获取对话列表
    }

    public void getApplyContacts() {
        // TODO 取好友申请列表
    }


    public void getOrgNodeList(String id, AvcOrgItem.OrgItemType type, Callback<List<AvcOrgItem>> callback) {
        MLog.d(TAG, "getOrgNodeList() called with: id = [" + id + "], type = [" + type + "], callback = [" + callback + "]");
        getOrgNodeList(id, type, false, callback);
    }

    /**
     * Answers from the cache when it can, and otherwise requests the nodes for the current user's
     * ID. For example, id "0" with ORG_ITEM_GROUP, a non-empty cached root list and forceRefresh
     * false calls onSuccess with the cached list at once, without a network call. Any other id is
     * answered from the cached node's child list.
     */
    public void getOrgNodeList(String id, AvcOrgItem.OrgItemType type, boolean forceRefresh, Callback<List<AvcOrgItem>> callback) {
        MLog.d(TAG, "getOrgNodeList() called with: id = [" + id + "], type = [" + type + "], forceRefresh = [" + forceRefresh + "], callback = [" + callback + "]");
        String userId = CommonCore.getCore().getMyself().getUserId();
        if ("0".equals(id) && type == AvcOrgItem.OrgItemType.ORG_ITEM_GROUP) {
            List<AvcOrgItem> orgRootList = mImsCore.getOrgRootList();
            if (orgRootList.isEmpty() || forceRefresh) {
                mApiProxy.getOrgNodeList(id, type, userId, callback);
            } else {
                callback.onSuccess(orgRootList);
            }
        } else {
            AvcOrgItem item = mImsCore.findItemById(id);
            // Goes to the server when the node is not cached, when it has no cached children, or
            // when a refresh is forced; a node with a real empty child list is therefore requested
            // again every time.
            if (item == null || item.getChildList().isEmpty() || forceRefresh) {
                mApiProxy.getOrgNodeList( id,  type, userId,  callback);
            } else {
                callback.onSuccess(item.getChildList());
            }
        }

    }

    public void searchUser(String searchKey, Callback<List<AvcOrgUserItem>> callback) {
        // Searches as the current user, so CommonCore must already hold the logged-in user.
        String userId = CommonCore.getCore().getMyself().getUserId();
        mApiProxy.searchUser( searchKey, userId,  callback);
    }

    private IAvc.OnLogoutListener mLogoutListener;
    public void setOnLogoutListener(IAvc.OnLogoutListener logoutListener) {
        mLogoutListener = logoutListener;
    }
    public IAvc.OnLogoutListener getLogoutListener() {
        return mLogoutListener;
    }

    //================================================
    // TODO 监听用户状态
    private ArrayList<IAvc.OnUserStatusChangeListener> mUserStatusChangeList;

    /**
     * The list is created on the first add. Adding the same listener twice stores it twice, and
     * remove takes out only one copy.
     */
    public void addOnUserStatusChangeListener(IAvc.OnUserStatusChangeListener onUserStatusChangeListener) {
        if (mUserStatusChangeList == null) {
            mUserStatusChangeList = new ArrayList<>();
        }
        mUserStatusChangeList.add(onUserStatusChangeListener);
    }


    public void removeOnUserStatusChangeListener(IAvc.OnUserStatusChangeListener onUserStatusChangeListener) {
        if (mUserStatusChangeList != null) {
            mUserStatusChangeList.remove(onUserStatusChangeListener);
        }
    }

    /**
     * Returns the live list itself, not a copy, and null if no listener was ever added.
     */
    public List<IAvc.OnUserStatusChangeListener> getOnUserStatusChangeListenerList() {
        return mUserStatusChangeList;
    }


    //================================================
    // TODO 发起单聊视频呼叫
    public void doStartP2PCall(Activity context, ArrayList<String> userIdList, int callType, String userData, Callback<Boolean> callback) {

        // registerListeners sets this field, so the SDK listeners are added on the first call only
        // and repeated calls do not register them again.
        if (mOnMemberStatusChangeListener == null) {
            registerListeners();
        }
        //1、保存到Map中去
        for (String userid : userIdList) {
            U7_2AvcP2PchatInfo info = new U7_2AvcP2PchatInfo();
            info.setUserId(userid);
            // Only call types 0 and 1 are kept; any other value is stored as 0. For example,
            // callType 5 stores 0.
            if (callType == 0 || callType == 1) {
                info.setmUserData(callType);
            } else {
                info.setmUserData(0);
            }

            //将点对点的窗口索引添加进info
            info.setScreenIndex(MmsCore.getCore().getP2PScreenIndex());
            ZScreenLayout mScreens = new ZScreenLayout(context, info.getScreenIndex());
            info.setmScreens(mScreens);
            MmsCore.getCore().setU7_2P2PInfo(info);
        }

        // TODO 2、查询对方所在终端可连信息
        mApiProxy.queryUserInfo(userIdList, new  Callback<List<UserBaseInfo>>() {
            @Override
            public void onSuccess(List<UserBaseInfo> data) {

                if (data == null || data.size() == 0) {
                    // Calls the anonymous onFailure below, which passes the error on to the
                    // caller's callback.
                    onFailure(-1, "Failed to get user information");
                    return;
                }

                boolean isContactOnline = false;
                for (UserBaseInfo info : data) {
                    // Any status other than the exact string "offline" counts as online.
                    if ( !info.getStatus().equals("offline")) {
                        isContactOnline = true;
                        ImsManager.this.checkP2PConnect(info, userData);
                        continue;
                    }

                    //如果不在线则把他删除
                    Set<Map.Entry<String, U7_2AvcP2PchatInfo>> set = MmsCore.getCore().getU7_2P2PInfoMap().entrySet();
                    Iterator<Map.Entry<String, U7_2AvcP2PchatInfo>> iterator = set.iterator();
                    // Removes through the iterator, so the map entry can be deleted while walking
                    // the entry set; only the first matching key is removed.
                    while (iterator.hasNext()) {
                        Map.Entry<String, U7_2AvcP2PchatInfo> entry = iterator.next();

                        String key = entry.getKey();
                        if (info.getUserId().equals( key)) {
                            iterator.remove();
                            break;
                        }
                    }

                }
                if (isContactOnline) {
                    callback.onSuccess(true);
                } else {
                    onFailure(-1, "The inviter is not online!");
                }

            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure( code, msg);
            }

            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }
        });
    }

    /**
     * Copies the server's name, node ID and user data into the matching map entry, then asks the
     * proxy to check the connection to that node. The check is sent even if no entry matches.
     */
    public void checkP2PConnect(UserBaseInfo baseInfo, String userData) {
        Set<Map.Entry<String, U7_2AvcP2PchatInfo>> set = MmsCore.getCore().getU7_2P2PInfoMap().entrySet();
        Iterator<Map.Entry<String, U7_2AvcP2PchatInfo>> iterator = set.iterator();
        U7_2AvcP2PchatInfo u7_2AvcP2PchatInfo = null;
        while (iterator.hasNext()) {
            Map.Entry<String, U7_2AvcP2PchatInfo> entry = iterator.next();

            String key = entry.getKey();
            if (baseInfo.getUserId().equals( key)) {
                u7_2AvcP2PchatInfo = entry.getValue();
                break;
            }
        }

        if (u7_2AvcP2PchatInfo != null) {
            u7_2AvcP2PchatInfo.setmUserName(baseInfo.getUserName());
            u7_2AvcP2PchatInfo.setmNodeID(baseInfo.getNodeId());
            u7_2AvcP2PchatInfo.setUserData(userData);

            // A term type other than "0" or "2" leaves the phone-or-PC flag as it was.
            if (baseInfo.getTermType().equals("0")) {//说明他是手机端或者平板
                u7_2AvcP2PchatInfo.setmPhoneOrPC(false);
            } else if (baseInfo.getTermType().equals("2")) {//说明他是PC
                u7_2AvcP2PchatInfo.setmPhoneOrPC(true);
            }
        }
        mApiProxy.checkP2PConnect( baseInfo.getNodeId());
    }

    /**
     * Starts the call only for an entry whose key equals userID and whose stored node ID equals
     * nodeID, so checkP2PConnect must have stored the node first. It sends the stored call type
     * and user data.
     */
    public void startP2PCall(String nodeID, String userID, String userName) {
        Set<Map.Entry<String, U7_2AvcP2PchatInfo>> set = MmsCore.getCore().getU7_2P2PInfoMap().entrySet();
        Iterator<Map.Entry<String, U7_2AvcP2PchatInfo>> iterator = set.iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, U7_2AvcP2PchatInfo> entry = iterator.next();

            String key = entry.getKey();
            U7_2AvcP2PchatInfo info = entry.getValue();
            String userData = info.getUserData();
            if (userID.equals( key) && nodeID.equals( info.getmNodeID())) {
                mApiProxy.startP2PCall(nodeID,info.getmUserData(), userData);
            }
        }
    }

    /**
     * Records an incoming call in the shared map. An existing entry for userID is updated,
     * otherwise a new one is created, and both paths store it through setU7_2P2PInfo. The
     * phone-or-PC flag is set to true either way.
     */
    public void receiveP2PCall(String nodeID, int callType, String userID, String userName) {
        Set<Map.Entry<String, U7_2AvcP2PchatInfo>> set = MmsCore.getCore().getU7_2P2PInfoMap().entrySet();
        Iterator<Map.Entry<String, U7_2AvcP2PchatInfo>> iterator = set.iterator();
        U7_2AvcP2PchatInfo u7_2AvcP2PchatInfo = null;
        while (iterator.hasNext()) {
            Map.Entry<String, U7_2AvcP2PchatInfo> entry = iterator.next();

            String key = entry.getKey();
            if (userID.equals( key)) {
                u7_2AvcP2PchatInfo = entry.getValue();
                break;
            }
        }

        if (u7_2AvcP2PchatInfo != null) {
            u7_2AvcP2PchatInfo.setmUserName(userName);
            u7_2AvcP2PchatInfo.setmNodeID(nodeID);
            u7_2AvcP2PchatInfo.setmUserData(callType);
            u7_2AvcP2PchatInfo.setmPhoneOrPC(true);
        } else {
            u7_2AvcP2PchatInfo = new U7_2AvcP2PchatInfo();
            u7_2AvcP2PchatInfo.setUserId(userID);
            u7_2AvcP2PchatInfo.setmUserName(userName);
            u7_2AvcP2PchatInfo.setmNodeID(nodeID);
            u7_2AvcP2PchatInfo.setmUserData(callType);
            u7_2AvcP2PchatInfo.setmPhoneOrPC(true);
        }

        MmsCore.getCore().setU7_2P2PInfo(u7_2AvcP2PchatInfo);
    }

    /**
     * Accepting needs the entry that receiveP2PCall stored; declining hands the user ID to
     * MmsManager and still reports success.
     */
    public void responseCall(Context context, String userID, boolean bAgree, Callback<Boolean> callback) {
        if (bAgree) {
            U7_2AvcP2PchatInfo info = null;
            Set<Map.Entry<String, U7_2AvcP2PchatInfo>> set = MmsCore.getCore().getU7_2P2PInfoMap().entrySet();
            Iterator<Map.Entry<String, U7_2AvcP2PchatInfo>> iterator = set.iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, U7_2AvcP2PchatInfo> entry = iterator.next();

                String key = entry.getKey();
                if (userID .equals( key)) {
                    info = entry.getValue();
                    break;
                }
            }

            if (info != null) {
                // The response is sent with empty strings and -1 for the last two arguments. The
                // screen index and layout are assigned after the signal is sent.
                mApiProxy.responseCall(info.getmNodeID(),"", "", bAgree, -1, -1);
                info.setScreenIndex(MmsCore.getCore().getP2PScreenIndex());

                ZScreenLayout mScreens = new ZScreenLayout(context, info.getScreenIndex());
                info.setmScreens(mScreens);
                callback.onSuccess(true);
            } else {
                // Reached when no call for this user was recorded, for example if receiveP2PCall
                // never ran for them.
                callback.onFailure(-1,"Failed to get the user's underlying SDK data");
            }
        } else {
            MmsManager mmsManager = MmsManager.getManager();
            mmsManager.onReceiverCancelP2PCall(userID);
            callback.onSuccess(true);
        }
    }

    /**
     * Passes the request straight to the proxy, with no caching.
     */
    public void getP2PTeamRoomInfo(Callback<TeamRoomInfo> callback) {
        mApiProxy.getP2PTeamRoomInfo(callback);
    }

    /**
     * Builds fresh listener objects on each call; only three of them are handed to FenvifenSdk here.
     */
    public void registerListeners() {

        mOnMemberStatusChangeListener = new IAvc.OnMemberStatusChangeListener() {
            @Override
            public void onMemberStatusChange(String memberId, int status) {

            }
        };

        mOnExitRoomListener = new IAvc.OnExitRoomListener() {
            @Override
            public void onExitRoom(int code, String msg) {

            }
        };

        mOnDragWindowListener= new IAvc.OnDragWindowListener() {
            @Override
            public void onDragWindow(int fromScrnId, int fromWinId, int toScrnId, int toWinId) {

            }
        };

        mOnSetRoomTemplateListener = new IAvc.OnSetRoomTemplateListener() {
            @Override
            public void onSetRoomTemplate(int screenId, int templateId, int templateType, int winCount) {

            }
        };

        mStatusChangeListener = new IAvc.OnUserStatusChangeListener() {
            @Override
            public void onUserStatusChange(String userId, String nodeId, String status) {

            }
        };
        mJoinRoomListener = new IAvc.OnApplyJoinRoomListener() {
            @Override
            public void onApplyJoinMeeting(String userId, String userName, String nodeId) {

            }
        };
        FenvifenSdk.getInstance().addOnMemberStatusChangeListener(mOnMemberStatusChangeListener);
        FenvifenSdk.getInstance().addOnDragWindowListener(mOnDragWindowListener);
        FenvifenSdk.getInstance().addOnUserStatusChangeListener(mStatusChangeListener);
    }

    /**
     * Filled only by registerListeners; a non-null mOnMemberStatusChangeListener is the sign that
     * registration has already happened.
     */
    private IAvc.OnMemberStatusChangeListener mOnMemberStatusChangeListener;
    private IAvc.OnDragWindowListener mOnDragWindowListener;
    private IAvc.OnExitRoomListener mOnExitRoomListener;
    private IAvc.OnSetRoomTemplateListener mOnSetRoomTemplateListener;
    private IAvc.OnUserStatusChangeListener mStatusChangeListener;
    private IAvc.OnApplyJoinRoomListener mJoinRoomListener;
    private IAvc.OnMpsChangeListener mOnMpsChangeListener;
    private IAvc.BroadCastChangeListener mBroadCastChangeListener;
}
