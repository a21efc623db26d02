/*
 * Keeps one process-wide cache of meeting-room state and turns incoming system events into updates
 * of that cache plus callbacks to listeners held by MmsManager. onSysMsg reads each event's
 * Bundle, updates room info, the member tree, the screen/window layout and the P2P chat map
 * through the onXxx helpers, and then notifies listeners. Events that move things between windows
 * are held in a queue until the card list has finished arriving, and are then replayed through the
 * network dispatcher. Text commands carried inside user-data events are parsed by processUserData.
 * create must run once before getCore returns a usable instance.
 */
package com.fenvifen.avconsdk.data;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.fenvifen.avconsdk.AvcMyself;
import com.fenvifen.avconsdk.FenvifenSdk;
import com.fenvifen.avconsdk.Callback;
import com.fenvifen.avconsdk.config.Config;
import com.fenvifen.avconsdk.data.bean.AvcBroadCastItem;
import com.fenvifen.avconsdk.data.bean.AvcP2PChatInfo;
import com.fenvifen.avconsdk.data.bean.AvcRoomCardItem;
import com.fenvifen.avconsdk.data.bean.AvcRoomGroupItem;
import com.fenvifen.avconsdk.data.bean.AvcRoomInfo;
import com.fenvifen.avconsdk.data.bean.AvcRoomItem;
import com.fenvifen.avconsdk.data.bean.AvcRoomItemHelper;
import com.fenvifen.avconsdk.data.bean.AvcRoomMember;
import com.fenvifen.avconsdk.data.bean.AvcRoomMpsMember;
import com.fenvifen.avconsdk.data.bean.AvcRoomScrnInfo;
import com.fenvifen.avconsdk.listener.EventListener;
import com.fenvifen.avconsdk.listener.IAvc;
import com.fenvifen.avconsdk.module.MediaManager;
import com.fenvifen.avconsdk.module.MmsManager;
import com.fenvifen.avconsdk.util.CommonUtil;
import com.fenvifen.avconsdk.util.MLog;
import com.fenvifen.avconsdk.util.StringUtil;
import com.fenvifen.items.AvcMMSType;
import com.fenvifen.items.EventMessage;
import com.fenvifen.items.U7_2AvcP2PchatInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

import org.fenvifen.jni.EventType;
import org.fenvifen.jni.NetworkEvent;
import org.fenvifen.jni.NetworkMMSEvent;

/**
 * Of the EventListener callbacks, only onSysMsg changes state. The others log or do nothing.
 */
public class MmsCore implements EventListener {

    private static final String TAG = MmsCore.class.getSimpleName();

    /**
     * Set only by create. Until then getCore returns null.
     */
    private static MmsCore sCore = null;
    private Context mContext;

    private final AvcRoomInfo mRoomInfo;
    /**
     * Tree of groups, members and their cards. Members attach under a group by parent id, and
     * cards attach to members. Both reset and clearRoomCache empty it.
     */
    private final AvcRoomItemHelper mTreeRoomMember; // 会场 所有成员 信息
    private final MmsManager mMmsManager;
    /**
     * Screen templates. Each TempScreen holds a cardItemArray indexed by window id. onBroadCard
     * fills slots, onCloseCard empties them, onDragWindow swaps them and onSetTemplate resizes
     * them.
     */
    private final AvcRoomScrnInfo mRoomScrnInfo;//会场当前模板信息
    /**
     * Tracks which member cards are being broadcast. onBroadCard opens entries here and
     * onCloseCard closes them, and the same item objects are placed into screen window slots.
     */
    private final AvcP2PChatInfo mP2PChatInfo;
    /**
     * Set by setMps from the 3G user commands and cleared by clearRoomCache.
     */
    private AvcRoomMpsMember mMpsItem;
    /**
     * Keyed by user id. Only setU7_2P2PInfo, clearU7_2AvcP2PchatInfo and updateP2PMember change
     * it, so it survives clearRoomCache and room exit.
     */
    private ConcurrentHashMap<String, U7_2AvcP2PchatInfo> mU7_2P2PInfoMap;//U7.2 P2P 成员信息
    /**
     * Raw text of the last 3G_ENCODE_INFO command. 3G_MOB_CHANGE_AUDIOID takes peer addresses from
     * it and is ignored while this is null. Room cleanup does not clear it.
     */
    private String mStrSave3GCmd;
    /**
     * False from room enter until SYS_ON_ROOM_CARD_ITEM_END arrives. While false, window-related
     * events are queued instead of applied, because window slots refer to cards that must already
     * be in the member tree.
     */
    private boolean mIsCardListEnd = false;
    /**
     * Holds events that arrive before the card list ends. They are replayed in arrival order and
     * then cleared, and clearRoomCache also drops them.
     */
    private LinkedBlockingQueue<EventMessage> mDelayMessageQueue = new LinkedBlockingQueue<>();
    /**
     * Only getP2PScreenIndex changes this counter, and nothing in this class resets it, so indices
     * keep rising across calls.
     */
    private int screenIndex = 0;//U7.2P2P 对应接受视频的窗口索引

    public static MmsCore getCore() {
        return sCore;
    }

    /**
     * Keeps the application context rather than the one passed in, so the long-lived singleton
     * does not hold on to the caller's context.
     */
    private MmsCore(Context context) {
        mContext = context.getApplicationContext();
        mRoomInfo = new AvcRoomInfo();
        mTreeRoomMember = new AvcRoomItemHelper();
        // Cached for the listener lookups. Several handlers still call MmsManager.getManager()
        // directly.
        mMmsManager = MmsManager.getManager();
        mRoomScrnInfo = new AvcRoomScrnInfo(0);
        mP2PChatInfo = new AvcP2PChatInfo();
        mU7_2P2PInfoMap = new ConcurrentHashMap<String, U7_2AvcP2PchatInfo>();
    }

    /**
     * Lighter than clearRoomCache: screen info, the delay queue and the MPS item are left
     * untouched.
     */
    public void reset() {
        clearRoomInfo();
        mTreeRoomMember.clear();
    }

    public AvcRoomInfo getRoomInfo() {
        return mRoomInfo;
    }

    /**
     * Synchronized lazy creation. Once the instance exists, later calls ignore their context
     * argument and return the same instance.
     */
    public static synchronized MmsCore create(Context context) {
        if (sCore == null) {
            sCore = new MmsCore(context);
        }
        return sCore;
    }

    public void clearRoomInfo() {
        if (mRoomInfo != null) {
            mRoomInfo.clear();
        }
    }

    /**
     * Media receivers are closed before the caches are cleared.
     */
    public void onExitRoom() {
        MediaManager.getManager().closeAllMediaReceiver();
        clearRoomCache();
    }

    /**
     * Clears per-room caches only. The P2P map, the saved 3G command, the card-list flag and the
     * screen index counter keep their values.
     */
    public void clearRoomCache() {
        clearRoomInfo();
        mRoomScrnInfo.clear();
        mTreeRoomMember.clear();
        mDelayMessageQueue.clear();

        mMpsItem = null;
    }

    public AvcRoomScrnInfo getRoomScreenInfo() {
        return mRoomScrnInfo;
    }

    public ConcurrentHashMap<String, U7_2AvcP2PchatInfo> getU7_2P2PInfoMap() {
        return mU7_2P2PInfoMap;
    }

    /**
     * A later entry for the same user id replaces the earlier one. A null info is ignored, and a
     * null user id would make ConcurrentHashMap throw NullPointerException.
     */
    public void setU7_2P2PInfo(U7_2AvcP2PchatInfo u7_2AvcP2PchatInfo) {
        if (mU7_2P2PInfoMap != null && u7_2AvcP2PchatInfo != null) {
            mU7_2P2PInfoMap.put(u7_2AvcP2PchatInfo.getmUserId(), u7_2AvcP2PchatInfo);
        }
    }

    public void clearU7_2AvcP2PchatInfo() {
        if (mU7_2P2PInfoMap != null) {
            mU7_2P2PInfoMap.clear();
        }
    }

    /**
     * Post-increment: the first call returns 0, the next returns 1, and so on.
     */
    public int getP2PScreenIndex() {
        return screenIndex++;
    }

    /**
     * Gathers every non-null broadcast item from all window slots of all screens. An item
     * broadcast in two windows appears once in the result.
     */
    public List<AvcBroadCastItem> getBroadcastList() {
        List<AvcBroadCastItem> broadCastList = new ArrayList<AvcBroadCastItem>();
        AvcRoomScrnInfo.TempScreen[] screens = mRoomScrnInfo.getTempScrn();
        // 通过map去重
        LinkedHashMap<String, AvcBroadCastItem> broadCastMap = new LinkedHashMap<>();
        for (AvcRoomScrnInfo.TempScreen screen : screens) {
            AvcBroadCastItem[] itemArray = screen.cardItemArray;
            if (itemArray != null) {
                for (AvcBroadCastItem broadCastItem : itemArray) {
                    if (broadCastItem != null) {
                        // The key is member id plus "#" plus card index, for example "u1#0". A
                        // repeat key replaces the stored value, but the LinkedHashMap keeps the
                        // position where that key was first seen, so the list order follows first
                        // occurrence.
                        broadCastMap.put(broadCastItem.getmMID() + "#" + broadCastItem.getmCardIndex(),
                                broadCastItem);
                    }
                }
            }
        }

        broadCastList.addAll(broadCastMap.values());
        return broadCastList;
    }

    /**
     * Only logs. The timeout case takes no action.
     */
    @Override
    public void onNetStatus(EventMessage message) {
        MLog.d(TAG, "onNetStatus() called with: message = [" + message + "]");
        if (message != null) {
            switch (message.what) {
                case SYS_ON_ON_BLINDNET_TIMEOUT:
                    break;
            }
        }
    }

    /**
     * Only logs. The connect-success case takes no action.
     */
    @Override
    public void onLoginMsg(EventMessage message) {
        MLog.d(TAG, "onLoginMsg() called with: message = [" + message + "]");
        if (message != null) {
            switch (message.what) {
                case SYS_ON_CONN_SVR_SUCCESS:
                    break;
            }
        }
    }

    /**
     * Main dispatcher. Every case reads its fields from message.data, and most assume that Bundle
     * is non-null.
     */
    @Override
    public void onSysMsg(EventMessage message) {
        MLog.d(TAG, "onSysMsg() called with: message = [" + message + "]");
        if (message != null) {
            Bundle bd = message.data;
            switch (message.what) {
                // Re-entering a room resets the card-list flag, so window events are queued again
                // until the new card list ends.
                case SYS_ON_ROOM_ENTER: {
                    mIsCardListEnd = false;
                    int errCode = bd.getInt("errCode");
                    // A missing room id becomes the literal string "null", and a missing room name
                    // falls back to the room id.
                    String roomID = bd.getString("roomID", "null");
                    String roomName = bd.getString("roomName", roomID);
                    int roomType = bd.getInt("roomType");
                    String domain = bd.getString("domain", "");
                    String activeGrpID = bd.getString("activeGrpID", "");

                    mRoomInfo.setIsMeeting(true);
                    mRoomInfo.setRoomID(roomID);
                    mRoomInfo.setRoomName(roomName);
                    mRoomInfo.setRoomType(AvcMMSType.MMS_ROOM_TYPE.typeOf(roomType));
                    mRoomInfo.setRoomDomain(domain);
                    mRoomInfo.setRoomActiveGrpID(activeGrpID);

                    // Advanced rooms also start 3GC handling in the manager.
                    if (roomType == AvcMMSType.MMS_ROOM_TYPE.MRT_ADVANCE.getValue()) {
                        MmsManager.getManager().start3GC();
                    }
                } break;
                // Order on exit: hang up any P2P call, report the exit with its error text, tell
                // the P2P listener with an empty user id, leave the room in the manager, then drop
                // media receivers and local caches.
                case SYS_ON_ROOM_EXIT: {
                    int errCode = bd.getInt("errCode");
                    MmsManager manager = MmsManager.getManager();
                    manager.onHandupP2PCall(errCode);

                    IAvc.OnExitRoomListener onMMSListener = manager.getOnExitRoomListener();
                    if (onMMSListener != null) {
                        String errString = com.fenvifen.items.Error.RoomExitError.textOf(errCode);
                        onMMSListener.onExitRoom(errCode, errString);
                    }
                    final IAvc.OnP2PListener onP2PListener = manager.getOnP2PListener();
                    if (onP2PListener != null) {
                        onP2PListener.onCallExitP2PWithUserId(errCode, "");
                    }
                    manager.exitRoom();
                    onExitRoom();
                } break;

                // U7.2 invite. It is ignored while already in a meeting. Otherwise the room is
                // entered at once, without asking a listener.
                case U7_2_SYS_ON_ROOM_INVITE: {
                    if (FenvifenSdk.getInstance().getRoomInfo().isMeeting()){
                        return;
                    }
                    MmsManager manager = MmsManager.getManager();
                    final IAvc.OnP2PListener onP2PListener = manager.getOnP2PListener();
                    String inviter = bd.getString("inviter", "");
                    final String RId = bd.getString("roomId", "");
                    String RName = bd.getString("roomName", "");
                    final String RPwd = bd.getString("password", "");
                    final String inviterId = bd.getString("inviterId", "");
                    // When no group id is sent, the user's own id is used as the group.
                    String groupId = bd.getString("groupId", FenvifenSdk.getInstance().getMyself().getUserId());
                    String domain = bd.getString("domain", "");
                    String inviterNodeId = bd.getString("inviterNodeId", "");
                    final boolean bPresider = bd.getBoolean("bPresider", true);
                    final boolean callInvite = bd.getBoolean("callInvite", true);

                    // "presider" is always true here, whatever bPresider carried.
                    Bundle bundle = new Bundle();
                    bundle.putString("domain",domain);
                    bundle.putString("roomId",RId);
                    bundle.putString("password",RPwd);
                    bundle.putString("groupId",groupId);
                    bundle.putString("groupName","");
                    bundle.putBoolean("presider",true);
                    FenvifenSdk.getInstance().enterRoom(bundle
                            , new Callback<Boolean>() {
                                @Override
                                public void onSuccess(Boolean data) {
                                    boolean bVideo = false;
                                    U7_2AvcP2PchatInfo u7_2AvcP2PchatInfo = getCore().getU7_2P2PInfoMap().get(inviterId);
                                    if (u7_2AvcP2PchatInfo != null) {
                                        int mUserData = u7_2AvcP2PchatInfo.getmUserData();
                                        if (mUserData == 0) {
                                            bVideo = true;
                                        } else {
                                            bVideo = false;
                                        }
                                    }
                                    MediaManager mediaManager = MediaManager.getManager();
                                    FenvifenSdk.getInstance().setRoomMemberHost();
                                    FenvifenSdk.getInstance().setVideoRecMode(0, 0);
                                    int size[] = CommonCore.getCore().getU7_2VideoSize();
                                    FenvifenSdk.getInstance().openMediaSender(
                                            size[0], size[1], 15, 128,
                                            mediaManager.getP2PLocalCameraCurrentIndex());
                                    FenvifenSdk.getInstance().setSenderStatus(
                                            true, bVideo,
                                            mediaManager.getP2PLocalCameraCurrentIndex());
                                    FenvifenSdk.getInstance().setLoudSpeakerStatus(true);
                                    if (onP2PListener != null) {
                                        onP2PListener.onCallReady(true, "is successful enter p2p");
                                    }
                                }

                                @Override
                                public void onFailure(int code, String msg) {
                                    if (onP2PListener != null) {
                                        onP2PListener.onCallReady(false, "code = " + code + ",msg = " + msg);
                                    }
                                }

                                @Override
                                public void onError(Exception e) {
                                    if (onP2PListener != null) {
                                        onP2PListener.onCallReady(false, e.toString());
                                    }
                                }
                            });
                }break;
                // A normal invite changes no state. It is only passed on when an invite listener
                // is registered.
                case SYS_ON_ROOM_INVITE: {
                    MmsManager manager = MmsManager.getManager();
                    final IAvc.OnRoomInvitedListener onRoomInvitedListener =
                            manager.getOnRoomInvitedListener();
                    if(onRoomInvitedListener != null) {
                        String inviter = bd.getString("inviter");
                        String roomId = bd.getString("roomId");
                        String roomName = bd.getString("roomName");
                        String password = bd.getString("password");
                        String inviterId = bd.getString("inviterId");
                        String groupId = bd.getString("groupId");
                        String domain = bd.getString("domain");
                        boolean bPresider = bd.getBoolean("bPresider");
                        String inviterNodeId = bd.getString("inviterNodeId");

                        onRoomInvitedListener.onRoomInvite(inviter, roomId, groupId, roomName, password,
                                domain, inviterId, inviterNodeId, bPresider);
                    }
                }break;
                // The command text goes to processUserData, which reads the command name from it.
                case SYS_ON_USER_DATA: {
                    String cmdItem = bd.getString("cmdItem");
                    processUserData(cmdItem);
                }break;
                // Group items are added to the tree with a member count of 0. Members later attach
                // to them by parent id.
                case SYS_ON_ROOM_GROUP_ITEM: {
                    String parentID = bd.getString("parentID");
                    String groupID = bd.getString("groupID");
                    int curscrid = bd.getInt("curscrid");
                    AvcRoomGroupItem groupItem = new AvcRoomGroupItem();
                    groupItem.setmPID(parentID);
                    groupItem.setmGID(groupID);
                    groupItem.setmName(bd.getString("groupName"));
                    groupItem.setmAllNum(0);
                    groupItem.setmCurScrID(curscrid);
                    onGetRoomGroup(groupItem);

                    // Only the active group carries the layout. The keys arrScrn1 to arrScrn4 are
                    // each read as an int array holding template type, template id, show flag and
                    // window count in that order.
                    if (TextUtils.equals(mRoomInfo.getRoomActiveGrpID(), groupID)) {
                        //set screen&window info
                        for (int i = 0; i < 4; i++) {
                            //temtype, temid, temshow, temwinnum
                            int[] arrTemInfo = bd.getIntArray(String.format("arrScrn%d", i + 1));
                            onAddScrnInfo(i,
                                    curscrid,
                                    arrTemInfo[0],
                                    arrTemInfo[1],
                                    arrTemInfo[2],
                                    arrTemInfo[3],
                                    "");
                        }
                    }
                }break;
                // The member's parent id and group id are both set from "gid", which places the
                // member under that group in the tree.
                case SYS_ON_ROOM_MEMBER_ITEM: {
                    AvcRoomMember memItem = new AvcRoomMember();
                    memItem.setmMID(bd.getString("memID"));
                    memItem.setmName(bd.getString("memName"));
                    // The member type int is stored as a decimal string. onGetRoomMember parses it
                    // back into a number for the local user.
                    memItem.setmMemberType(String.format(Locale.getDefault(),"%d",bd.getInt("memType")));
                    memItem.setmNodeID(bd.getString("nodeID"));
                    memItem.setmPID(bd.getString("gid"));
                    memItem.setmGID(bd.getString("gid"));
                    memItem.setmStatus(bd.getInt("status"));
                    memItem.setmAudioCount(bd.getInt("audCount"));
                    memItem.setmVideoCount(bd.getInt("vidCount"));
                    memItem.setmNatAddr(bd.getString("natAddr"));
                    memItem.setmLocalAddr(bd.getString("localAddr"));
                    memItem.setmLocalPort(bd.getInt("localPort"));
                    memItem.setmSvrAddr(bd.getString("svrAddr"));
                    memItem.setmSvrID(bd.getString("svrID"));
                    memItem.setmSvrPort(bd.getInt("svrPort"));

                    onGetRoomMember(memItem);

                    IAvc.OnP2PListener onP2PListener = MmsManager.getManager().getOnP2PListener();
                    if (onP2PListener != null) {
                        onP2PListener.onCallMemberWithUserId(bd.getString("memID"),bd.getString("memName"));
                    }
                }break;
                // The tree is updated first, and a status of 0 also removes the member's cards
                // there. Then every status listener is told, and finally the P2P map is updated,
                // which may end the call.
                case SYS_ON_ROOM_MEM_STATUS: {
                    onRoomMemberStatus(bd.getString("gID"),
                            bd.getString("memID"),
                            String.valueOf(bd.getInt("memType")),
                            bd.getInt("status"));

                    String memID = bd.getString("memID");
                    int meetingStatus = bd.getInt("status");
                    List<IAvc.OnMemberStatusChangeListener> listenerList = MmsManager.getManager().getMemberStatusChangeListenerList();
                    if (listenerList != null) {
                        for (IAvc.OnMemberStatusChangeListener listener:listenerList) {
                            if (listener != null) {
                                listener.onMemberStatusChange(memID, meetingStatus);
                            }
                        }
                    }
                    // 更新p2p成员
                    updateP2PMember(memID, meetingStatus);
                }break;
                // A 3G card at index 0 is renamed "3GC_Channel" and moved to index 50, so its id
                // becomes, for example, "u1_50" instead of "u1_0". onCloseCard relies on indices
                // of 50 and above for its non-media branch.
                case SYS_ON_ROOM_CARD_ITEM: {
                    AvcRoomCardItem cardItem = new AvcRoomCardItem();
                    int cardIndex = bd.getInt("index");
                    int chtype = bd.getInt("chType");
                    int mcuPort = bd.getInt("mcuPort");
                    String cardName = bd.getString("cardName");
                    String cardType = bd.getString("cardType");
                    if ("3G".equals(cardType) && cardIndex == 0) {
                        cardName = "3GC_Channel";
                        cardIndex = 50;
                    }
                    cardItem.setmMID(String.format(Locale.getDefault(),
                            "%s_%d",
                            bd.getString("memID"),
                            cardIndex));
                    cardItem.setmName(cardName);
                    cardItem.setmMemID(bd.getString("memID"));

                    String srvID = bd.getString("mcuID");
                    String chID = bd.getString("chID");
                    String mcuAddr = bd.getString("mcuAddr");
                    String nodeID = bd.getString("nodeID", "");
                    onGetRoomCard(cardItem,
                            chID,
                            cardIndex,
                            chtype,
                            mcuAddr,
                            srvID,
                            mcuPort,
                            nodeID
                    );

                    //通知更新成员视频
                    List<IAvc.OnMemberStatusChangeListener> listeners = MmsManager.getManager().getMemberStatusChangeListenerList();
                    // A null listener list is replaced by an empty list so the loop can run
                    // safely. Status 1 is sent for the card's member.
                    for (IAvc.OnMemberStatusChangeListener listener : listeners == null
                            ? Collections.<IAvc.OnMemberStatusChangeListener>emptyList() : listeners) {
                        if (listener != null) {
                            listener.onMemberStatusChange(cardItem.getmMemID(), 1);
                        }
                    }

                    // In a U7.2 P2P call or meeting, each new card also triggers opening a
                    // broadcast card for that member.
                    if (MmsManager.isU7_2P2PCallOrMetting) {
                        String memberIDTemp = bd.getString("memID");
                        MmsManager.getManager().openBCCardCastMeAndPC(memberIDTemp);

                    }

                }break;
                // The flag is set before the replay so that replayed window events are applied
                // rather than queued again. The queue is cleared afterwards, so each held event
                // replays once.
                case SYS_ON_ROOM_CARD_ITEM_END: {
                    mIsCardListEnd = true;
                    //set perviously msg
                    for (EventMessage msg : mDelayMessageQueue) {
                        MLog.d(TAG, "onSysMsg() SYS_ON_ROOM_CARD_ITEM_END: message = [" + message + "]");
                        // Replay goes through the network dispatcher with the MMS listener, not
                        // through a direct call to onSysMsg.
                        NetworkEvent.sDispatcher.onSysMsg(msg, NetworkMMSEvent.getListener());
                    }
                    mDelayMessageQueue.clear();
                }break;
                // The card is always registered in the tree, with the same 3G remap as above. Only
                // the window and broadcast work waits for the card-list end, so a queued event
                // registers the card again when it is replayed.
                case SYS_ON_ROOM_BCCARD: {
                    int cardIndex = bd.getInt("index");
                    int chtype = bd.getInt("chType");
                    AvcRoomCardItem cardItem = new AvcRoomCardItem();
                    int mcuPort = bd.getInt("mcuPort");
                    String cardName = bd.getString("cardName");
                    String cardType = bd.getString("cardType");
                    if ("3G".equals(cardType) && cardIndex == 0) {
                        cardName = "3GC_Channel";
                        cardIndex = 50;
                    }
                    String memID = bd.getString("memID");
                    cardItem.setmMID(String.format("%s_%d",
                            memID,
                            cardIndex));
                    cardItem.setmName(cardName);
                    cardItem.setmMemID(bd.getString("memID"));

                    String srvID = bd.getString("mcuID");
                    String chID = bd.getString("chID");
                    String mcuAddr = bd.getString("mcuAddr");
                    String nodeID = bd.getString("nodeID", "");
                    onGetRoomCard(cardItem,
                            chID,
                            cardIndex,
                            chtype,
                            mcuAddr,
                            srvID,
                            mcuPort,
                            nodeID
                    );

                    // After the card list has ended, the broadcast is applied to the window
                    // layout. Listeners are notified only when onBroadCard returns true, which is
                    // every channel type except DTS.
                    if (mIsCardListEnd) {
                        // 广播通道操作
                        if (onBroadCard(
                                cardIndex,
                                chtype,
                                bd.getInt("scrnID"),
                                bd.getInt("winID"),
                                bd.getString("memID"),
                                bd.getString("nodeID"),
                                bd.getString("chID"),
                                bd.getString("natAddr"),
                                bd.getString("localAddr"),
                                bd.getInt("localPort"),
                                bd.getString("mcuAddr"),
                                bd.getString("mcuID"),
                                bd.getInt("mcuPort")
                        )) {
                            // These keys are written into the event's own Bundle, which is then
                            // handed to the broadcast listeners.
                            bd.putInt("type", EventType.SYS_MSG.ordinal());
                            bd.putInt("method", EventType.SYS_ON_ROOM_BCCARD.ordinal());
                            bd.putInt("chtype", chtype);

                            //通知更新成员视频
                            List<IAvc.BroadCastChangeListener> listeners = mMmsManager.getBroadCastChangeListenerList();
                            if (listeners != null) {
                                for (IAvc.BroadCastChangeListener listener : listeners) {
                                    listener.onBCCard(bd.getString("memID"), cardIndex, chtype, bd);
                                }
                            }

                            // If the member has no P2P entry, a placeholder is stored with an
                            // empty name, the node id and the phone-or-PC flag set. For any member
                            // other than the local user, the camera is reported open only when
                            // user data is 0, and a media receiver is then requested for the card.
                            IAvc.OnP2PListener onP2PListener = MmsManager.getManager().getOnP2PListener();
                            if (onP2PListener != null){
                                U7_2AvcP2PchatInfo u7_2AvcP2PchatInfo = null;
                                boolean isFind = false;
                                for (Map.Entry<String, U7_2AvcP2PchatInfo> entry : MmsCore.getCore().getU7_2P2PInfoMap().entrySet()) {
                                    String key = entry.getKey();
                                    U7_2AvcP2PchatInfo value = entry.getValue();
                                    if (bd.getString("memID").equals(key)) {
                                        isFind = true;
                                        u7_2AvcP2PchatInfo = value;
                                        break;
                                    }
                                }
                                if (!isFind) {
                                    u7_2AvcP2PchatInfo = new U7_2AvcP2PchatInfo();
                                    u7_2AvcP2PchatInfo.setUserId(bd.getString("memID"));
                                    u7_2AvcP2PchatInfo.setmUserName("");
                                    u7_2AvcP2PchatInfo.setmNodeID(bd.getString("nodeID"));
                                    u7_2AvcP2PchatInfo.setmPhoneOrPC(true);
                                    MmsCore.getCore().setU7_2P2PInfo(u7_2AvcP2PchatInfo);
                                }
                                if (!FenvifenSdk.getInstance().getMyself().getUserId().equals(bd.getString("memID"))) {
                                    u7_2AvcP2PchatInfo = MmsCore.getCore().getU7_2P2PInfoMap().get(bd.getString("memID"));
                                    if (u7_2AvcP2PchatInfo != null) {
                                        if (u7_2AvcP2PchatInfo.getmUserData() == 0) {
                                            onP2PListener.onCallOpenCamera(true, bd.getString("memID"));
                                        } else {
                                            onP2PListener.onCallOpenCamera(false, bd.getString("memID"));
                                        }
                                    } else {
                                        onP2PListener.onCallOpenCamera(false, bd.getString("memID"));
                                    }
                                    // 开启接受通道
                                    onP2PListener.onCallOpenMediaReceiver(bd.getString("memID"),bd.getString("cardName"));
                                }
                            }
                        }
                    } else {
                        mDelayMessageQueue.add(message);
                    }
                }break;
                // The loop finds the first window across screens whose broadcast item has this
                // member id. scrnID and winID stay at -1 when none matches, and those values are
                // passed to listeners in the Bundle.
                case SYS_ON_ROOM_CCCARD: {
                    if (mIsCardListEnd) {
                        int chtype = bd.getInt("chType");
                        String memberID = bd.getString("memID");

                        AvcRoomScrnInfo.TempScreen[] screens = mRoomScrnInfo.getTempScrn();
                        boolean isfind = false;
                        int winID = -1;
                        int scrnID= -1;
                        for (AvcRoomScrnInfo.TempScreen screen : screens) {
                            if (screen != null && screen.cardItemArray != null) {
                                for (AvcBroadCastItem item : screen.cardItemArray) {
                                    if (item != null && TextUtils.equals(memberID, item.getmMID())) {
                                        winID = item.getmBroadWinID();
                                        scrnID = item.getmBroadScrnID();
                                        isfind = true;
                                        break;
                                    }
                                }
                                if (isfind) {
                                    break;
                                }
                            }
                        }

                        // 取消广播通道操作
                        if (onCloseCard(
                                bd.getInt("index"),
                                chtype,
                                memberID)) {
                            bd.putInt("type", EventType.SYS_MSG.ordinal());
                            bd.putInt("scrnID", scrnID);
                            bd.putInt("winID", winID);
                            bd.putInt("method", EventType.SYS_ON_ROOM_CCCARD.ordinal());
                            bd.putInt("chtype", chtype);

                            List<IAvc.BroadCastChangeListener> listeners = mMmsManager.getBroadCastChangeListenerList();
                            if (listeners != null) {
                                for (IAvc.BroadCastChangeListener listener : listeners) {
                                    listener.onCCCard(memberID, bd.getInt("index"), chtype, bd);
                                }
                            }

                            // For any member other than the local user, user data 1 is reset to 0
                            // and the camera is reported closed.
                            IAvc.OnP2PListener onP2PListener = MmsManager.getManager().getOnP2PListener();
                            if (onP2PListener != null){
                                if (!FenvifenSdk.getInstance().getMyself().getUserId().equals(bd.getString("memID"))) {
                                    U7_2AvcP2PchatInfo u7_2AvcP2PchatInfo = MmsCore.getCore().getU7_2P2PInfoMap().get(bd.getString("memID"));
                                    if (u7_2AvcP2PchatInfo != null) {
                                        if (u7_2AvcP2PchatInfo.getmUserData() == 1) {
                                            u7_2AvcP2PchatInfo.setmUserData(0);
                                        }
                                    }
                                    onP2PListener.onCallOpenCamera(false, memberID);
                                }
                            }
                        }
                    } else {
                        mDelayMessageQueue.add(message);
                    }
                }break;
                // The parameter defaults to "0" when missing. Only keywords of the form
                // SetFullScreen_N have any effect downstream.
                case SYS_ON_ROOM_SET_FULLSCREEN: {
                    if (bd != null) {
                        String keyword = bd.getString("keyword", "");
                        String param = bd.getString("parameter", "0");
                        String adminID = bd.getString("adminID");
                        onSetMeetingParams(keyword, param, adminID);
                    }
                }break;
                // The previous screen id is read and passed on, but onSetCurScreen uses only the
                // current id.
                case SYS_ON_ROOM_SET_CURSCRN_ID: {
                    if (mIsCardListEnd) {
                        int cscrnID = bd.getInt("curScrnID");
                        int pscrnID = bd.getInt("preScrnID");
                        onSetCurScreen(cscrnID, pscrnID);
                    } else {
                        mDelayMessageQueue.add(message);
                    }
                }break;
                // Acts only when the first video value differs from the current screen. That value
                // is then replaced with the room's audio set type, or with the current screen when
                // the type is -1. Only advanced rooms send the result, with card 0 and the current
                // screen's template type and id.
                case SYS_ON_RECV_MPS_AV_SET:
                    int[] tmpVideo = bd.getIntArray("videoSet");
                    if (tmpVideo[0] != mRoomScrnInfo.getCurrentScrn()) {
                        tmpVideo = bd.getIntArray("videoSet");
                        if (mRoomInfo.getmAduioSetType() == -1) {
                            tmpVideo[0] = mRoomScrnInfo.getCurrentScrn();
                        } else {
                            tmpVideo[0] = mRoomInfo.getmAduioSetType();
                        }
                        AvcRoomScrnInfo.TempScreen[] mTempScreens = mRoomScrnInfo.getTempScrn();
                        AvcRoomScrnInfo.TempScreen tempScreen = mTempScreens[mRoomScrnInfo.getCurrentScrn()];
                        int mTemtype = tempScreen.temtype;
                        int mTemid = tempScreen.temid;
                        if (mRoomInfo.getRoomType() == AvcMMSType.MMS_ROOM_TYPE.MRT_ADVANCE) {
                            setAVSet(CommonCore.getCore().getMyself().getUserId(),
                                    0,
                                    tmpVideo,
                                    bd.getIntArray("audioSet"),
                                    mTemtype,
                                    mTemid);
                        }
                    }
                    break;
                // The cached slots are swapped first, so drag listeners observe the updated
                // layout.
                case SYS_ON_ROOM_DRAG_WINDOW:
                    if (mIsCardListEnd) {
                        int fromScrnID = bd.getInt("fromScrnID");
                        int fromWinID = bd.getInt("fromWinID");
                        int toScrnID = bd.getInt("toScrnID");
                        int toWinID = bd.getInt("toWinID");
                        // 拖拽窗口操作
                        onDragWindow(fromScrnID, fromWinID, toScrnID, toWinID);

                        //通知拖拽监听
                        List<IAvc.OnDragWindowListener> dragWindowListener = mMmsManager.getOnDragWindowListenerList();
                        if (dragWindowListener != null) {
                            for (IAvc.OnDragWindowListener listener : dragWindowListener) {
                                if (listener != null) {
                                    listener.onDragWindow(fromScrnID, fromWinID, toScrnID, toWinID);
                                }
                            }
                        }
                    } else {
                        mDelayMessageQueue.add(message);
                    }
                    break;
                // The template listener is called only when onSetTemplate accepts the change,
                // meaning a template id below 100 and a screen that already has a window array.
                case SYS_ON_ROOM_SET_TEMPLET:
                    if (mIsCardListEnd) {
                        int scrID = bd.getInt("scrID");
                        int temID = bd.getInt("temID");
                        int temType = bd.getInt("temType");
                        int temWinNum = bd.getInt("temWinNum");
                        // 设定模板
                        if (onSetTemplate(scrID, temID, temType, temWinNum)) {
                            IAvc.OnSetRoomTemplateListener roomTemplateListener = MmsManager.getManager().getOnSetRoomTemplateListener();
                            if (roomTemplateListener != null) {
                                roomTemplateListener.onSetRoomTemplate(scrID, temID, temType, temWinNum);
                            }
                        }
                    } else {
                        mDelayMessageQueue.add(message);
                    }
                    break;
                // Marks a raise-hand round as started with its handle id. The time value is passed
                // in but not stored.
                case SYS_ON_ROOM_START_HANDLE: {
                    int handleid = bd.getInt("handleid");
                    int time = bd.getInt("time");
                    onGetRoomStartHandle(handleid, time);
                }break;
                // Clears the handle id and both raise-hand flags.
                case SYS_ON_ROOM_STOP_HANDLE: {
                    onGetRoomStopHandle();
                }break;
            }
        }
    }

    //region CallBack

    public void onGetRoomGroup(AvcRoomGroupItem group) {
        // Members arriving later find this group through their parent id in onGetRoomMember.
        mTreeRoomMember.addRoomItem(group);
    }

    /*
     * cardIndex: 通道索引
     * chtype：通道类型
     * chID：通道id
     * mcuID：mcu设备id
     * mcuAddr：mcuip地址
     * mcuPort：mcu端口
     * natAddr：nat地址
     * localAddr：本地地址
     * localPort：本地端口
     */
    public boolean onBroadCard(
            int cardIndex,//通道索引
            int chtype,//通道类型
            int scrnID,//会场当前索引
            int winID,//当前窗口
            String memberID,//memberID
            String nodeID,
            String chID,//通道id
            String natAddr,
            String localAddr,
            int localPort,
            String mcuAddr,
            String mcuID,
            int mcuPort) {
        // When the broadcast command has no member id, the member is resolved from the card that
        // owns chID. If no card matches, the id stays empty and the key becomes "_" plus the card
        // index.
        StringBuffer strID = new StringBuffer();

        if (memberID.length() == 0) {//广播命令memberID没有
            AvcRoomItem item = mTreeRoomMember.findCardByChid(chID);
            if (item != null) {
                memberID  = ((AvcRoomCardItem)item).getmMemID();
            }
        }
        strID.append(memberID).append("_").append(cardIndex);

        // The card key has the same member_index form used when cards are registered, for example
        // "u1_50". A missing card leaves memberItem null, and the member id is then used as the
        // display name.
        AvcRoomItem memberItem = mTreeRoomMember.findCardItem(strID.toString());

        // scrnID must be a valid index into the screen array. A null screen is handled below, but
        // an out-of-range index is not.
        AvcRoomScrnInfo.TempScreen scrn = mRoomScrnInfo.getTempScrn()[scrnID]; //会场当前模板信息

        String cardName = memberID;
        if (memberItem != null) {
            cardName = memberItem.getmName();
        }

        // The broadcast item comes from mP2PChatInfo and is filled with connection details before
        // it is placed in a window.
        AvcBroadCastItem bitem = mP2PChatInfo.openBroadItem(memberID, cardName, cardIndex);

        bitem.addCartItem(nodeID, chID, chtype, natAddr, localAddr, localPort, mcuAddr, mcuID, mcuPort);
        bitem.attchRoomItem(memberItem);
        bitem.broadCard(scrnID, winID, chtype, chID);

        // A window id past the template's window count leaves the item broadcast but shown in no
        // window, and only an error is logged.
        if (scrn == null || scrn.cardItemArray == null || winID >= scrn.cardItemArray.length) {
            MLog.e(TAG, "onBroadCard: can not find window " + winID + " on screen " + scrnID);
        } else {
            scrn.cardItemArray[winID] = bitem;
            MLog.d(TAG,"test:onBroadCard: scrn.cardItemArray[winID] = bitem;");
            // If the filled window is the screen's full-screen window, its full-screen state is
            // applied again with the new item.
            if (scrn.fullScreenIndex == winID) {
                onSetFullScreen(scrn.isFullScreen, scrnID, winID);
            }
        }

        // The return value gates listener callbacks. DTS returns false and every other type
        // returns true. A chat channel also marks the room as in discussion.
        if (chtype == AvcMMSType.MMS_CHLTYPE.MMS_CHLTYPE_DOC.getValue()) {
            return true;
        } else if (chtype == AvcMMSType.MMS_CHLTYPE.MMS_CHLTYPE_AUD.getValue()) {
            return true;
        } else if (chtype == AvcMMSType.MMS_CHLTYPE.MMS_CHLTYPE_VID.getValue()) {
            return true;
        } else if (chtype == AvcMMSType.MMS_CHLTYPE.MMS_CHLTYPE_CHT.getValue()) {
            mRoomInfo.setIsDiscuss(true);
            return true;
        } else if (chtype == AvcMMSType.MMS_CHLTYPE.MMS_CHLTYPE_WHB.getValue()) {
            return true;
        } else if (chtype == AvcMMSType.MMS_CHLTYPE.MMS_CHLTYPE_DTS.getValue()) {
            return false;
        }
        else {
            return true;
        }
    }

    /*
     * cardIndex: 通道索引
     * chtype：通道类型
     * memberID：memberID
     */
    public boolean onCloseCard(int cardIndex, int chtype, String memberID) {
        // closeBroadItem returns the item that was broadcast, or null when none is open for this
        // member, index and type. In that case no window changes, but the type rules below still
        // decide the result.
        boolean result = false;

        AvcBroadCastItem bitem = mP2PChatInfo.closeBroadItem(memberID, cardIndex, chtype);
        if (bitem != null) {
            int scrnID = bitem.getmBroadScrnID();
            int winID = bitem.getmBroadWinID();

            // The stored screen id must index the screen array, and that screen's window array
            // must be non-null.
            AvcRoomScrnInfo.TempScreen scrn = mRoomScrnInfo.getTempScrn()[scrnID];
            if (scrn != null) {
                // A window id at or past the array length denotes the float window, matching
                // onDragWindow, which puts out-of-range drops into the float item.
                if (winID < scrn.cardItemArray.length) {
                    scrn.cardItemArray[winID] = null;
                    Log.e(TAG,"test: onCloseCard:  scrn.cardItemArray[winID] = null;");
                } else {
                    mRoomScrnInfo.setFloatItem(null);
                }

                // Closing the full-screen window turns full screen off and resets the full-screen
                // index to window 0.
                if (scrn.isFullScreen && scrn.fullScreenIndex == winID) {
                    onSetFullScreen(false, scrnID, 0);
                }
            }
        }

        // Indices below 50 return true only for audio or video. From 50 up, such as the remapped
        // 3GC card, DTS returns false and all else true. For example, card 0 with a doc channel
        // returns false, and card 50 with a doc channel returns true. A chat channel clears the
        // discussion flag.
        if (cardIndex < 50) {
            if (chtype == AvcMMSType.MMS_CHLTYPE.MMS_CHLTYPE_AUD.getValue()) {
                result = true;
            } else if (chtype == AvcMMSType.MMS_CHLTYPE.MMS_CHLTYPE_VID.getValue()) {
                result = true;
            }
        } else {
            if (chtype == AvcMMSType.MMS_CHLTYPE.MMS_CHLTYPE_DOC.getValue()) {
                result = true;
            } else if (chtype == AvcMMSType.MMS_CHLTYPE.MMS_CHLTYPE_CHT.getValue()) {
                mRoomInfo.setIsDiscuss(false);
                result = true;
            } else if (chtype == AvcMMSType.MMS_CHLTYPE.MMS_CHLTYPE_WHB.getValue()) {
                result = true;
            } else if (chtype == AvcMMSType.MMS_CHLTYPE.MMS_CHLTYPE_DTS.getValue()) {
                return result;
            } else {
                result = true;
            }
        }

        return result;
    }

    /**
     * Only logs. The connect-success case takes no action.
     */
    @Override
    public void onMonMsg(EventMessage message) {
        MLog.d(TAG, "onMonMsg() called with: message = [" + message + "]");
        if (message != null) {
            switch (message.what) {
                case SYS_ON_CONN_MON_SUCCESS:
                    break;
            }
        }
    }

    /**
     * Only logs. The connect-success case takes no action.
     */
    @Override
    public void onChatMsg(EventMessage message) {
        MLog.d(TAG, "onChatMsg() called with: message = [" + message + "]");
        if (message != null) {
            switch (message.what) {
                case SYS_ON_CONN_CHA_SUCCESS:
                    break;
            }
        }
    }

    @Override
    public void onMmsMsg(EventMessage message) {

    }

    @Override
    public void onDevMsg(EventMessage message) {

    }

    @Override
    public void onImsMsg(EventMessage message) {

    }

    /**
     * CRLF pairs become two spaces so that getCMD reads fields from a single line. The command
     * name comes from USERCMD, or from IMSCMD when USERCMD is empty.
     */
    protected void processUserData(String cmd) {

        MLog.d(TAG, "processUserData: cmd:" + cmd);

        String cmdstr = cmd.replace("\r\n", "  ");
        String usercmd = CommonUtil.getCMD(cmdstr, "USERCMD");
        if ("".equals(usercmd)) {
            usercmd = CommonUtil.getCMD(cmdstr, "IMSCMD");
        }

        // Each case fills this Bundle with a type, a method and fields, but the state changes and
        // listener calls are what take effect.
        Bundle bd = new Bundle();
        bd.putInt("type", EventType.SYS_MSG.ordinal());

        switch (usercmd) {
            // The raw command is saved for later 3G_MOB_CHANGE_AUDIOID updates. Empty NAT ip and
            // port fall back to the local ip and port.
            case "3G_ENCODE_INFO": {
                bd.putInt("method", EventType.SYS_ON_3G_CH_ONLINE.ordinal());
                mStrSave3GCmd = cmdstr;

                String peerNatIp = CommonUtil.getCMD(cmdstr, "PEERNATIP");
                String peerNatPort = CommonUtil.getCMD(cmdstr, "PEERNATPORT");
                String peerLocalIp = CommonUtil.getCMD(cmdstr, "PEERLOCALIP");
                String peerLocalPort = CommonUtil.getCMD(cmdstr, "PEERLOCALPORT");

                if (peerNatIp.length() == 0) {
                    peerNatIp = peerLocalIp;
                }
                if (peerNatPort.length() == 0) {
                    peerNatPort = peerLocalPort;
                }

                String nodeId = CommonUtil.getCMD(cmdstr, "PEERNODEID");
                String peerMcuId = CommonUtil.getCMD(cmdstr, "PEERMCUID");
                String peerMcuIp = CommonUtil.getCMD(cmdstr, "PEERMCUIP");
                String peerMcuPort = CommonUtil.getCMD(cmdstr, "PEERMCUPORT");
                String audchanid = CommonUtil.getCMD(cmdstr, "AUDCHANID");
                String vidchanid = CommonUtil.getCMD(cmdstr, "VIDCHANID");
                String memberid = CommonUtil.getCMD(cmdstr, "MEMBERID");
                String memberName = CommonUtil.getCMD(cmdstr, "MEMBERNAME");

                bd.putString("PEERNODEID", nodeId);
                bd.putString("PEERNATIP", peerNatIp);
                bd.putString("PEERNATPORT", peerNatPort);
                bd.putString("PEERLOCALIP", peerLocalIp);
                bd.putString("PEERLOCALPORT", peerLocalPort);
                bd.putString("PEERMCUID", peerMcuId);
                bd.putString("PEERMCUIP", peerMcuIp);
                bd.putString("PEERMCUPORT", peerMcuPort);
                bd.putString("AUDCHANID", audchanid);
                bd.putString("VIDCHANID", vidchanid);

                String memyenType = CommonUtil.getCMD(cmdstr, "MCUTYPE");
                // MCUTYPE 为空时按成员名识别 MPS
                boolean isMPS = TextUtils.isEmpty(memyenType) && "MPS".equalsIgnoreCase(memberName);
                if ("3GC".equals(memyenType) || isMPS) {
                    // The MPS member sits at the root with parent and group "0", status 1 and one
                    // audio and one video channel. A missing name becomes "MGC". The local port is
                    // parsed only when non-empty, and the server port falls back to 4222 unless it
                    // is an integer.
                    AvcRoomMpsMember item = new AvcRoomMpsMember();
                    item.setmMID(memberid);
                    item.setmName(TextUtils.isEmpty(memberName) ? "MGC" : memberName);
                    item.setmMemberType(memyenType);
                    item.setmNodeID(nodeId);
                    item.setmPID("0");
                    item.setmGID("0");
                    item.setmNatAddr(peerNatIp);
                    item.setmLocalAddr(peerLocalIp);
                    if (peerLocalPort.length() > 0) {
                        item.setmLocalPort(Integer.valueOf(peerLocalPort));
                    }
                    item.setmSvrAddr(peerMcuIp);
                    item.setmSvrID(peerMcuId);
                    item.setmSvrPort(StringUtil.isIntNumber(peerMcuPort) ?
                            Integer.valueOf(peerMcuPort) : 4222);
                    item.setmStatus(1);
                    item.setmAudioCount(1);
                    item.setmVideoCount(1);
                    item.setAudioId(audchanid);
                    item.setVideoId(vidchanid);

                    setMps(item);

                    // These room fields matter later: setAVSet sends the node id, and MPS_OFFLINE
                    // matches against the member id.
                    mRoomInfo.setM3GCNodeID(nodeId);
                    mRoomInfo.set3GCMemberId(memberid);
                    mRoomInfo.set3GCMemberName(memberName);

                    IAvc.OnMpsChangeListener onMpsChangeListener = mMmsManager.getOnMpsChangeListener();
                    if (onMpsChangeListener != null) {
                        onMpsChangeListener.onMPSOnline(memberid, memberName);
                    }
                }
            }break;
            // The peer addresses and the video channel come from the saved 3G_ENCODE_INFO text.
            // Only MCUTYPE and AUDIOID come from this command. An existing MPS item keeps all its
            // fields except the new audio id.
            case "3G_MOB_CHANGE_AUDIOID": {
                if (mStrSave3GCmd == null) {
                    break;
                }
                bd.putInt("method", EventType.SYS_ON_3G_CH_ONLINE.ordinal());
                String peerNatIp = CommonUtil.getCMD(mStrSave3GCmd, "PEERNATIP");
                String peerNatPort = CommonUtil.getCMD(mStrSave3GCmd, "PEERNATPORT");
                String peerLocalIp = CommonUtil.getCMD(mStrSave3GCmd, "PEERLOCALIP");
                String peerLocalPort = CommonUtil.getCMD(mStrSave3GCmd, "PEERLOCALPORT");

                if (peerNatIp.length() == 0) {
                    peerNatIp = peerLocalIp;
                }
                if (peerNatPort.length() == 0) {
                    peerNatPort = peerLocalPort;
                }

                String memyenType = CommonUtil.getCMD(cmdstr, "MCUTYPE");
                String peerNodeId = CommonUtil.getCMD(mStrSave3GCmd, "PEERNODEID");
                String peerMcuIp = CommonUtil.getCMD(mStrSave3GCmd, "PEERMCUIP");
                String peerMcuId = CommonUtil.getCMD(mStrSave3GCmd, "PEERMCUID");
                String peerMcuPort = CommonUtil.getCMD(mStrSave3GCmd, "PEERMCUPORT");
                String audioid = CommonUtil.getCMD(cmdstr, "AUDIOID");
                String vidChnID = CommonUtil.getCMD(mStrSave3GCmd, "VIDCHANID");

                bd.putString("PEERNODEID", peerNodeId);
                bd.putString("PEERNATIP", peerNatIp);
                bd.putString("PEERNATPORT", peerNatPort);
                bd.putString("PEERLOCALIP", peerLocalIp);
                bd.putString("PEERLOCALPORT", peerLocalPort);
                bd.putString("PEERMCUID", peerMcuId);
                bd.putString("PEERMCUIP", peerMcuIp);
                bd.putString("PEERMCUPORT", peerMcuPort);
                bd.putString("AUDCHANID", audioid);
                bd.putString("VIDCHANID", vidChnID);

                // Without a cached MPS item, one is rebuilt from the saved command with the same
                // defaults as above. This path sets no 3GC fields in room info.
                AvcRoomMpsMember item = getMpsItem();
                if (item == null) {
                    item = new AvcRoomMpsMember();
                    String memberName = CommonUtil.getCMD(mStrSave3GCmd, "MEMBERNAME");
                    String memberId = CommonUtil.getCMD(mStrSave3GCmd, "MEMBERID");
                    if (TextUtils.isEmpty(memberName)) {
                        memberName = "MGC";
                    }

                    item.setmName(memberName);
                    item.setmMID(memberId);
                    item.setmMemberType(memyenType);
                    item.setmNodeID(peerNodeId);
                    item.setmPID("0");
                    item.setmGID("0");
                    item.setmNatAddr(peerNatIp);
                    item.setmLocalAddr(peerLocalIp);
                    if (peerLocalPort.length() > 0) {
                        item.setmLocalPort(Integer.valueOf(peerLocalPort));
                    }
                    item.setmSvrAddr(peerMcuIp);
                    item.setmSvrID(peerMcuId);
                    item.setmSvrPort(StringUtil.isIntNumber(peerMcuPort) ?
                            Integer.valueOf(peerMcuPort) : 4222);
                    item.setmStatus(1);
                    item.setmAudioCount(1);
                    item.setmVideoCount(1);
                    item.setVideoId(vidChnID);
                }
                item.setAudioId(audioid);
                setMps(item);

                IAvc.OnMpsChangeListener onMpsChangeListener = mMmsManager.getOnMpsChangeListener();
                if (onMpsChangeListener != null) {
                    onMpsChangeListener.onMPSChange(item.getmMID(), item.getmName());
                }

            }break;
            // Either MEMBERID or USERID may identify the MPS. It must equal the 3GC member id
            // recorded in room info.
            case "MPS_OFFLINE": {
                String memberId = CommonUtil.getCMD(cmdstr, "MEMBERID");
                String userId = CommonUtil.getCMD(cmdstr, "USERID");

                bd.clear();
                if (TextUtils.equals(mRoomInfo.get3GCMemberId(), memberId)
                        || TextUtils.equals(mRoomInfo.get3GCMemberId(), userId)) {
                    bd.putInt("type", EventType.SYS_MSG.ordinal());
                    bd.putInt("method", EventType.SYS_ON_3G_CH_OFFLINE.ordinal());

                    IAvc.OnMpsChangeListener onMpsChangeListener = mMmsManager.getOnMpsChangeListener();
                    if (onMpsChangeListener != null) {
                        // The listener receives the stored 3GC id and name, not the ids from this
                        // command. The node id is then blanked, while the cached MPS item is left
                        // in place.
                        onMpsChangeListener.onMPSOffline(mRoomInfo.get3GCMemberId(), mRoomInfo.get3GCMemberName());
                    }

                    onGet3GCHOffline();
                }

            }break;
            // Only logged. A numeric ERRID gets its error text appended, for example "12" followed
            // by the text for 12.
            case "ADDMPSFAILED": {
                String errid = CommonUtil.getCMD(cmdstr, "ERRID");
                String errStr = errid;

                if (StringUtil.isIntNumber(errid)) {
                    errStr = errid + com.fenvifen.items.Error.textOf(Integer.valueOf(errid));
                }

                MLog.w(TAG, "add MPS failed: " + errStr + " ");

            }break;

            // Only the Bundle is filled. No local exit is performed here.
            case "ALL_MEMBER_EXIT_MEETING": {

                bd.putInt("method", EventType.SYS_ON_ROOM_EXIT.ordinal());
                String roomId = CommonUtil.getCMD(cmdstr, "RID");
                bd.putString("RID",roomId);

            }break;
            // FULL_SHOW must be exactly "true" to turn full screen on. TEMPLATE_ID is used as the
            // screen id and WIN_INDEX as the window, each defaulting to 0 when empty. For example,
            // FULL_SHOW true, TEMPLATE_ID 1 and WIN_INDEX 3 set screen 1 window 3 to full screen.
            // A non-numeric value throws NumberFormatException.
            case "SET_FULL_SCREEN": {

                bd.putInt("method", EventType.SYS_ON_ROOM_SET_FULLSCREEN.ordinal());

                int tempID = 0;
                int winIndex =0;

                boolean isFullScreen = CommonUtil.getCMD(cmdstr, "FULL_SHOW").equals("true");

                String temp = CommonUtil.getCMD(cmdstr, "TEMPLATE_ID");
                if (temp.length() > 0) {
                    tempID = Integer.valueOf(temp);
                }
                bd.putInt("tempID", tempID);

                temp = CommonUtil.getCMD(cmdstr, "WIN_INDEX");
                if (temp.length() > 0) {
                    winIndex = Integer.valueOf(temp);
                }
                onSetFullScreen(isFullScreen, tempID, winIndex);
            }break;

            case "REJECT_REQUEST_INTO_MEETING": {

                bd.putInt("method", EventType.SYS_ON_ROOM_REJECT.ordinal());
                bd.putString("username", CommonUtil.getCMD(cmdstr, "REJECTNAME"));
                bd.putString("roomname", CommonUtil.getCMD(cmdstr, "ROOMNAME"));

            }break;
            // Presider stays true unless BPRESIDER is exactly "false", so a missing field counts
            // as presider.
            case "AGREE_REQUEST_INTO_MEETING": {
                boolean isPresider = false;
                if (!CommonUtil.getCMD(cmdstr, "BPRESIDER").equals("false")) {
                    isPresider = true;
                }

                bd.putInt("method", EventType.SYS_ON_ROOM_AGREE.ordinal());
                bd.putString("domain", CommonUtil.getCMD(cmdstr, "DOMAINID"));
                bd.putString("roomId", CommonUtil.getCMD(cmdstr, "ROOMID"));
                bd.putString("password", CommonUtil.getCMD(cmdstr, "PASSWORD"));
                bd.putString("groupId", CommonUtil.getCMD(cmdstr, "GROUPID"));
                bd.putString("groupName", CommonUtil.getCMD(cmdstr, "ROOMNAME"));
                bd.putBoolean("presenter", isPresider);
            }break;

            case "ChangeChannelName": {
                String targetid = CommonUtil.getCMD(cmdstr, "TOID");
                String chName = CommonUtil.getCMD(cmdstr, "CHANNELNAME");
            }break;

            // MM_CALL, USER_MESSAGE and any unknown command change nothing.
            case "MM_CALL":
                break;
            case "USER_MESSAGE":
                break;
            default: {

            }
            break;
        }
    }

    public void setMps(AvcRoomMpsMember mpsItem) {
        this.mMpsItem = mpsItem;
    }

    public AvcRoomMpsMember getMpsItem() {
        return mMpsItem;
    }


    public void onGetRoomMember(AvcRoomItem memItem) {
        // The parent is found by the item's parent id. With no parent, the item goes to the root
        // list.
        AvcRoomItem findRoomItem = mTreeRoomMember.findRoomItemByPid(memItem.getmPID());
        if (findRoomItem == null) {
            mTreeRoomMember.addRoomItem2RootList(memItem);
        } else {
            // Inside the parent, the member is looked up level by level using its id. A repeated
            // member item updates the existing node instead of adding a duplicate. A new node gets
            // a level one deeper than its parent, but only while the parent is expanded.
            AvcRoomMember avcRoomMember = (AvcRoomMember) mTreeRoomMember.findMemItemLevelOrder(findRoomItem, memItem.getmMID());
            if (avcRoomMember == null) {
                mTreeRoomMember.addRoomItem(findRoomItem, memItem);
                if (findRoomItem.ismExpand()) {
                    memItem.setmLevel(findRoomItem.getmLevel() + 1);
                    MLog.d(TAG, "onGetRoomMember add mTreeRoomMember = " + mTreeRoomMember);
                }
            } else {
                mTreeRoomMember.updateRoomMember(avcRoomMember, memItem);
                MLog.d(TAG, "onGetRoomMember updateRoomMember mTreeRoomMember = " + mTreeRoomMember);
            }
        }

        // When the item is the local user, its type string is parsed into the user's member type.
        // This needs an AvcRoomMember with a numeric type, as SYS_ON_ROOM_MEMBER_ITEM produces.
        AvcMyself myself = CommonCore.getCore().getMyself();
        if (TextUtils.equals(memItem.getmMID(), myself.getUserId())) {
            myself.setMemType(Integer.valueOf(((AvcRoomMember) memItem).getmMemberType()));
        }
    }

    public void onGetRoomCard(AvcRoomItem mItem,
                              String chID,
                              int cardIndex,
                              int chtype,
                              String mcuAddr,
                              String mcuID,
                              int mcuPort,
                              String nodeID) {
        // Card placement is left to the tree helper. The item's id is expected in the member_index
        // form built by the callers.
        mTreeRoomMember.addRoomCardItem(mItem,
                chID,
                cardIndex,
                chtype,
                mcuAddr,
                mcuID,
                mcuPort,
                nodeID);
    }

    public void onRoomMemberStatus(String gID, String memID, String memType, int status) {
        // Unknown members are ignored. A status of 0 also removes all the member's cards from the
        // tree.
        AvcRoomItem avcRoomMember = mTreeRoomMember.findMemItemById(memID);
        if(avcRoomMember != null) {
            ((AvcRoomMember) avcRoomMember).setmStatus(status);
            if (status == 0) {
                List<AvcRoomCardItem> cardItemList = mTreeRoomMember.findCardList(memID);
                for(AvcRoomCardItem cardItem:cardItemList) {
                    mTreeRoomMember.removeRoomCardItem(cardItem);
                }
            }
        }
    }

    public void onAddScrnInfo(int pos,
                              int curScrn,
                              int temtype,
                              int temid,
                              int temshow,
                              int temwinnum,
                              String temfloatwin) {

        // Called once per screen slot with the same current screen id, so the last call leaves the
        // same value as the first.
        mRoomScrnInfo.setCurrentScrn(curScrn);
        mRoomScrnInfo.setTempScrn(pos,temtype,temid,temshow,temwinnum, temfloatwin);
    }

    public void onSetFullScreen(boolean isFullScreen, int scrnID, int winID) {
        mRoomScrnInfo.setFullScreen(isFullScreen, scrnID, winID);
    }

    public void onSetMeetingParams(String keyWord, @NonNull String parameter, String adminID) {
        // Acts only on keywords containing "SetFullScreen_" in 7.2 mode, and the screen comes from
        // the text after the first underscore. The parameter is split on ";": field 0 equal to "1"
        // means full screen, and field 3 is the window, reduced by 64 when it is 64 or more. For
        // example, "SetFullScreen_2" with "1;a;b;66" sets screen 2 window 2 to full screen.
        if (keyWord.contains("SetFullScreen_")) {
            if (Config.isVersion_7_2()) {
                String curScr = keyWord.split("_")[1];
                if (curScr.length() > 0) {
                    try {

                        int curscrn = Integer.parseInt(curScr);
                        String[] params = parameter.split(";");
                        boolean isFullScreen = "1".equals(params[0]);
                        int winID = Integer.valueOf(params[3]);
                        if (winID >= 64) {
                            winID = winID - 64;
                        }
                        onSetFullScreen(isFullScreen, curscrn, winID);
                    } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public void setAVSet(String memberid, int cardIndex, int[] videoSet,
                          int[] audioSet, int type, int temId) {

        if (cardIndex == AvcMMSType.CARD_INDEX.HPIPCAM_INDEX.getValue()) {
            mRoomInfo.getM3GCNodeID();
        }
        // 设置对端收发
        boolean isMeetingMps = true;
        // The 3GC node id recorded from the 3G commands is sent, and the set is always marked as a
        // meeting MPS set. After MPS_OFFLINE that id is empty.
        String nodeID = mRoomInfo.getM3GCNodeID();
        MmsManager.getManager().setAVSet(memberid, nodeID, cardIndex, videoSet, audioSet, isMeetingMps, type, temId);
    }


    public void onSetCurScreen(int curScrnID, int preScrnID) {

        // The previous screen id is not used.
        mRoomScrnInfo.setCurrentScrn(curScrnID);
    }

    public void onDragWindow(int fromScrnID, int fromWinID, int toScrnID, int toWinID) {
        // Both screen ids must index the screen array, and the target screen's window array must
        // be non-null.
        AvcRoomScrnInfo.TempScreen fromScrn = mRoomScrnInfo.getTempScrn()[fromScrnID];
        AvcRoomScrnInfo.TempScreen toScrn = mRoomScrnInfo.getTempScrn()[toScrnID];

        AvcBroadCastItem fromItem = null;
        AvcBroadCastItem toItem = null;

        // The two items swap places and their stored screen and window ids are swapped too. For
        // example, dragging screen 0 window 1 onto screen 0 window 3 moves A to window 3 and B to
        // window 1.
        if (fromScrn.cardItemArray != null && fromWinID < fromScrn.cardItemArray.length) {
            fromItem = fromScrn.cardItemArray[fromWinID];
            if (fromItem != null) {
                fromItem.setmBroadScrnID(toScrnID);
                fromItem.setmBroadWinID(toWinID);
            }
        }

        if (toWinID < toScrn.cardItemArray.length) {
            toItem = toScrn.cardItemArray[toWinID];
            if (toItem != null) {
                toItem.setmBroadScrnID(fromScrnID);
                toItem.setmBroadWinID(fromWinID);
            }
            toScrn.cardItemArray[toWinID] = fromItem;
        } else {
            // A target window past the array length is the float window. The dragged item becomes
            // the float item, and the source slot is then left empty because toItem stays null.
            mRoomScrnInfo.setFloatItem(fromItem);
        }

        if (fromWinID < fromScrn.cardItemArray.length) {
            fromScrn.cardItemArray[fromWinID] = toItem;
        }
    }

    public boolean onSetTemplate(int scrnID, int temID, int temType, int temWinNum) {
        boolean result = false;
        // Template ids of 100 or more are rejected and return false with nothing changed.
        if (temID < 100) {
            AvcRoomScrnInfo.TempScreen[] tmp = mRoomScrnInfo.getTempScrn();
            tmp[scrnID].temid = temID;
            tmp[scrnID].temtype = temType;
            tmp[scrnID].temwinnum = temWinNum;

            // A screen without a window array gets the new template fields but no array, and the
            // method returns false.
            AvcBroadCastItem[] preCardItem = tmp[scrnID].cardItemArray;
            if (preCardItem != null) {
                tmp[scrnID].cardItemArray = new AvcBroadCastItem[temWinNum];

                // When the window count grows or stays the same, items keep their positions, for
                // example [A,B] to 4 gives [A,B,null,null]. When it shrinks, non-null items are
                // packed from the front and the overflow is dropped, for example [A,null,B,C] to 2
                // gives [A,B].
                if (preCardItem.length <= temWinNum) {
                    for (int i = 0; i < preCardItem.length; ++i) {
                        tmp[scrnID].cardItemArray[i] = preCardItem[i];
                    }
                } else {
                    int j = 0;
                    for (int i = 0; i < preCardItem.length; ++i) {
                        if (preCardItem[i] != null) {
                            tmp[scrnID].cardItemArray[j] = preCardItem[i];
                            ++j;

                            if (j == temWinNum) {
                                break;
                            }
                        }
                    }
                }
                // Full screen is switched off only when the window count actually grows.
                if (preCardItem.length < temWinNum && tmp[scrnID].isFullScreen) {
                    onSetFullScreen(false, scrnID, 0);
                }

                result = true;
            }
        }

        return result;
    }

    public boolean onGetRoomStartHandle(int handleid, int time) {
        // Marks raise-hand as in progress with its handle id. The start-handle flag is left
        // untouched here, while stop clears it.
        mRoomInfo.setHandleID(handleid);
        mRoomInfo.setIsHandsup(true);

        return true;
    }

    public boolean onGetRoomStopHandle() {
        mRoomInfo.setHandleID(0);
        mRoomInfo.setIsHandsup(false);
        mRoomInfo.setIsStartHandle(false);

        return true;
    }

    public void onGet3GCHOffline() {
        // Blanks the 3GC node id, so later setAVSet calls send an empty node id.
        mRoomInfo.setM3GCNodeID("");
    }


    //endregion

    public List<AvcRoomMember> getRoomMemberList() {
        List<AvcRoomMember> memList = mTreeRoomMember.getAllRoomMembers();
        return memList;
    }

    public List<AvcRoomCardItem> getMemberCardList() {
        return mTreeRoomMember.getAllCardItem();
    }

    public AvcRoomMember findMember(String memberId) {
        AvcRoomItem findMember = mTreeRoomMember.findMemItemById(memberId);
        return (AvcRoomMember) findMember;
    }

    public void removeMemberCard(String memberId) {
        // Removes each of the member's cards from the tree and leaves the member node itself.
        List<AvcRoomCardItem> cards = findCardList(memberId);
        if (cards != null) {
            for (AvcRoomCardItem cardItem : cards) {
                mTreeRoomMember.removeRoomCardItem(cardItem);
            }
        }
    }

    public AvcRoomCardItem findCardByMemberId(String memberID, int mCardIndex) {
        return mTreeRoomMember.findCardByMemberId(memberID, mCardIndex);
    }

    public List<AvcRoomCardItem> findCardList(String userId) {
        return mTreeRoomMember.findCardList(userId);
    }

    public AvcRoomCardItem findMemberCard(String userId, int cardIndex) {
        // Returns the first card of the member with this index, or null when the member has no
        // cards or none matches.
        AvcRoomCardItem cardItem = null;
        List<AvcRoomCardItem> cardList = findCardList(userId);
        if (cardList == null) {
            return null;
        }
        for (AvcRoomCardItem tmp : cardList) {
            if (tmp.getmCardIndex() == cardIndex) {
                cardItem = tmp;
                break;
            }
        }

        return cardItem;
    }

    public AvcBroadCastItem findBroadcastCard(String memberID, int cardIndex) {
        // The break leaves only the inner loop, so the scan continues through later screens. When
        // several screens hold a match, the one from the last such screen is returned.
        AvcBroadCastItem tmpItem = null;
        AvcRoomScrnInfo.TempScreen[] screens = mRoomScrnInfo.getTempScrn();
        if (screens == null) {
            return null;
        }

        for (AvcRoomScrnInfo.TempScreen screen : screens) {
            if (screen.cardItemArray != null) {
                for (AvcBroadCastItem item : screen.cardItemArray) {
                    if (item != null
                            && item.getmMID().equals(memberID)
                            && item.getmCardIndex() == cardIndex) {
                        tmpItem = item;
                        break;
                    }
                }
            }
        }

        return tmpItem;
    }

    public void updateP2PMember(String memberID, int status) {
        // Only status 0, which means offline, is handled. The member's entry is removed from the
        // P2P map if it is present.
        if (status == 0) {
            // 1. remove member by memberID
            Set<Map.Entry<String, U7_2AvcP2PchatInfo>> entrySet = getU7_2P2PInfoMap().entrySet();
            Iterator<Map.Entry<String, U7_2AvcP2PchatInfo>> iterator = entrySet.iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, U7_2AvcP2PchatInfo> next = iterator.next();
                String key = next.getKey();
                if (memberID.equals(key)) {
                    iterator.remove();
                    break;
                }
            }

            // 2. exit room, callback getOnP2PListener
            if (getU7_2P2PInfoMap().size() == 1) {
                int errCode = 4;
                MmsManager manager = MmsManager.getManager();
                manager.onHandupP2PCall(errCode);
                IAvc.OnP2PListener onP2PListener = manager.getOnP2PListener();
                if (onP2PListener != null) {
                    onP2PListener.onCallExitP2PWithUserId(errCode, memberID);
                }
                manager.exitRoom();
                onExitRoom();
            } else {
                MmsManager manager = MmsManager.getManager();
                IAvc.OnP2PListener onP2PListener = manager.getOnP2PListener();
                if (onP2PListener != null) {
                    onP2PListener.onCallExitP2PWithUserId(0, memberID);
                }
            }
        }
    }

}
