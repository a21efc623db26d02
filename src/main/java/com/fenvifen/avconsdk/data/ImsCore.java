/*
 * Acts as the process-wide IMS event handler: create(Context) builds the single instance,
 * getCore() returns it, and the SDK's EventListener callbacks feed it login, system and IMS
 * messages. Login events write the signed-in user's id, name, status and org data into the shared
 * AvcMyself held by CommonCore. Status events update the organisation tree held in
 * AvcOrgGrpUserHelper and then fan out to user-status listeners. IMS events drive point-to-point
 * calls through MmsManager, ImsManager and FenvifenSdk, with the static
 * MmsManager.isU7_2P2PCallOrMetting flag deciding whether a new incoming call is accepted or
 * refused. Server command text is parsed by processUserData, which keeps one 3G command between
 * calls in mStrSave3GCmd.
 */
package com.fenvifen.avconsdk.data;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;

import com.fenvifen.avconsdk.AvcMyself;
import com.fenvifen.avconsdk.FenvifenSdk;
import com.fenvifen.avconsdk.Callback;
import com.fenvifen.avconsdk.api.ApiProxy;
import com.fenvifen.avconsdk.data.bean.AvcOrgDepartItem;
import com.fenvifen.avconsdk.data.bean.AvcOrgGrpItem;
import com.fenvifen.avconsdk.data.bean.AvcOrgGrpUserHelper;
import com.fenvifen.avconsdk.data.bean.AvcOrgItem;
import com.fenvifen.avconsdk.data.bean.AvcOrgUserItem;
import com.fenvifen.avconsdk.data.bean.TeamRoomInfo;
import com.fenvifen.avconsdk.listener.EventListener;
import com.fenvifen.avconsdk.listener.IAvc;
import com.fenvifen.avconsdk.module.ImsManager;
import com.fenvifen.avconsdk.module.MediaManager;
import com.fenvifen.avconsdk.module.MmsManager;
import com.fenvifen.avconsdk.util.MLog;
import com.fenvifen.items.EventMessage;
import com.fenvifen.items.U7_2AvcP2PchatInfo;

import java.util.List;
import java.util.Map;

import org.fenvifen.jni.EventType;

import static com.fenvifen.avconsdk.util.CommonUtil.getCMD;

/**
 * data manager for core of Ims
 */
@SuppressWarnings("FieldCanBeLocal")
public class ImsCore implements EventListener {

    /**
     * Log tag passed to every MLog call in this class.
     */
    private static final String TAG = ImsCore.class.getSimpleName();
    /**
     * The single instance; it stays null until create is called, so getCore returns null before
     * then.
     */
    private static ImsCore sCore;
    /**
     * Holds the application context rather than the caller's context, so a short-lived Activity
     * passed to create is not kept alive by the singleton.
     */
    private final Context mContext;
    /**
     * Organisation tree of groups, departments and users. Every add, lookup and status update in
     * this class goes through it, and reset empties it.
     */
    private final AvcOrgGrpUserHelper mTreeOrgContact;

    private ImsCore(Context context) {
        mContext = context.getApplicationContext();
        mTreeOrgContact = new AvcOrgGrpUserHelper();
    }

    /**
     * Does not create the instance; callers must run create first or they get null.
     */
    public static ImsCore getCore() {
        return sCore;
    }

    /**
     * Synchronized so that two threads making the first call still end up with one instance. Later
     * calls return the existing instance and ignore the context they pass.
     */
    public synchronized static ImsCore create(Context context) {
        if (sCore == null)
            sCore = new ImsCore(context);
        return sCore;
    }

    /**
     * Clears only the organisation tree; the user state held in CommonCore is left as it is.
     */
    public void reset() {
        mTreeOrgContact.clear();
    }

    public void saveContactGroup() {
    }

    public void saveContacts() {
    }

    public void saveOrgItem() {
    }

    public void saveOrgDepart() {
    }

    public void saveOrgUser() {
    }

    public void getContactGroup() {
    }

    public void getContacts() {
    }

    @Override
    public void onNetStatus(EventMessage message) {
        // Network events are only logged: the switch has just a default branch, so no value of
        // message.what changes any state.
        MLog.d(TAG, "onNetStatus() called with: message = [" + message + "]");
        if (message == null) {
            return;
        }
        switch (message.what) {
            default:
                break;
        }
    }

    @Override
    public void onLoginMsg(EventMessage message) {
        MLog.d(TAG, "onLoginMsg() called with: message = [" + message + "]");
        if (message == null) {
            return;
        }
        Bundle bd = message.data;
        switch (message.what) {
            // Successful or not, a login first activates the temporary room and then copies userId
            // and userName into the shared AvcMyself.
            case LGN_ON_LOGIN:
                ApiProxy.getInstance().activeTemporaryRoom();

                AvcMyself myself = CommonCore.getCore().getMyself();
                int errcode = bd.getInt("errCode");
                String userid = bd.getString("userId");
                String userName = bd.getString("userName");
                myself.setUserId(userid);
                myself.setUserName(userName);
                String module = bd.getString("module");

                // The user status becomes 4 when errCode equals Error.OK's code and 0 for any
                // other code, so a failed login leaves the user at 0.
                if (errcode == com.fenvifen.items.Error.OK.code) {
                    myself.setUserStatus(4);
                } else {
                    myself.setUserStatus(0);
                }

                // Monitor permission is granted when the module string contains "MON", for example
                // "IMS,MON" gives true. isEmpty is checked first, so a null or empty module gives
                // false without calling contains.
                myself.setHasMonPow(!TextUtils.isEmpty(module) && module.contains("MON"));
                break;
            // Each key is read with an empty-string default, so a missing key yields "" instead of
            // null. Of the values read, orgId, departId, userInfo and smsCode are stored on
            // AvcMyself.
            case LGN_ON_MY_INFO:

                String userId = bd.getString("userId", "");
                String departId = bd.getString("departId", "");
                String orgId = bd.getString("orgId", "");
                String fxacode = bd.getString("faxCode", "");
                String smscode = bd.getString("smsCode", "");
                String voipid = bd.getString("voipId", "");
                String voippwd = bd.getString("voipPwd", "");
                String show = bd.getString("show", "");
                String email = bd.getString("email", "");
                String address = bd.getString("address", "");
                String userInfo = bd.getString("userInfo", "");
                myself = CommonCore.getCore().getMyself();

                myself.setOrgId(orgId);
                myself.setDepartId(departId);
                myself.setUserInfo(userInfo);
                myself.setSmsCode(smscode);

                break;
            // The status is set to 0 before the logout listener runs, so a listener that reads
            // AvcMyself already sees the user as logged out. The listener receives the raw code
            // together with Error.textOf for that code.
            case LGN_ON_LOGOUT:

                final int errCode = bd.getInt("errCode");
                myself = CommonCore.getCore().getMyself();
                myself.setUserStatus(0);

                final IAvc.OnLogoutListener logoutListener = ImsManager.getManager().getLogoutListener();
                if (logoutListener != null)
                    logoutListener.onLogout(errCode, com.fenvifen.items.Error.textOf(errCode));
                break;
            default:
                break;
        }
    }

    @Override
    public void onSysMsg(EventMessage message) {
        MLog.d(TAG, "onSysMsg() called with: message = [" + message + "]");
        if (message == null) {
            return;
        }
        Bundle bd = message.data;
        switch (message.what) {
            // The tree is updated through onStatus before listeners are told, so a listener that
            // reads the tree sees the new status. A null list or null entries in it are skipped.
            case SYS_ON_STATUS:
                String contactid = bd.getString("contactid");
                String status = bd.getString("status");
                String nodeid = bd.getString("nodeid");
                onStatus(contactid, status, nodeid);

                List<IAvc.OnUserStatusChangeListener> listenerList = ImsManager.getManager().getOnUserStatusChangeListenerList();
                if (listenerList != null)
                    for (IAvc.OnUserStatusChangeListener listener : listenerList)
                        if (listener != null)
                            listener.onUserStatusChange(contactid, status, nodeid);
                break;
            case SYS_ON_USER_DATA:
                // The command text sits under "cmdItem". Its "" default means processUserData
                // always receives a non-null string.
                processUserData(bd.getString("cmdItem", ""));
                break;
            case SYS_ON_USER_IMAGE:
                bd.getString("userId", "");
                bd.getString("imgType", "jpg");
                byte[] userImgData = bd.getByteArray("imgData");
                // Decoding runs only when the bundle carries imgData bytes.
                if (userImgData != null)
                    BitmapFactory.decodeByteArray(userImgData, 0, userImgData.length);
                break;
            default:
                break;
        }
    }

    @Override
    public void onMonMsg(EventMessage message) {
        // Monitor, chat, MMS and device messages are only logged in this class after the null
        // check.
        MLog.d(TAG, "onMonMsg() called with: message = [" + message + "]");
        if (message == null) {
            return;
        }
    }

    @Override
    public void onChatMsg(EventMessage message) {
        MLog.d(TAG, "onChatMsg() called with: message = [" + message + "]");
        if (message == null) {
            return;
        }
    }

    @Override
    public void onMmsMsg(EventMessage message) {
        MLog.d(TAG, "onMmsMsg() called with: message = [" + message + "]");
        if (message == null) {
            return;
        }
    }

    @Override
    public void onDevMsg(EventMessage message) {
        MLog.d(TAG, "onDevMsg() called with: message = [" + message + "]");
        if (message == null) {
            return;
        }
    }

    @Override
    public void onImsMsg(final EventMessage message) {
        MLog.d(TAG, "onImsMsg() called with: message = [" + message + "]");
        if (message == null) {
            return;
        }
        final Bundle data = message.data;
        switch (message.what) {
            // The peer has answered our P2P connect, so its node id, user id and name are handed
            // to ImsManager.startP2PCall.
            case U7_2_ANSWER_P2P_CONNECTED:
                String jFNodeID1 = data.getString("jFNodeID");
                String jFUserID1 = data.getString("jFUserID");
                String jFUserName1 = data.getString("jFUserName");
                ImsManager.getManager().startP2PCall(jFNodeID1, jFUserID1, jFUserName1);
                break;
            case U7_2_CHECK_P2P_CONNECT:
                String jFNodeID2 = data.getString("jFNodeID");
                String jFUserID2 = data.getString("jFUserID");
                String jFUserName2 = data.getString("jFUserName");
                // answerP2PConnect is called only when the check carries a node id.
                if (jFNodeID2 != null) {
                    ApiProxy.getInstance().answerP2PConnect(jFNodeID2);
                }
                break;
            // Incoming call request. Nothing happens unless an OnP2PListener is registered. When
            // no call or meeting is active, the call is recorded with ImsManager, the busy flag is
            // set, listeners are registered and the app is told. The flag is set before the app is
            // told, so a second request that arrives meanwhile goes to the refusal branch.
            case ON_U7N_CALL_REQUEST:
                final MmsManager manager = MmsManager.getManager();
                final IAvc.OnP2PListener mmsListener = manager.getOnP2PListener();
                String jFNodeID3 = data.getString("jFNodeID");
                if (mmsListener != null) {
                    if (MmsManager.isU7_2P2PCallOrMetting == false) {
                        String jFUserID3 = data.getString("jFUserID");
                        String jFUserName3 = data.getString("jFUserName");
                        int nCallID = data.getInt("nCallID");
                        int lUserData = data.getInt("lUserData");//p2p 部分类型
                        String strUserData = data.getString("data");
                        ImsManager.getManager().receiveP2PCall(jFNodeID3, lUserData, jFUserID3, jFUserName3);
                        MmsManager.isU7_2P2PCallOrMetting = true;
                        ImsManager.getManager().registerListeners();
                        mmsListener.onCallWithUserId(jFUserID3, jFUserName3, lUserData, strUserData);
                    } else {//protect p2p just is only one way of chat
                        // Refuses the second caller with agreement false and -1 for both numeric
                        // arguments, so only one P2P call runs at a time. A null node id is sent
                        // as "".
                        ApiProxy.getInstance().responseCall(TextUtils.isEmpty(jFNodeID3) ? "" : jFNodeID3, "", "", false, -1, -1);
                    }
                }
                break;
            // The peer's answer to a call we placed. The app hears the answer first. On
            // acceptance, if we are already in a meeting the peer is invited into that room;
            // otherwise a dedicated team room is fetched and entered. On refusal,
            // MmsManager.onCancelP2PCall is given the peer's id and name.
            case U7_2_ON_PROCESS_CALL:
                final MmsManager manager2 = MmsManager.getManager();
                final IAvc.OnP2PListener mmsListener2 = manager2.getOnP2PListener();
                if (mmsListener2 != null) {
                    String strNodeID = data.getString("nodeId");
                    String strJFUserID = data.getString("userId");
                    String strJorgID = data.getString("jOrgID");
                    String strJDepID = data.getString("jDptID");
                    final String strJFUsername = data.getString("jFUserName");
                    final boolean isAccept = data.getBoolean("bAgree", false);
                    String strUserData = data.getString("data");
                    int nCallID = data.getInt("nCallID");
                    final int lUserData = data.getInt("lUserData");//p2p 部分类型
                    mmsListener2.onCallResponseWithUserId(strJFUserID, strJFUsername, isAccept);
                    if (isAccept) {
                        if (FenvifenSdk.getInstance().getRoomInfo().isMeeting()) {
                            FenvifenSdk.getInstance().inviteUser(strJFUserID, true, true);
                        } else {
                            // The busy flag is set only after a room arrives. A null room, a
                            // failure or an error each report onCallReady(false, reason) with no
                            // room entered.
                            FenvifenSdk.getInstance().getP2PTeamRoomInfo(new Callback<TeamRoomInfo>() {
                                @Override
                                public void onSuccess(TeamRoomInfo data) {
                                    if (null != data) {
                                        String roomid = data.getRoomid();
                                        String password = data.getPassword();
                                        String adminid = data.getAdminid();
                                        String topgroupid = data.getTopgroupid();
                                        String domain = data.getDomain();
                                        MmsManager.isU7_2P2PCallOrMetting = true;
                                        // Passing true as the holder flag makes enterP2PRoom set
                                        // up local media and invite the peer once the room is
                                        // entered.
                                        enterP2PRoom(strJFUserID, roomid, password, topgroupid, domain, mmsListener2, true);
                                    } else {
                                        mmsListener2.onCallReady(false, "Get p2p dedicated temporary meeting room for empty");
                                    }
                                }

                                @Override
                                public void onFailure(int code, String msg) {
                                    mmsListener2.onCallReady(false, "code = " + code + ",msg = " + msg);
                                }

                                @Override
                                public void onError(Exception t) {
                                    mmsListener2.onCallReady(false, t.toString());
                                }
                            });
                        }
                    } else {
                        manager2.onCancelP2PCall(strJFUserID, strJFUsername);
                    }
                }
                break;
            // Hang-up from the peer. When a listener is registered, MmsManager cancels the call
            // first and the app is notified afterwards; without a listener the message has no
            // effect here.
            case U7_2_NCALL_HANGUP:
                String jFNodeID = data.getString("jFNodeID");
                final String jFUserID = data.getString("jFUserID");
                final String jFUserName = data.getString("jFUserName");
                int nCallID = data.getInt("nCallID");
                int lUserData = data.getInt("lUserData");
                MmsManager manager1 = MmsManager.getManager();
                IAvc.OnP2PListener mmsListenerChart = manager1.getOnP2PListener();
                if (mmsListenerChart != null) {
                    MmsManager mmsManager = MmsManager.getManager();
                    mmsManager.onCancelP2PCall(jFUserID, jFUserName);
                    mmsListenerChart.onCallHandupWithUserId(jFUserID, jFUserName);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Enters the given room as presider. After a successful entry, and only when
     * isConferenceRoomHolder is true, it configures and opens the local media sender and then
     * invites userId. Failure and error both report onCallReady(false) with the reason, and
     * success with the flag false does nothing further.
     */
    private void enterP2PRoom(final String userId, String roomid, String password, String topgroupid, String domain, final IAvc.OnP2PListener onP2PListener, final boolean isConferenceRoomHolder) {
        Bundle params = new Bundle();
        params.putString("domain", domain);
        params.putString("roomId", roomid);
        params.putString("password", password);
        params.putString("groupId", topgroupid);
        params.putString("groupName", "");
        // Requests presider rights on entry, matching the later setRoomMemberHost call.
        params.putBoolean("presider", true);
        FenvifenSdk.getInstance().enterRoom(params, new Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                if (isConferenceRoomHolder) {
                    boolean isSendVideo = false;
                    MmsCore manager = MmsCore.getCore();
                    Map<String, U7_2AvcP2PchatInfo> mapP2PChat = manager.getU7_2P2PInfoMap();
                    U7_2AvcP2PchatInfo u7_2AvcP2PchatInfo = mapP2PChat.get(userId);
                    // The media type comes from the P2P info MmsCore stored for this user.
                    // mUserData 0 turns video sending on, any other value turns it off, and a
                    // missing entry also leaves video off.
                    if (u7_2AvcP2PchatInfo != null) {
                        int mediaType = u7_2AvcP2PchatInfo.getmUserData();
                        if (mediaType == 0) {
                            isSendVideo = true;
                        } else {
                            isSendVideo = false;
                        }
                    }
                    final MediaManager mediaManager = MediaManager.getManager();
                    // Order after entry: mark this member as host, set the recording mode, open
                    // the sender, set its status, turn on the loudspeaker, invite the peer and
                    // report ready.
                    FenvifenSdk.getInstance().setRoomMemberHost();
                    FenvifenSdk.getInstance().setVideoRecMode(0, 0);
                    // The first two entries of the size array from CommonCore are passed as the
                    // first two openMediaSender arguments. The same camera index from MediaManager
                    // is used for both openMediaSender and setSenderStatus.
                    int size[] = CommonCore.getCore().getU7_2VideoSize();
                    FenvifenSdk.getInstance().openMediaSender(size[0], size[1], 15, 128, mediaManager.getP2PLocalCameraCurrentIndex());
                    FenvifenSdk.getInstance().setSenderStatus(true, isSendVideo, mediaManager.getP2PLocalCameraCurrentIndex());
                    FenvifenSdk.getInstance().setLoudSpeakerStatus(true);
                    FenvifenSdk.getInstance().inviteUser(userId, true, true);
                    // Readiness is reported only after the invite has been sent.
                    onP2PListener.onCallReady(true, "userId= " + userId + "is successful enter p2p");
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                onP2PListener.onCallReady(false, "code = " + code + ",msg = " + msg);
            }

            @Override
            public void onError(Exception t) {
                onP2PListener.onCallReady(false, t.toString());
            }
        });
    }

    public List<AvcOrgItem> getOrgRootList() {
        // Reads straight from the tree helper; this class keeps no copy of its own.
        return mTreeOrgContact.getmGrpUserList();
    }


    public AvcOrgItem findItemById(String id) {
        return mTreeOrgContact.findItem(id);
    }

    public void onGetOrgGrpItem(List<AvcOrgGrpItem> orgList) {
        mTreeOrgContact.addAllOrgGrp(orgList);
    }

    public void onGetOrgDepartItem(AvcOrgDepartItem item) {
        mTreeOrgContact.addOrgDepart(item);
    }

    /**
     * A null list is ignored, and each department is added one at a time through
     * onGetOrgDepartItem, the same path a single add takes.
     */
    public void onGetOrgDepartList(List<AvcOrgDepartItem> list) {

        if (null != list) {
            for (AvcOrgDepartItem departItem : list)
                onGetOrgDepartItem(departItem);
        }
    }

    public void onGetOrgUserItem(AvcOrgUserItem item) {
        mTreeOrgContact.addOrgUser(item);
    }

    public void onGetOrgUserList(List<AvcOrgUserItem> list) {
        // A null list is ignored, and each user is added one at a time through onGetOrgUserItem.
        if (null != list) {
            for (AvcOrgUserItem userItem : list)
                onGetOrgUserItem(userItem);
        }
    }

    public void onStatus(String uid, String status, String nodeid) {
        // Also called for every SYS_ON_STATUS event before the status listeners run.
        mTreeOrgContact.updateStatus(uid, status, nodeid);
    }

    // 处理会议服务器的变更信息
    protected void processUserData(String data) {
        // CRLF pairs are stripped so that extracted values carry no line endings. The command name
        // is read from USERCMD and falls back to IMSCMD only when USERCMD yields an empty string,
        // so text carrying just IMSCMD is still dispatched.
        String cmd = data.replace("\r\n", "");
        String sUserCmd = getCMD(cmd, "USERCMD");
        if (sUserCmd.equals(""))
            sUserCmd = getCMD(cmd, "IMSCMD");

        MLog.d(TAG, "processUserData: cmd:" + cmd);
        Bundle bd = new Bundle();
        // Every case starts from this SYS_MSG type. Recognised commands add a method ordinal and
        // their fields to the bundle.
        bd.putInt("type", EventType.SYS_MSG.ordinal());
        switch (sUserCmd) {
            /**
             * 请求移动端接收数据
             */
            case "3G_ENCODE_INFO": {
                // The whole command is kept in mStrSave3GCmd for a later 3G_MOB_CHANGE_AUDIOID.
                // When PEERNATIP or PEERNATPORT is empty, the matching local value is used
                // instead, so a peer with no NAT address reports its local one in both the NAT and
                // local keys.
                bd.putInt("method", EventType.SYS_ON_3G_CH_ONLINE.ordinal());
                mStrSave3GCmd = cmd;
                String strPeerNATIP = getCMD(cmd, "PEERNATIP");
                String strPeerNATPort = getCMD(cmd, "PEERNATPORT");
                String strPeerLocalIP = getCMD(cmd, "PEERLOCALIP");
                String strPeerLocalPort = getCMD(cmd, "PEERLOCALPORT");
                if (strPeerNATIP.length() == 0) {
                    strPeerNATIP = strPeerLocalIP;
                }
                if (strPeerNATPort.length() == 0) {
                    strPeerNATPort = strPeerLocalPort;
                }
                bd.putString("PEERNODEID", getCMD(cmd, "PEERNODEID"));
                bd.putString("PEERNATIP", strPeerNATIP);
                bd.putString("PEERNATPORT", strPeerNATPort);
                bd.putString("PEERLOCALIP", getCMD(cmd, "PEERLOCALIP"));
                bd.putString("PEERLOCALPORT", getCMD(cmd, "PEERLOCALPORT"));
                bd.putString("PEERMCUID", getCMD(cmd, "PEERMCUID"));
                bd.putString("PEERMCUIP", getCMD(cmd, "PEERMCUIP"));
                bd.putString("PEERMCUPORT", getCMD(cmd, "PEERMCUPORT"));
                bd.putString("AUDCHANID", getCMD(cmd, "AUDCHANID"));
                bd.putString("VIDCHANID", getCMD(cmd, "VIDCHANID"));
                getCMD(cmd, "MEMBERID");
                getCMD(cmd, "MEMBERNAME");
                break;
            }
            /**
             * 安卓移动端处理请求
             */
            case "3G_MOB_CHANGE_AUDIOID": {
                // Needs the command saved by a previous 3G_ENCODE_INFO
                if (mStrSave3GCmd == null)
                    break;
                // Every field except the audio channel comes from the saved 3G_ENCODE_INFO
                // command, and the same NAT-to-local fallback applies. AUDCHANID is taken from
                // this command's AUDIOID key, so only the audio channel changes.
                bd.putInt("method", EventType.SYS_ON_3G_CH_ONLINE.ordinal());
                String strPeerNATIP = getCMD(mStrSave3GCmd, "PEERNATIP");
                String strPeerNATPort = getCMD(mStrSave3GCmd, "PEERNATPORT");
                String strPeerLocalIP = getCMD(mStrSave3GCmd, "PEERLOCALIP");
                String strPeerLocalPort = getCMD(mStrSave3GCmd, "PEERLOCALPORT");
                if (strPeerNATIP.length() == 0) {
                    strPeerNATIP = strPeerLocalIP;
                }
                if (strPeerNATPort.length() == 0) {
                    strPeerNATPort = strPeerLocalPort;
                }
                bd.putString("PEERNODEID", getCMD(mStrSave3GCmd, "PEERNODEID"));
                bd.putString("PEERNATIP", strPeerNATIP);
                bd.putString("PEERNATPORT", strPeerNATPort);
                bd.putString("PEERLOCALIP", getCMD(mStrSave3GCmd, "PEERLOCALIP"));
                bd.putString("PEERLOCALPORT", getCMD(mStrSave3GCmd, "PEERLOCALPORT"));
                bd.putString("PEERMCUID", getCMD(mStrSave3GCmd, "PEERMCUID"));
                bd.putString("PEERMCUIP", getCMD(mStrSave3GCmd, "PEERMCUIP"));
                bd.putString("PEERMCUPORT", getCMD(mStrSave3GCmd, "PEERMCUPORT"));
                bd.putString("AUDCHANID", getCMD(cmd, "AUDIOID"));
                bd.putString("VIDCHANID", getCMD(mStrSave3GCmd, "VIDCHANID"));

                break;
            }
            /**
             * mps offline
             */
            case "MPS_OFFLINE": {
                // The bundle is cleared, so after this case it holds neither the type nor a
                // method.
                getCMD(cmd, "MEMBERID");
                bd.clear();
                break;
            }
            /**
             * 会议终止
             */
            case "ALL_MEMBER_EXIT_MEETING": {
                // The meeting has ended for everyone; the room id comes from RID.
                bd.putInt("method", EventType.SYS_ON_ROOM_EXIT.ordinal());
                bd.putString("RID", getCMD(cmd, "RID"));
                break;
            }
            /**
             * 切换全屏
             */
            case "SET_FULL_SCREEN": {
                // TEMPLATE_ID is parsed only when non-empty and stays 0 otherwise; a non-numeric
                // value makes Integer.valueOf throw NumberFormatException. WIN_INDEX is handled
                // the same way.
                bd.putInt("method", EventType.SYS_ON_ROOM_SET_FULLSCREEN.ordinal());
                int tempID = 0;
                String bFull = getCMD(cmd, "FULL_SHOW");
                bFull.equals("true");
                String temp = getCMD(cmd, "TEMPLATE_ID");
                if (temp.length() > 0)
                    tempID = Integer.valueOf(temp);
                bd.putInt("tempID", tempID);
                temp = getCMD(cmd, "WIN_INDEX");
                int winIndex = 0;
                if (temp.length() > 0)
                    winIndex = Integer.valueOf(temp);
                break;
            }
            // These commands leave the bundle with only its type set.
            case "MM_CALL":
                break;
            case "USER_MESSAGE":
                break;
            case "AGREE_REQUEST_INTO_MEETING": {
                // Presider defaults to true here: only the exact text "false" clears it, so a
                // missing or empty BPRESIDER gives true. The CMDID branch in the default case does
                // the opposite.
                boolean isPresider = false;
                if (!getCMD(cmd, "BPRESIDER").equals("false"))
                    isPresider = true;
                bd.putInt("method", EventType.SYS_ON_ROOM_AGREE.ordinal());
                bd.putString("roomId", getCMD(cmd, "ROOMID"));
                bd.putString("password", getCMD(cmd, "PASSWORD"));
                bd.putString("groupId", getCMD(cmd, "GROUPID"));
                bd.putString("groupName", getCMD(cmd, "ROOMNAME"));
                bd.putBoolean("presenter", isPresider);
                break;
            }
            case "REJECT_REQUEST_INTO_MEETING":
                // A rejection carries the name of the person who rejected and the room name.
                bd.putInt("method", EventType.SYS_ON_ROOM_REJECT.ordinal());
                bd.putString("username", getCMD(cmd, "REJECTNAME"));
                bd.putString("roomname", getCMD(cmd, "ROOMNAME"));
                break;
            case "ChangeChannelName": {
                String toId = getCMD(cmd, "TOID");
                String neName = getCMD(cmd, "CHANNELNAME");
                break;
            }
            // A join request named by USERCMD takes the applicant from USERID and goes to the
            // OnApplyJoinRoomListener if one is registered.
            case "REQUEST": {
                String userid = getCMD(cmd, "USERID");
                String userName = getCMD(cmd, "USERNAME");
                String nodeId = getCMD(cmd, "NODEID");
                IAvc.OnApplyJoinRoomListener applyJoinLister = MmsManager.getManager().getOnApplyJoinRoomListener();
                if (applyJoinLister != null) {
                    applyJoinLister.onApplyJoinMeeting(userid, userName, nodeId);
                }
                break;
            }
            // Unrecognised or empty command names land here and are dispatched a second time by
            // CMDID.
            default: {
                String userCmd = getCMD(cmd, "USERCMD");
                String szCmdID = getCMD(cmd, "CMDID");
                if ("REQUEST_INTO_MEETING".equals(szCmdID)) {
                    // For this CMDID the applicant id comes from FROMID rather than USERID, and it
                    // goes to the same listener as the REQUEST case.
                    String userid = getCMD(cmd, "FROMID");
                    String userName = getCMD(cmd, "USERNAME");
                    String nodeId = getCMD(cmd, "NODEID");
                    IAvc.OnApplyJoinRoomListener applyJoinLister = MmsManager.getManager().getOnApplyJoinRoomListener();
                    if (applyJoinLister != null) {
                        applyJoinLister.onApplyJoinMeeting(userid, userName, nodeId);
                    }
                } else if ("CANCEL_REQUEST_INTO_MEETING".equals(szCmdID)) {
                    String szUsername = getCMD(cmd, "USERNAME");
                    String szUserData = getCMD(cmd, "IM_USER_DATA");
                } else if ("AGREE_REQUEST_INTO_MEETING".equals(szCmdID)) {
                    String strTemp = getCMD(cmd, "BPRESIDER");
                    // Presider is true only for the exact text "true", so a missing, empty or
                    // differently cased BPRESIDER gives false.
                    boolean isPresider = "true".equals(strTemp) ? true : false;
                    bd.putInt("method", EventType.SYS_ON_ROOM_AGREE.ordinal());
                    bd.putString("roomId", getCMD(cmd, "ROOMID"));
                    bd.putString("password", getCMD(cmd, "PASSWORD"));
                    bd.putString("groupId", getCMD(cmd, "GROUPID"));
                    bd.putString("groupName", getCMD(cmd, "ROOMNAME"));
                    bd.putBoolean("presenter", isPresider);
                } else if ("REJECT_REQUEST_INTO_MEETING".equals(szCmdID)) {
                    // Same fields as the USERCMD rejection case, reached when the command is named
                    // by CMDID.
                    bd.putInt("method", EventType.SYS_ON_ROOM_REJECT.ordinal());
                    bd.putString("username", getCMD(cmd, "REJECTNAME"));
                    bd.putString("roomname", getCMD(cmd, "ROOMNAME"));
                }
                break;
            }
        }
    }

    /**
     * Package-private and null until the first 3G_ENCODE_INFO. Each such command overwrites it,
     * and 3G_MOB_CHANGE_AUDIOID reads it and does nothing while it is null.
     */
    String mStrSave3GCmd;
}
