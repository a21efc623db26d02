/*
 * Provides the SDK's single entry point: a process-wide instance built by init, which creates the
 * web proxy and five module managers, then forwards the public calls to those managers, to the
 * CommonCore and MmsCore singletons, or to MediaManager.getManager(). The managers live in static
 * fields that are only assigned during the first init. getInstance returns null until then, so
 * init must run before any forwarding method can be reached. Inside init the order is fixed: debug
 * flag, instance, web proxy, managers, log level, and starting the common manager last. logout
 * issues the logout request and then resets the state of all five managers. The other methods
 * mostly delegate unchanged, apart from a few that supply default arguments, convert values, or
 * combine two calls.
 */
package com.fenvifen.avconsdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;

import com.fenvifen.avconsdk.api.webapi.WebProxy;
import com.fenvifen.avconsdk.data.CommonCore;
import com.fenvifen.avconsdk.data.MmsCore;
import com.fenvifen.avconsdk.data.bean.AppInfo;
import com.fenvifen.avconsdk.data.bean.AvcBroadCastItem;
import com.fenvifen.avconsdk.data.bean.AvcMonDevItem;
import com.fenvifen.avconsdk.data.bean.AvcMonItem;
import com.fenvifen.avconsdk.data.bean.AvcOrgItem;
import com.fenvifen.avconsdk.data.bean.AvcOrgUserItem;
import com.fenvifen.avconsdk.data.bean.AvcRoomCardItem;
import com.fenvifen.avconsdk.data.bean.AvcRoomInfo;
import com.fenvifen.avconsdk.data.bean.AvcRoomMember;
import com.fenvifen.avconsdk.data.bean.AvcRoomMpsMember;
import com.fenvifen.avconsdk.data.bean.AvcRoomScrnInfo;
import com.fenvifen.avconsdk.data.bean.ConferenceItem;
import com.fenvifen.avconsdk.data.bean.MonChannelInfo;
import com.fenvifen.avconsdk.data.bean.MonCollectChannel;
import com.fenvifen.avconsdk.data.bean.PTZControl;
import com.fenvifen.avconsdk.data.bean.ServersInfo;
import com.fenvifen.avconsdk.data.bean.TeamRoomInfo;
import com.fenvifen.avconsdk.data.bean.UserBaseInfo;
import com.fenvifen.avconsdk.listener.IAvc;
import com.fenvifen.avconsdk.module.CommManager;
import com.fenvifen.avconsdk.module.ImsManager;
import com.fenvifen.avconsdk.module.MediaManager;
import com.fenvifen.avconsdk.module.MmsManager;
import com.fenvifen.avconsdk.module.MonManager;
import com.fenvifen.avconsdk.util.MLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.zalrefen.utils.AvcScrnTemplate;
import org.zalrefen.utils.ZLog;

/**
 * sdk入口类
 */
@SuppressLint("StaticFieldLeak")
public class FenvifenSdk {

    /**
     * Stays null until the first init call; getInstance hands it back as is, so callers that run
     * before init get null.
     */
    private static FenvifenSdk sInstance;
    /**
     * Set in the constructor from getApplicationContext, so the static instance keeps the
     * application context rather than any Activity or Service passed to init.
     */
    private final Context mAppContext;
    /**
     * All five manager fields are assigned together in initManager during the first init and are
     * not reassigned by this class afterwards; instance methods read them with no null check.
     */
    private static CommManager sCommonManager;
    private static ImsManager sImsManager;
    private static MediaManager sMediaManager;
    private static MmsManager sMmsManager;
    private static MonManager sMonManager;

    /**
     * Private, so init is the only way to create the instance.
     */
    private FenvifenSdk(Context context) {
        mAppContext = context.getApplicationContext();
    }

    /**
     * 初始化Web接口
     */
    private void intWebApi() {
        // init calls this before initManager, so the web proxy is initialised before any manager
        // is created or started.
        WebProxy.init();
    }

    public static FenvifenSdk getInstance() {
        // Does not create anything; it returns null until init has been called.
        return sInstance;
    }

    public Context getAppContext() {
        return mAppContext;
    }

    /**
     * 初始化入口
     *
     * @param context Application context
     */
    public synchronized static FenvifenSdk init(Context context) {
        // Defaults to non-debug mode: MLog debug is off and ZLog is limited to error-level output.
        return init(context, false);
    }

    /**
     * 初始化入口
     *
     * @param context Application context
     * @param isDebug 是否调试模式
     */
    public synchronized static FenvifenSdk init(Context context, boolean isDebug) {
        // Only the first call does any work. Later calls, even with another context or isDebug
        // value, return the existing instance unchanged, and synchronized stops two threads from
        // both seeing null and building two instances.
        if (sInstance == null) {
            // Set first, so the constructor, web proxy setup and manager creation all run with the
            // chosen debug flag.
            MLog.setIsDebug(isDebug);

            // Reduced to the application context once, so the instance and every manager receive
            // the same long-lived context.
            context = context.getApplicationContext();
            sInstance = new FenvifenSdk(context);
            sInstance.intWebApi();
            // Creates all five managers before the log level is set and before anything is
            // started.
            initManager(context);

            // For example, init(ctx, true) sets Log.VERBOSE so every level is logged, while
            // init(ctx) sets Log.ERROR so only errors appear.
            ZLog.setLogLevel(isDebug ? Log.VERBOSE : Log.ERROR);

            // Started only after all five managers exist, and only inside the first init, so
            // repeated init calls never start it again.
            sCommonManager.start();
        }
        return sInstance;
    }

    private static void initManager(Context context) {
        // Repeats the application-context lookup, so the managers get the application context even
        // if this method is handed some other context.
        context = context.getApplicationContext();
        sCommonManager = CommManager.create(context);
        sImsManager = ImsManager.create(context);
        sMediaManager = MediaManager.create(context);
        sMmsManager = MmsManager.create(context);
        sMonManager = MonManager.create(context);
    }

    /**
     * Protected accessors expose the same static managers that the public methods delegate to.
     */
    protected CommManager getCommonManager() {
        return sCommonManager;
    }

    protected ImsManager getImsManager() {
        return sImsManager;
    }

    protected MediaManager getMediaManager() {
        return sMediaManager;
    }

    protected MmsManager getMmsManager() {
        return sMmsManager;
    }

    protected MonManager getMonManager() {
        return sMonManager;
    }

    /**
     * 设置登出（重复登录）监听器
     *
     * @param listener 监听器
     */
    public void setOnLogoutListener(IAvc.OnLogoutListener listener) {
        // The logout listener goes to the IMS manager, while the room, P2P and MPS listeners below
        // go to the MMS manager.
        sImsManager.setOnLogoutListener(listener);
    }

    /**
     * 设置mps改变监听器
     *
     * @param listener 监听器
     */
    public void setOnMpsChangeListener(IAvc.OnMpsChangeListener listener) {
        sMmsManager.setOnMpsChangeListener(listener);
    }

    /**
     * 房间受邀请
     *
     * @param listener
     */
    public void setOnRoomInvitedListener(IAvc.OnRoomInvitedListener listener) {
        sMmsManager.setOnRoomInvitedListener(listener);
    }

    /**
     * 设置p2p通话邀请监听事件
     *
     * @param listener
     */
    public void setOnP2PInvitedListener(IAvc.OnP2PListener listener) {
        sMmsManager.setOnP2PListener(listener);
    }

    /**
     * 设置房间申请加入监听
     *
     * @param listener
     */
    public void setOnRoomApplyJoinListener(IAvc.OnApplyJoinRoomListener listener) {
        sMmsManager.setOnRoomApplyJoinListener(listener);
    }

    /**
     * 设置用户登录状态变化监听
     *
     * @param listener
     */
    public void addOnUserStatusChangeListener(IAvc.OnUserStatusChangeListener listener) {
        // Registration is held by the IMS manager; removeOnUserStatusChangeListener below passes
        // the listener to that same manager for removal.
        sImsManager.addOnUserStatusChangeListener(listener);
    }

    /**
     * 删除登录状态变化监听
     *
     * @param listener
     */
    public void removeOnUserStatusChangeListener(IAvc.OnUserStatusChangeListener listener) {
        sImsManager.removeOnUserStatusChangeListener(listener);
    }

    /**
     * 获取登录用于自身信息
     */
    public AvcMyself getMyself() {
        // Reads the logged-in user from the CommonCore singleton instead of from a manager field.
        return CommonCore.getCore().getMyself();
    }

    /**
     * 获取服务信息
     */
    public ServersInfo getServersInfo() {
        // The server info and user icon URLs both come from the common manager.
        return sCommonManager.getServersInfo();
    }

    /**
     * 获取用户头像
     */
    public String getUserIconUrl(String memberId) {
        return sCommonManager.getUserIconUrl(memberId);
    }

    /**
     * 获取房间信息
     */
    public AvcRoomInfo getRoomInfo() {
        // Returned straight from the MmsCore singleton, unlike searchRoomInfo, which queries
        // through sMmsManager and answers via a callback.
        return MmsCore.getCore().getRoomInfo();
    }

    /**
     * 获取域账户信息
     *
     * @param centerServerAddress
     * @param centerPort
     * @param saveIsInnerNetwork  是否在内网 true是 false否
     */
    public void getDomains(String centerServerAddress, String centerPort, boolean saveIsInnerNetwork, Callback<List<String>> callback) {
        // The domain list is delivered through callback instead of a return value; the server,
        // port and network flag are passed unchanged.
        sCommonManager.getDomains(centerServerAddress, centerPort, saveIsInnerNetwork, callback);
    }

    /**
     * 登录
     *
     * @param centerServerAddress
     * @param centerPort
     * @param domain
     * @param saveIsInnerNetwork  是否在内网 true是 false否
     * @param userId
     * @param password
     * @param callback            结果回调
     */
    public void login(String centerServerAddress, String centerPort, String domain, boolean saveIsInnerNetwork, String userId,
                      String password, Callback<Boolean> callback) {
        // The three login variants (user id, device id plus device name, user name) all pass the
        // same server, port, domain and network-location arguments to the common manager, and
        // report the outcome through callback.
        sCommonManager.login(centerServerAddress, centerPort, domain, saveIsInnerNetwork, userId, password,
                callback);
    }

    /**
     * 其它硬设备登录
     *
     * @param centerServerAddress
     * @param centerPort
     * @param domain
     * @param saveIsInnerNetwork  是否在内网 true是 false否
     * @param devId
     * @param password
     * @param devName
     * @param callback
     */
    public void devLogin(String centerServerAddress, String centerPort, String domain, boolean saveIsInnerNetwork, String devId,
                      String password, String devName, Callback<Boolean> callback) {
        sCommonManager.devLogin(centerServerAddress, centerPort, domain, saveIsInnerNetwork, devId, password,
                devName, callback);
    }

    /**
     * 根据用户名登录
     *
     * @param centerServerAddress 服务器地址（IP或域名均可）
     * @param centerPort          服务器端口
     * @param domain
     * @param saveIsInnerNetwork  是否在内网
     * @param username            登录用户名
     * @param password            登录密码
     * @param callback
     */
    public void loginByUserName(String centerServerAddress, String centerPort, String domain, boolean saveIsInnerNetwork, String username,
                                String password, Callback<Boolean> callback) {
        sCommonManager.loginByUserName(centerServerAddress, centerPort, domain, saveIsInnerNetwork, username, password,
                callback);
    }

    /**
     * 注销登录
     *
     * @param callback 结果回调
     */
    public void logout(Callback<Boolean> callback) {
        // The resets follow the logout call directly instead of waiting for callback. Manager
        // state is therefore cleared in the order common, IMS, MMS, media, monitor, whether or not
        // the logout later succeeds.
        sCommonManager.logout(callback);
        sCommonManager.reset();
        sImsManager.reset();
        sMmsManager.reset();
        sMediaManager.reset();
        sMonManager.reset();
    }

    /**
     * 注销登录
     *
     */
    public void devLogout() {
        // Passes null as the callback and, unlike logout, resets no manager state.
        sCommonManager.devLogout(null);
    }

    /**
     * 获取房间列表
     *
     * @param callback 结果回调
     */
    public void getRoomList(Callback<List<ConferenceItem>> callback) {
        sMmsManager.getRoomList(callback);
    }

    /**
     * 检索房间信息
     *
     * @param roomIds
     */
    public void searchRoomInfo(String roomIds, Callback<List<ConferenceItem>> callBack) {
        // Forwards roomIds to sMmsManager.getRoomInfo, which answers through callBack.
        sMmsManager.getRoomInfo(roomIds, callBack);
    }

    /**
     * 获取我的会议列表
     */
    public void getMyRoom(Callback<List<ConferenceItem>> callBack) {
        sMmsManager.getMyRoom(callBack);
    }

    /**
     * 获取组织架构
     */
    public void getOrgNodeList(String srcId, AvcOrgItem.OrgItemType itemType, boolean forceReload,
                               Callback<List<AvcOrgItem>> listener) {
        // itemType and forceReload are passed through untouched; the IMS manager decides what
        // forceReload changes.
        sImsManager.getOrgNodeList(srcId, itemType, forceReload, listener);
    }

    /**
     * 通过关键字搜索人员信息
     *
     * @param key
     * @param listener
     */
    public void searchUser(String key, Callback<List<AvcOrgUserItem>> listener) {
        sImsManager.searchUser(key, listener);
    }

    /**
     * 登录会议
     *
     * @param params   登录参数
     * @param listener 结果回调
     */
    public void enterRoom(Bundle params, Callback<Boolean> listener) {
        // The Bundle is handed over as is, so the MMS manager defines which keys it reads.
        sMmsManager.enterRoom(params, listener);
    }

    /**
     * 通过房间邀请码登录会议
     *
     * @param invitecode 邀请码
     * @param presider   是否主持人
     * @param listener   结果回调
     */
    public void enterRoomByInviteCode(int invitecode, boolean presider, Callback<Boolean> listener) {
        // Enters by numeric invite code; getRoomInviteCode further down retrieves such a code for
        // the current room.
        sMmsManager.enterRoomByInviteCode(invitecode, presider, listener);
    }


    /**
     * 请求房间成员列表
     */
    public void setRoomMemberHost() {
        // Only triggers sMmsManager.GetRoomMemberList with no arguments; getRoomMemberList() below
        // reads the manager's member list.
        sMmsManager.GetRoomMemberList();
    }

    /**
     * 退出会议
     */
    public void exitRoom() {
        sMmsManager.exitRoom();
    }

    /**
     * 打开媒体发送
     *
     * @param width     宽
     * @param height    高
     * @param fps       每秒帧数
     * @param bitrate   码率
     * @param cardIndex 卡序号
     */

    public void openMediaSender(int width, int height, int fps, int bitrate, int cardIndex) {
        // The card is identified by cardIndex; closeMediaSender takes the same index.
        sMediaManager.openMediaSender(width, height, fps, bitrate, cardIndex);
    }

    /**
     * 关闭编码
     *
     * @param cardIndex 卡序号
     */
    public void closeMediaSender(int cardIndex) {
        sMediaManager.closeMediaSender(cardIndex);
    }

    /**
     * 设置发送本地音视频
     *
     * @param sendAudio 是否发送音频
     * @param sendVideo 是否发送视频
     * @param capid     采集设备id
     */

    public void setSenderStatus(boolean sendAudio, boolean sendVideo, int capid) {
        // openCamera also calls this, with audio set to true and the current P2P camera index.
        sMediaManager.setSenderStatus(sendAudio, sendVideo, capid);
    }

    /**
     * 打开服务器反馈视频
     *
     * @param cardIndex 卡序号
     * @param tag       接收标识
     */

    public void openFeedBackReceiver(int cardIndex, int tag) {
        // tag is passed unchanged to the media manager along with the card index.
        sMediaManager.openFeedBackReceiver(cardIndex, tag);
    }


    public void setMicMute(boolean mute) {
        // Callback-less mute; enableMic further down passes a callback to the media manager's
        // overload.
        sMediaManager.setMicMute(mute);
    }


    /**
     * 设置麦克风音量
     *
     * @param volume 音量
     */
    public void setMicVolume(final int volume) {
        // The volume is forwarded with no range check in this class.
        sMediaManager.setMicVolume(volume);
    }

    /**
     * 扬声器音量控制
     *
     * @param volume 音量
     */
    public void setSpeakerVolume(final int volume) {
        sMediaManager.setSpeakerVolume(volume);
    }


    /**
     * 扬声器控制
     *
     * @param leakStatus true:启用扬声器 / false:关闭扬声器
     */
    public void setLoudSpeakerStatus(final boolean leakStatus) {
        // Callback-less variant; switchSpeaker passes a callback to the media manager's overload.
        sMediaManager.setLoudSpeakerStatus(leakStatus);
    }

    /**
     * @param mpsId
     * @param hasVideo
     * @param hasAudio
     * @param mediaSourceId
     */
    public void openMpsReceiver(String mpsId, boolean hasVideo, boolean hasAudio, int mediaSourceId) {
        // Receives the MPS stream through the MMS manager; mediaSourceId identifies the receiver.
        sMmsManager.openMpsReceiver(mpsId, hasVideo, hasAudio, mediaSourceId);
    }

    /**
     * 获取mps
     */
    public AvcRoomMpsMember getMpsItem() {
        return sMmsManager.getMpsItem();
    }


    /**
     *  设置使用mcu模式
     * @param bUsed
     */
    public void setUseMcu(boolean bUsed) {
        // The MCU switch and the video and audio protocol strings are all stored on the common
        // manager.
        sCommonManager.setUseMCU(bUsed);
    }

    /**
     *
     * @param videoProtocol 设置video协议类型
     */
    public void setVideoProtocol(String videoProtocol) {
        sCommonManager.setVideoProtocol(videoProtocol);
    }


    /**
     * 设置音频编解码协议
     * @param audioProtocol
     */
    public void setAudioProtocol(String audioProtocol){
        sCommonManager.setAudioProtocol(audioProtocol);
    }


    /**
     * @param recVideomode
     * @param mediaSourceId
     */
    public void setVideoRecMode(int recVideomode, int mediaSourceId) {
        // recVideomode and mediaSourceId are forwarded unchanged to the media manager.
        sMediaManager.setVideoRecMode(recVideomode, mediaSourceId);
    }

    /**
     * 拉流
     * @param nodeId
     * @param cameraIndex
     * @param hasAudio
     * @param hasVideo
     * @param mediaSourceId
     */
    public void openMediaReceiver(String nodeId, int cameraIndex, boolean hasAudio, boolean hasVideo,
                                  int mediaSourceId) {
        // Room pull stream, keyed by mediaSourceId; closeMediaReceiver takes the same id. The
        // Activity overload further down handles P2P instead.
        sMmsManager.openMediaReceiver(nodeId, cameraIndex, hasAudio, hasVideo, mediaSourceId);
    }


    /**
     * 关闭拉流
     * @param mediaSourceId
     */
    public void closeMediaReceiver(int mediaSourceId) {
        sMmsManager.closeMediaReceiver(mediaSourceId);
    }

    /**
     * @param receiverId
     * @param openListen
     */
    public void enableAudioReceiver(int receiverId, boolean openListen) {
        // Goes through MediaManager.getManager() rather than the sMediaManager field used by the
        // other media calls.
        MediaManager manager = MediaManager.getManager();
        manager.talkListener(receiverId, openListen);
    }

    /**
     * @param tag
     * @param enable
     */
    public void enableVideoReceiver(int tag, boolean enable) {
        // Like enableAudioReceiver, fetches the media manager through MediaManager.getManager().
        MediaManager manager = MediaManager.getManager();
        manager.enableReceiveVideo(tag, enable);
    }


    /**
     * 获取房间成员列表
     */
    public List<AvcRoomMember> getRoomMemberList() {
        List<AvcRoomMember> result = sMmsManager.getRoomMemberList();

        // A null list from the manager becomes a fresh empty ArrayList, so callers can iterate
        // without a null check; a non-null list is returned as is, not copied.
        return result == null ? new ArrayList<AvcRoomMember>() : result;
    }


    /**
     * 转播卡
     *
     * @param nodeId
     * @param cardIndex
     * @param type
     * @return 在房间中是否存在，true：存在，false：不存在。
     */
    public boolean openBroadcastCard(String nodeId, int cardIndex, int type) {
        // Returns the manager's boolean unchanged; per the javadoc, true means the node is present
        // in the room.
        return sMmsManager.openBroadcastCard(nodeId, cardIndex, type);
    }

    public boolean openBroadcastCard(String nodeId, int cardIndex, int type, int fromScreenId,
                                     int fromWinId) {
        // Same as above but also names the source screen and window, which go to the manager's
        // five-argument overload.
        return sMmsManager.openBroadcastCard(nodeId, cardIndex, type, fromScreenId, fromWinId);
    }

    /**
     * 关闭卡
     *
     * @param nodeId
     * @param cardIndex
     * @param type
     */
    public void closeBroadcastCard(String nodeId, int cardIndex, int type) {
        // Takes the same nodeId, cardIndex and type triple as openBroadcastCard.
        sMmsManager.closeBroadcastCard(nodeId, cardIndex, type);
    }

    /**
     * 查找指定人的所有卡
     *
     * @param nodeId
     */
    public List<AvcRoomCardItem> findCardList(String nodeId) {
        return sMmsManager.findCardList(nodeId);
    }

    /**
     * 获取房间屏幕信息
     *
     * @return 房间屏幕信息列表
     */
    public AvcRoomScrnInfo getRoomScreenInfo() {
        return sMmsManager.getRoomScreenInfo();
    }

    /**
     * 邀请用户加入会议
     *
     * @param userId
     * @param isPresider 是否主持人
     */
    public void inviteUser(String userId, boolean isPresider) {
        inviteUser(userId, isPresider, false);
    }

    /**
     * 邀请用户加入会议
     *
     * @param userId
     * @param isPresider 是否主持人
     * @param isCallback 是否回呼
     */
    public void inviteUser(String userId, boolean isPresider, boolean isCallback) {
        sMmsManager.inviteUser(userId, isPresider, isCallback);
    }

    /**
     * 将用户举出会议
     *
     * @param userId
     */
    public void kickOutUser(String userId) {
        sMmsManager.kickOutUser(userId);
    }

    /**
     * 返回所有会议卡列表
     *
     * @return 会议卡列表
     */
    public List<AvcRoomCardItem> getMemberCardList() {
        return sMmsManager.getMemberCardList();
    }

    /**
     * 查找转播卡
     *
     * @param nodeId    指定的人的卡
     * @param cardIndex 卡序号
     */
    @Nullable
    public AvcBroadCastItem findAvcBroadCastItem(String nodeId, int cardIndex) {
        // May return null when the manager finds no matching broadcast item.
        return sMmsManager.findAvcBroadCastItem(nodeId, cardIndex);
    }

    /**
     * 获取会议卡信息
     *
     * @param uuid      uuid
     * @param cardIndex 卡序号
     * @return AvcRoomCardItem or null if can not find
     */
    @Nullable
    public AvcRoomCardItem findMemberCard(String uuid, int cardIndex) {
        // May return null when no card matches the uuid and cardIndex.
        return sMmsManager.findMemberCard(uuid, cardIndex);
    }

    /**
     * 设置广播响应监听者
     */
    public void addBroadCastChangeListener(IAvc.BroadCastChangeListener listener) {
        sMmsManager.addBroadCastChangeListener(listener);
    }

    /**
     * 移除广播响应监听者
     */
    public void removeBroadCastChangeListener(IAvc.BroadCastChangeListener listener) {
        sMmsManager.removeBroadCastChangeListener(listener);
    }

    /**
     * 服务断开监听
     */
    public void setOnSysDisconnectListener(IAvc.OnSysDisconnectListener listener) {
        sCommonManager.setOnSysDisconnectListener(listener);
    }

    /**
     * 退出房间回调监听
     */
    public void setOnExitRoomListener(IAvc.OnExitRoomListener listener) {
        sMmsManager.setOnExitRoomListener(listener);
    }

    /**
     * 添加会议成员状态监听
     */
    public void addOnMemberStatusChangeListener(IAvc.OnMemberStatusChangeListener listener) {
        sMmsManager.addOnMemberStatusChangeListener(listener);
    }

    /**
     * 移除会议成员状态监听
     */
    public void removeOnMemberStatusChangeListener(IAvc.OnMemberStatusChangeListener listener) {
        sMmsManager.removeOnMemberStatusChangeListener(listener);
    }

    /**
     * 添加拖拽监听
     *
     * @param listener
     */
    public void addOnDragWindowListener(IAvc.OnDragWindowListener listener) {
        // Despite the add prefix here, the call goes to the manager's setOnDragWindowListener.
        sMmsManager.setOnDragWindowListener(listener);
    }

    /**
     * 移除拖拽监听
     *
     * @param listener
     */
    public void removeOnDragWindowListener(IAvc.OnDragWindowListener listener) {
        // Removal goes to removeOnDragWindowListener on the same MMS manager.
        sMmsManager.removeOnDragWindowListener(listener);
    }

    public void setOnSetRoomTemplateListener(IAvc.OnSetRoomTemplateListener listener) {
        sMmsManager.setOnSetRoomTemplateListener(listener);

    }

    public void setRoomTemplate(int screenId, AvcScrnTemplate.TM_Type type, AvcScrnTemplate.TM_Subtype tmSubtype) {
        // screenId, template type and subtype are forwarded unchanged; the template listener is
        // set through setOnSetRoomTemplateListener above.
        sMmsManager.setRoomTemplate(screenId, type, tmSubtype);
    }

    public void dragWindow(int fromScreenId, int fromWindowId, int toScreenId, int toWindowId) {
        // Moves content from window (fromScreenId, fromWindowId) to (toScreenId, toWindowId); all
        // four ids are forwarded unchanged.
        sMmsManager.dragWindow(fromScreenId, fromWindowId, toScreenId, toWindowId);
    }

    public void setCurrentScreen(int newScreen) {
        sMmsManager.setCurrentScreen(newScreen);
    }

    public void setMpsScreen(String mpsId, String nodeId, int cardIndex, int screenId) {
        sMmsManager.setMpsScreen(mpsId, nodeId, cardIndex, screenId);
    }

    public void setCardName(int cardIndex, String cardName) {
        sMmsManager.setCardName(cardIndex, cardName);
    }

    public AvcRoomMember findMember(String participantId) {
        return sMmsManager.findMember(participantId);
    }

    /**
     * 获取监控组织架构
     */
    public void getMonNodeList(String id, String type, Callback<List<AvcMonItem>> listener) {
        // Monitor-tree, device-search and channel calls all go to the monitor manager and answer
        // through their callbacks.
        sMonManager.getMonNodeList(id, type, listener);
    }


    /**
     * 搜索监控设备
     *
     * @param key
     * @param listener
     */
    public void searchMonitorDevice(String key, Callback<List<AvcMonDevItem>> listener) {
        sMonManager.searchMonitorDevice(key, listener);
    }

    /**
     * 获取设备通道信息
     */
    public void queryDevChannelInfo(String channelId, Callback<MonChannelInfo> callBack) {
        // The public queryDevChannelInfo maps to getDevChannelInfo on the monitor manager.
        sMonManager.getDevChannelInfo(channelId, callBack);
    }

    /**
     * 获取收藏的摄像头列表
     */
    public void queryCollectChannel(String group, Callback<List<MonCollectChannel>> callBack) {
        sMonManager.queryCollectChannel(group, callBack);
    }

    /**
     * 收藏摄像头
     */
    public void saveCollectChannel(String channelId, String group, Callback<Boolean> callBack) {
        sMonManager.saveCollectChannel(channelId, group, callBack);
    }

    /**
     * 删除收藏摄像头
     */
    public void deleteCollectChannel(String channelId, Callback<Boolean> callBack) {
        sMonManager.deleteCollectChannel(channelId, callBack);
    }

    /**
     * 获取首页应用列表
     */
    public void getHomePageApp(Callback<List<AppInfo>> callBack) {
        sCommonManager.getHomePageApp(callBack);
    }

    /**
     * 验证消息服务Token
     */
    public void verifyBusMessageToken(String busMsgToken, Callback<Set<String>> callBack) {
        sCommonManager.verifyBusMessageToken(busMsgToken, callBack);
    }

    /**
     * 修改密码
     */
    public void setPassword(String oldPassword, String newPassword, Callback<Boolean> callBack) {
        sCommonManager.setPassword(oldPassword, newPassword, callBack);
    }

    /**
     * 设置头像
     */
    public void setImage(String imageType, String filePath) {
        sCommonManager.setImage(imageType, filePath);
    }

    /**
     * 监控设备通道视频
     */
    public void openDevChannelVideo(String channelId, int tag, Callback<Boolean> callBack) {
        // Callback variant that goes through the monitor manager by channel id; the overload below
        // opens the stream directly from an already fetched MonChannelInfo.
        sMonManager.openDevChannelVideo(channelId, tag, callBack);
    }


    /**
     * 监控设备通道视频
     */
    public void openDevChannelVideo(MonChannelInfo info, int mediaSourceId) {
        // info must not be null, since its getters are called directly. Ports are turned into
        // strings, and the MCU port is sent twice: once after the NAT address and once after the
        // MCU address. With an MCU port of 5000 and a local port of 6000, the arguments become
        // "5000", "6000", "5000".
        sMediaManager.openMediaReceiver(info.getNodeid(), info.getNatAddr(),
                String.valueOf(info.getMcuPort()), info.getLocalAddr(), String.valueOf(info.getLocalPort()), info
                        .getMcuId(), info.getMcuAddr(),
                String.valueOf(info.getMcuPort()), info.getAudioId(), info.getVideoId(), mediaSourceId);
    }


    /**
     * 云台控制
     *
     * @param devId
     * @param channelIndex
     * @param cmd
     * @param speed
     * @param presetId
     * @param presetName
     */
    public void ptzControl(String devId, int channelIndex, PTZControl cmd, int speed, int
            presetId, String presetName) {
        // The PTZ command, speed and preset values are forwarded unchanged to the monitor manager.
        sMonManager.ptzControl(devId, channelIndex, cmd, speed, presetId, presetName);
    }

    /**
     * 对讲
     *
     * @param devId     设备ID
     * @param channelId 通道ID
     * @param nodeId    节点ID
     * @param start     true:打开，false:关闭
     * @param listener  监听器
     */
    public void talkBack(String devId, String channelId, String nodeId, boolean start,
                         IAvc.OnDevTalkBackListener
                                 listener) {
        // start selects opening or closing, and progress is reported to listener; startTalkBack
        // and enableTalkBackSender below are separate monitor-manager calls.
        sMonManager.talkBack(devId, channelId, nodeId, start, listener);
    }


    public void startTalkBack() {
        sMonManager.startTalkBack();
    }

    /**
     * 启用/停止对讲发送
     */
    public void enableTalkBackSender(boolean enable) {
        sMonManager.enableTalkBackSender(enable);
    }

    /**
     * 添加媒体播放状态监听
     */
    public void addMediaPlayStateListener(IAvc.OnMediaPlayStatusListener listener) {
        sMediaManager.addMediaPlayStateListener(listener);
    }

    /**
     * 移除媒体播放状态监听
     */
    public void removeMediaPlayStateListener(IAvc.OnMediaPlayStatusListener listener) {
        sMediaManager.removeMediaPlayStateListener(listener);
    }

    /**
     * 获取视频宽度
     */
    public int getVideoWidth(int sourceId) {
        // Width and height are looked up per sourceId in the media manager.
        return sMediaManager.getVideoWidth(sourceId);
    }

    /**
     * 获取视频高度
     */
    public int getVideoHeight(int sourceId) {
        return sMediaManager.getVideoHeight(sourceId);
    }

    /**
     * 拍照
     */
    public boolean takePicture(int sourceId, String filePath) {
        // Returns the media manager's boolean for a snapshot of sourceId written to filePath.
        return sMediaManager.takePicture(sourceId, filePath);
    }

    /**
     * 允许加入会议
     */
    public void admitJoinMeeting(String userId, String nodeId, boolean presider, boolean agree) {
        // agree carries the accept-or-reject decision, and presider the role, for the user and
        // node that applied.
        sMmsManager.admitJoinMeeting(userId, nodeId, presider, agree);
    }

    /**
     * 批量查询用户信息
     *
     * @param srcIds
     * @param listener
     */
    public void queryUserInfo(List<String> srcIds, Callback<List<UserBaseInfo>> listener) {
        // All ids are sent in one list, and one callback receives the list of results.
        sCommonManager.queryUserInfo(srcIds, listener);
    }

    /**
     * 查询邀请码
     *
     * @param listener
     */
    public void getRoomInviteCode(Callback<Integer> listener) {
        sMmsManager.getRoomInviteCode(listener);
    }

    /**
     * 上传自定义视频采集数据
     *
     * @param listener
     */
    public void setVideoDataListener(IAvc.OnPushVideoDataListener listener) {
        sMediaManager.setVideoDataListener(listener);
    }

    /**
     * 发起呼叫
     *
     * @param activity
     * @param userList 多方通话的列表
     * @param type     通话类型：语音，视频
     * @param mdata    通话时携带的额外数据
     * @param callback
     */
    public void call(Activity activity, ArrayList<String> userList, int type, String mdata, Callback<Boolean> callback) {
        // Delegates to doStartP2PCall on the IMS manager, with the call type and extra data string
        // passed unchanged.
        sImsManager.doStartP2PCall(activity, userList, type, mdata, callback);
    }

    /**
     * 响应呼叫
     *
     * @param activity
     * @param userID        呼叫用户名
     * @param bAgree        是否同意呼叫
     * @param callback
     */
    public void responseCall(Activity activity, String userID, boolean bAgree, Callback<Boolean> callback) {
        // bAgree decides accept or reject; the outcome comes back through callback.
        sImsManager.responseCall(activity, userID, bAgree, callback);
    }

    /**
     * 获取小房间信息
     */
    public void getP2PTeamRoomInfo(Callback<TeamRoomInfo> callback) {
        sImsManager.getP2PTeamRoomInfo(callback);
    }

    /**
     * 打开/关闭 P2P拉流
     * @param activity
     * @param bOpen         true:打开  false:关闭
     * @param userId        用户ID
     * @param callback
     */
    public void openMediaReceiver(Activity activity, boolean bOpen, String userId, Callback<Boolean> callback) {
        // P2P overload, told apart from the room openMediaReceiver by its Activity parameter; it
        // opens or closes by userId.
        sMmsManager.openP2PMediaReceiver(activity, bOpen, userId, callback);
    }


    /**
     * 打开拉流后,对视频或者音频分贝控制
     * @param bEnable      true:表示打开 false:表示静音
     * @param userId       用户   ID
     * @param type         类型
     * @param callback
     */
    public void enableMediaReceiver(boolean bEnable, String userId, int type, Callback<Boolean> callback) {
        // type selects which media of the user's P2P stream bEnable applies to.
        sMmsManager.enableP2PMediaReceiver(bEnable, userId, type, callback);
    }


    /**
     * 获取播放控制视图
     *
     */
    public View getPlayerLayer(String userId) {
        // Looks up the player view by userId in the MMS manager.
        return sMmsManager.getPlayerLayerByUserId(userId);
    }


    /**
     * 获取采集控制视图
     *
     */
    public View getEncoderLayer(Activity activity) {
        return sMediaManager.getCameraLayoutView(activity);
    }

    /**
     * 设置P2P采集参数
     *
     */
    public void setP2PCameraParams(int width, int height, int maxFrameRate, int maxBitRate) {
        // The P2P capture size, frame rate and bit rate are stored on the media manager unchanged.
        sMediaManager.setP2PCameraParams(width, height, maxFrameRate, maxBitRate);
    }


    /**
     * 挂断Ｐ２Ｐ呼叫
     * @param callback
     */
    public void handup(Callback<Boolean> callback) {
        // Forwards to handupP2PCall on the MMS manager.
        sMmsManager.handupP2PCall(callback);
    }


    /*  打开/关闭Camera
     *
     *  @param bEnable        true:表示打开 false:表示关闭
     */
    public void openCamera(boolean bEnable, Callback<Boolean> callback) {
        // The camera switch result is reported only through callback.
        sMmsManager.openCameraForP2P(bEnable, callback);

        // Runs right away rather than from the callback: audio is always set to send and video
        // follows bEnable, using the current P2P camera index, so openCamera(false, cb) leaves
        // audio-only sending.
        setSenderStatus(true, bEnable, MediaManager.getManager().getP2PLocalCameraCurrentIndex());
    }

    /**
     *  开启/关闭扬声器
     *
     *  @param bSpeaker        true:表示开启 false:表示关闭
     */
    public void switchSpeaker(boolean bSpeaker, Callback<Boolean> callback) {
        sMediaManager.setLoudSpeakerStatus(bSpeaker, callback);
    }


    /**
     * 开启/关闭麦克风
     *
     * @param bMute        麦克风静音状态
     */
    public void enableMic(boolean bMute, Callback<Boolean> callback) {
        // bMute is the mute state, so true mutes the microphone and false unmutes it.
        sMediaManager.setMicMute(bMute, callback);
    }

    /**
     * 切换前后置摄像头
     *
     * @param bFront        true:表示前
     */
    public void switchCamera(boolean bFront, Callback<Boolean> callback) {
        // bFront true selects the front camera, and the result arrives through callback.
        sMediaManager.toggleCamera(bFront, callback);
    }
}
