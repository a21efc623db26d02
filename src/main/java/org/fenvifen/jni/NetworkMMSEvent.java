/*
 * Relays conference callbacks to a single registered handler. Most public On* methods follow one
 * path: log the arguments, copy them into an android Bundle under fixed string keys, wrap that
 * Bundle in an EventMessage tagged with an EventType, and pass the message together with the
 * static listener to the inherited sDispatcher.onSysMsg. List-style data arrives as one call per
 * item, followed by a matching end call (room list, member list, card list), so receivers must
 * buffer items until the end event. The instance comes from the() and the listener from
 * setListener; both are static and shared by every caller. A few callbacks only log and dispatch
 * nothing.
 */
package org.fenvifen.jni;

import android.os.Bundle;
import android.util.Log;

import com.fenvifen.avconsdk.api.jni.event.MmsEventHandler;
import com.fenvifen.avconsdk.module.MmsManager;
import com.fenvifen.avconsdk.util.MLog;
import com.fenvifen.items.AvcMMSType;
import com.fenvifen.items.EventMessage;

import java.util.Arrays;
import java.util.Locale;

/**
 * 用途 会议事件
 */
public class NetworkMMSEvent extends NetworkEvent {

    /**
     * Holds the one instance that the() hands out; it is created on demand, not when the class
     * loads.
     */
    private static NetworkMMSEvent mEvent;

    /**
     * Creates the instance on the first call and returns that same object on every later call,
     * because mEvent is private and assigned only here.
     */
    public static NetworkMMSEvent the(){
        if (mEvent == null)
            mEvent = new NetworkMMSEvent();
        return mEvent;
    }

    /**
     * The handler that every dispatching method passes to sDispatcher.onSysMsg. Each call reads
     * the field at that moment, so a later setListener takes effect on the next event. Until
     * setListener is called the value is null.
     */
    private static MmsEventHandler sListener;

    /**
     * Replaces any earlier handler rather than adding a second one, so only the last listener set
     * receives events.
     */
    public static void setListener(MmsEventHandler listener) {
        sListener = listener;
    }

    public static MmsEventHandler getListener() {
        return sListener;
    }


    /**
     *
     * @param roomID : 会议编号
     * @param roomName : 会议名称
     * @param roomDesc : 会议描述
     * @param roomType : 会议类型
     * @param password : 加密后的密码
     * @param allNum : 总人数
     * @param onlineNum : 在线人数
     * @param startTime :会议开始时间
     * @param stopTime : 会议关闭时间
     */
    @Deprecated
    public void OnRoomItem(String roomID, String roomName, String roomDesc, int roomType,
                           String password, int allNum, int onlineNum, String startTime, String stopTime) {
        // The log line names every argument except password, while the Bundle built below still
        // carries it under "password" for the receiver.
        MLog.d(TAG, "OnRoomItem() called with: " + "roomID = [" + roomID + "], roomName = [" + roomName + "], roomDesc = [" + roomDesc + "], roomType = [" + roomType + "], allNum = [" + allNum + "], onlineNum = [" + onlineNum + "], startTime = [" + startTime + "], stopTime = [" + stopTime + "]");
        Bundle bd = new Bundle();
        bd.putString("roomID", roomID);
        bd.putString("roomName", roomName);
        bd.putString("roomDesc", roomDesc);
        bd.putInt("roomType", roomType);
        bd.putString("password",  password);
        bd.putInt("allNum", allNum);
        bd.putInt("onlineNum", onlineNum);
        bd.putString("startTime", startTime);
        bd.putString("stopTime", stopTime);
        // Wrapping the Bundle in an EventMessage with its EventType is how the receiver tells this
        // room-list row apart from other events that reuse keys such as "roomID".
        EventMessage message = new EventMessage(EventType.SYS_ON_ROOM_ITEM, bd);
        sDispatcher.onSysMsg(message,sListener);
    }

    /**
     * Marks the end of the sequence of OnRoomItem calls. The shared Bundle.EMPTY is sent, so the
     * receiver finds no keys and should act only on the event type.
     */
    public void OnRoomListEnd() {
        MLog.d(TAG, "MM OnRoomListEnd------->");
        EventMessage message = new EventMessage(EventType.SYS_ON_ROOM_ITEM_END, Bundle.EMPTY);
        sDispatcher.onSysMsg(message,sListener);
    }

    /**
     * The event type is the same whether errCode reports success or failure, so a handler must
     * read "errCode" before trusting the room fields.
     */
    public void OnRoomEnter(int errCode, String roomID, String roomName, int roomType, String domain, String activeGrpID, int mode) {
        MLog.i(TAG, "OnRoomEnter() called with: errCode = [" + errCode + "], roomID = [" + roomID + "], roomName = ["+roomName+"]"+ ", roomType = ["+roomType+"]"+","+
                " domain = ["+domain+"], activeGrpID = ["+activeGrpID+"], mode = ["+mode+"]");
        Bundle bd = new Bundle();
        bd.putInt("errCode", errCode);
        bd.putString("roomID", roomID);
        bd.putString("roomName", roomName);
        bd.putInt("roomType",roomType);
        bd.putString("domain", domain);
        bd.putString("activeGrpID", activeGrpID);
        bd.putInt("mode", mode);
        EventMessage message = new EventMessage(EventType.SYS_ON_ROOM_ENTER, bd);
        sDispatcher.onSysMsg(message,sListener);
    }


    /**
     * Carries only the exit result code. Nothing else about the room is included, so the receiver
     * must remember which room it was in.
     */
    public void OnRoomExit(int errCode) {
        MLog.i(TAG, "MM OnRoomExit-------errCode=[ "+errCode+" ]");
        Bundle bd = new Bundle();
        bd.putInt("errCode", errCode);
        EventMessage message = new EventMessage(EventType.SYS_ON_ROOM_EXIT, bd);
        sDispatcher.onSysMsg(message,sListener);
    }

    /**
     * 收到会议邀请
     * @param inviter    邀请者名称
     * @param roomId 会议室ID
     * @param roomName 会议室名称
     * @param password 会议室密码
     * @param inviterId    邀请者ID
     * @param inviterNodeId 地址
     * @param groupId 所属部门ID
     * @param domain 所属域
     * @param bPresider : 是否是临时主持人
     */
    public void OnRoomInvite(String inviter, String roomId,String groupId,String roomName, String password, String domain,String inviterId,String inviterNodeId,boolean bPresider,boolean callInvite) {
        // Keys here keep the parameter names, including "roomId" with a lower-case d, unlike
        // "roomID" in the other room events.
        Bundle bd = new Bundle();
        bd.putString("inviter", inviter);
        bd.putString("roomId", roomId);
        bd.putString("roomName", roomName);
        // An empty password is replaced with the result of MD5.getMD5(""), so the receiver always
        // gets a string in the same form as an encrypted password. A null password throws
        // NullPointerException at length() before anything is dispatched.
        bd.putString("password", password.length()==0?MD5.getMD5(""):password);
        bd.putString("inviterId", inviterId);
        bd.putString("groupId", groupId);
        bd.putString("domain", domain);
        bd.putBoolean("bPresider", bPresider);
        bd.putString("inviterNodeId", inviterNodeId);
        bd.putBoolean("callInvite", callInvite);



        // 日志中不输出密码
        Bundle logBundle = new Bundle(bd);
        // The Bundle copy constructor gives logBundle its own key map, so removing "password" here
        // leaves the dispatched bd untouched.
        logBundle.remove("password");
        MLog.d(TAG, "MM OnRoomInvite------->???"+logBundle.toString());
        // The type given to the constructor is overwritten right below. The final what is
        // U7_2_SYS_ON_ROOM_INVITE while MmsManager.isU7_2P2PCallOrMetting is true, and
        // SYS_ON_ROOM_INVITE otherwise, so the flag must be set before the invite arrives for the
        // right handler to run.
        EventMessage message = new EventMessage(EventType.SYS_ON_ROOM_INVITE, bd);
        if (MmsManager.isU7_2P2PCallOrMetting){
            message.what = EventType.U7_2_SYS_ON_ROOM_INVITE;
        }else {
            message.what = EventType.SYS_ON_ROOM_INVITE;
        }

        sDispatcher.onSysMsg(message,sListener);
    }

    /**
     * 拒绝加入会议消息回调
     * @param roomDoamin  会议域名
     * @param roomID 会议号
     * @param inviteeID    用户ID
     * @param inviteeName    用户名
     */
    public void OnRoomReject(String roomDoamin,String roomID,String inviteeID,String inviteeName) {
        Bundle bd = new Bundle();
        // The key is spelled "roomDoamin", the same as the parameter, so a receiver must use that
        // exact spelling to read the domain.
        bd.putString("roomDoamin", roomDoamin);
        bd.putString("roomID", roomID);
        bd.putString("inviteeID",inviteeID);
        bd.putString("inviteeName",inviteeName);

        MLog.d(TAG, "MM OnRoomReject------->???"+bd.toString());
        EventMessage message = new EventMessage(EventType.SYS_ON_ROOM_REJECT, bd);
        sDispatcher.onSysMsg(message,sListener);
    }

    /**
     * @param gID : 会议id
     * @param memID : 成员ID 机器全局唯一ID
     * @param nodeID : 节点名称 设备ID
     * @param memType : 成员类型
     * @param status : 状态 0-下线，  1-上线, 函数OnCardItem来指示是音频还是视频的上下线情况
     */
    public void OnRoomMemStatus(String gID, String memID, String nodeID, int memType, int status) {
        // The status value is passed through unchanged. Whether it refers to audio or video has to
        // be matched against card data from OnCardItem.
        MLog.d(TAG, "OnRoomMemStatus() called with: "   + "gID = [" + gID + "], memID = [" + memID + "], nodeID = [" + nodeID + "], memType = [" + memType + "], status = [" + status + "]");
        Bundle bd = new Bundle();
        bd.putString("gID", gID);
        bd.putString("memID", memID);
        bd.putString("nodeID", nodeID);
        bd.putInt("memType", memType);
        bd.putInt("status", status);
        EventMessage message = new EventMessage(EventType.SYS_ON_ROOM_MEM_STATUS, bd);
        sDispatcher.onSysMsg(message,sListener);
    }



    /**
     * nLevelid, nOrderid and nCurscrid are stored under "levelid", "orderid" and "curscrid",
     * without the n prefix. Receivers must use these shortened keys. The four screen arrays keep
     * their parameter names.
     */
    public void OnRoomGroupItem(String roomID, String groupID, String groupName, String parentID, int nLevelid, int nOrderid, int nCurscrid, int[] arrScrn1,int[] arrScrn2,int[] arrScrn3,int[] arrScrn4) {
        MLog.d(TAG, "OnRoomGroupItem() called with: "   + "roomID = [" + roomID + "], groupID = [" + groupID + "], groupName = [" + groupName + "], parentID = [" + parentID + "], nLevelid = [" + nLevelid + "], nOrderid = [" + nOrderid + "], nCurscrid = [" + nCurscrid + "], arrScrn1 = [" + Arrays.toString(arrScrn1) + "], arrScrn2 = [" + Arrays.toString(arrScrn2) + "], arrScrn3 = [" + Arrays.toString(arrScrn3) + "], arrScrn4 = [" + Arrays.toString(arrScrn4) + "]");
        Bundle bd = new Bundle();
        bd.putString("roomID", roomID);
        bd.putString("groupID", groupID);
        bd.putString("groupName", groupName);
        bd.putString("parentID", parentID);
        bd.putInt("levelid", nLevelid);
        bd.putInt("orderid", nOrderid);
        bd.putInt("curscrid", nCurscrid);
        bd.putIntArray("arrScrn1", arrScrn1);
        bd.putIntArray("arrScrn2", arrScrn2);
        bd.putIntArray("arrScrn3", arrScrn3);
        bd.putIntArray("arrScrn4", arrScrn4);
        EventMessage message = new EventMessage(EventType.SYS_ON_ROOM_GROUP_ITEM, bd);
        sDispatcher.onSysMsg(message,sListener);
    }



    public void OnRoomMemberItem(String memID, String memName, int memType, String nodeID,String gid, int status, int audCount,int vidCount, String natAddr, String localAddr,  int localPort, String svrAddr,  String svrID, int svrPort) {
        // AvcMMSType.MMS_Member_type.convert is used only to make the log readable. The Bundle
        // carries the raw memType integer.
        MLog.d(TAG, "OnRoomMemberItem() called with: "   + "memID = [" + memID + "], memName = [" + memName + "], memType = [" + memType +", "+ AvcMMSType.MMS_Member_type.convert(memType)+" ], nodeID = [" + nodeID + "], gid = ["+gid+"], status = [" + status + "], audCount = ["+audCount+"], vidCount = ["+vidCount+"], natAddr = [" + natAddr + "], localAddr = [" + localAddr + "], localPort = [" + localPort + "], svrAddr = [" + svrAddr + "], svrID = [" + svrID + "], svrPort = [" + svrPort + "]");

        Bundle bd = new Bundle();
        bd.putString("memID", memID);
        bd.putString("memName", memName);
        bd.putInt("memType", memType);
        bd.putString("nodeID", nodeID);
        bd.putString("gid", gid);
        bd.putInt("status", status);
        bd.putInt("audCount", audCount);
        bd.putInt("vidCount", vidCount);
        bd.putString("natAddr", natAddr);
        bd.putString("localAddr", localAddr);
        bd.putInt("localPort", localPort);
        bd.putString("svrAddr", svrAddr);
        bd.putString("svrID", svrID);
        bd.putInt("svrPort", svrPort);
        EventMessage message = new EventMessage(EventType.SYS_ON_ROOM_MEMBER_ITEM, bd);
        sDispatcher.onSysMsg(message,sListener);

    }

    /**
     * Closes the stream of OnRoomMemberItem calls with the shared empty Bundle, so the receiver
     * can treat the collected members as the complete list.
     */
    public void OnRoomMemberListEnd(){
        MLog.d(TAG, "MM OnRoomMemberListEnd------->???");
        EventMessage message = new EventMessage(EventType.SYS_ON_ROOM_MEMBER_ITEM_END, Bundle.EMPTY);
        sDispatcher.onSysMsg(message,sListener);
    }

    /** 回应会议内容
     * @param head 命令头
     * @param body 内容
     */
    public void OnRoomMsg(String head, String body) {
        // head and body are forwarded as received without parsing, so the handler decides how to
        // interpret the command header.
        MLog.d(TAG, "OnRoomMsg------->???head="+head+", body="+body);
        Bundle bd = new Bundle();
        bd.putString("head", head);
        bd.putString("body", body);
        EventMessage message = new EventMessage(EventType.SYS_ON_ROOM_MSG, bd);
        sDispatcher.onSysMsg(message,sListener);

        }


    /**
     * 会场卡片数据
     * @param memID :终端成员ID 机器全局唯一ID
     * @param index : 卡号
     * @param cardName : 终端名称
     * @param cardType : 终端类型
     * @param chID : 推送通道ID
     * @param chType : 推送通道类型：1-音频，2-视频本地，3-视频屏幕，4-DOC,5-辅视频 6-USB摄像头 7-独立语音
     * @param mcuAddr : 推送内网地址
     * @param mcuID : 推送ID
     * @param mcuPort : 推送端口
     */
    public void OnCardItem(String memID, int index, String cardName, String cardType, String chID, int chType, String mcuAddr, String mcuID, int mcuPort) {
        // One call arrives per card of a member. The card is identified by memID plus index, and
        // chType distinguishes audio from the various video sources.
        MLog.d(TAG, "OnCardItem() called with: "   + "memID = [" + memID + "], index = [" + index + "], cardName = [" + cardName + "], cardType = [" + cardType + "], chID = [" + chID + "], chType = [" + chType + "], mcuAddr = ["+mcuAddr+"], mcuID = [" + mcuID + "], mcuPort = [" + mcuPort + "]");
        Bundle bd = new Bundle();
        bd.putString("memID", memID);
        bd.putInt("index", index);
        bd.putString("cardName", cardName);
        bd.putString("cardType", cardType);
        bd.putString("chID", chID);
        bd.putInt("chType", chType);
        bd.putString("mcuAddr", mcuAddr);
        bd.putString("mcuID", mcuID);
        bd.putInt("mcuPort", mcuPort);
        EventMessage message = new EventMessage(EventType.SYS_ON_ROOM_CARD_ITEM, bd);
        sDispatcher.onSysMsg(message,sListener);

    }

    /*会场终端卡片数据接收结束
     */
    public void OnCardListEnd(){
        MLog.d(TAG, "MM OnCardListEnd------->???");
        // Unlike the other end events, this uses the EventMessage constructor that takes no
        // Bundle, so a receiver must not expect the "method" key that OnU72SetFullScreen adds to
        // the same event type.
        EventMessage message = new EventMessage(EventType.SYS_ON_ROOM_CARD_ITEM_END);
       sDispatcher.onSysMsg(message,sListener);
    }

    /**
     *设置设置大小屏
     * @param userid  管理员ID
     * @param nCardIndex : 卡号
     * @param nScreenID : 屏号（0-4）
     * @param bFullScreen : 是否只全屏（TRUE-全屏，FALSE--小屏）
     */
    public void OnU72SetFullScreen(String userid, int nCardIndex, int nScreenID, boolean bFullScreen) {
        MLog.d(TAG, "OnU72SetFullScreen() called with: "   + "userid = [" + userid + "], nCardIndex = [" + nCardIndex + "], nScreenID = [" + nScreenID + "], bFullScreen = [" + bFullScreen + "]");
        Bundle bd = new Bundle();
        bd.putString("userid", userid);
        bd.putInt("nCardIndex", nCardIndex);
        bd.putInt("nScreenID", nScreenID);
        bd.putBoolean("bFullScreen", bFullScreen);
        // "method" stores an enum ordinal, which depends on the declaration order in EventType.
        // Reordering that enum changes the number receivers compare against.
        bd.putInt("method",EventType.SYS_ON_ROOM_U7_2_SET_FULLSCREEN.ordinal());
        // This message goes out with the SYS_ON_ROOM_CARD_ITEM_END type. A handler of that type
        // sees it only through the "method" entry and the four full-screen keys in the Bundle.
        EventMessage message = new EventMessage(EventType.SYS_ON_ROOM_CARD_ITEM_END, bd);
        sDispatcher.onSysMsg(message,sListener);
    }

    /**设置设置会议全场状态
     * @param roomID 会议号
     * @param groupID 组号
     * @param keyword 关键字
     * @param parameter  扩展参数
     * @param adminID 管理员ID
     */
    public void OnSetMeetingParameter(String roomID, String groupID, String keyword, String parameter, String adminID) {
        MLog.d(TAG, "OnSetMeetingParameter() called with: "   + "roomID = [" + roomID + "], groupID = [" + groupID + "], keyword = [" + keyword + "], parameter = [" + parameter + "], adminID = [" + adminID + "]");
        // All five values are strings, including parameter, so any structure inside keyword or
        // parameter is left for the receiver to parse.
        Bundle bd = new Bundle();
        bd.putString("roomID", roomID);
        bd.putString("groupID", groupID);
        bd.putString("keyword", keyword);
        bd.putString("parameter", parameter);
        bd.putString("adminID", adminID);
        EventMessage message = new EventMessage(EventType.SYS_ON_ROOM_SET_FULLSCREEN, bd);
        sDispatcher.onSysMsg(message,sListener);
    }


    /**设置动态
     * @param memID : 广播会场ID 机器全局唯一ID
     * @param nodeID : 广播会场节点名称 设备ID
     * @param chID : 广播会场推送通道ID
     * @param index : 广播会场的卡号
     * @param chType : 广播会场类型 1-音频，2-视频本地，3-视频屏幕，4-DOC,5-辅视频 6-USB摄像头 7-独立语音
     * @param scrnID : 广播会场的屏选择,发言模板时有效，负数表示都不选中
     * @param winID : 广播会场的屏幕窗口
     * @param natAddr : 广播会场推送的公网地址
     * @param localAddr : 广播会场推送内网地址
     * @param localPort : 广播会场推送的内网端口
     * @param mcuAddr : 交换的内网地址
     * @param mcuID : 交换机ID
     * @param mcuPort : 交换机端口
     *
     */
    public void OnBCCard(String memID, String nodeID, String chID, int index, int chType, int scrnID, int winID, String natAddr, String localAddr, int localPort, String mcuAddr, String mcuID, int mcuPort) {
        // scrnID is passed through as is, including negative values, so the "no screen selected"
        // case reaches the receiver unchanged.
        MLog.d(TAG, "OnBCCard() called with: "   + "memID = [" + memID + "], nodeID = [" + nodeID + "], chID = [" + chID + "], index = [" + index + "], chType = [" + chType + "], scrnID = [" + scrnID + "], winID = [" + winID + "], natAddr = [" + natAddr + "], localAddr = [" + localAddr + "], localPort = [" + localPort + "], mcuAddr = [" + mcuAddr + "], mcuID = [" + mcuID + "], mcuPort = [" + mcuPort + "]");
        Bundle bd = new Bundle();
        bd.putString("memID", memID);
        bd.putString("nodeID", nodeID);
        bd.putString("chID", chID);
        bd.putInt("index", index);
        bd.putInt("chType", chType);
        bd.putInt("scrnID", scrnID);
        bd.putInt("winID", winID);
        bd.putString("natAddr", natAddr);
        bd.putString("localAddr", localAddr);
        bd.putInt("localPort", localPort);
        bd.putString("mcuAddr", mcuAddr);
        bd.putString("mcuID", mcuID);
        bd.putInt("mcuPort", mcuPort);
        EventMessage message = new EventMessage(EventType.SYS_ON_ROOM_BCCARD, bd);
        sDispatcher.onSysMsg(message,sListener);
    }

    /**取消发送
     *
     * @param memID
     * @param index
     * @param chType
     */
    public void OnCCCard(String memID, int index, int chType) {
        // Only memID, index and chType identify the card whose sending stops. These match the
        // fields of an earlier OnBCCard or OnCardItem event.
        MLog.d(TAG, "OnCCCard() called with: "   + "memID = [" + memID + "], index = [" + index + "], chType = [" + chType + "]");
        Bundle bd = new Bundle();
        bd.putString("memID", memID);
        bd.putInt("index", index);
        bd.putInt("chType", chType);
        EventMessage message = new EventMessage(EventType.SYS_ON_ROOM_CCCARD,bd);
        sDispatcher.onSysMsg(message,sListener);
    }

    /**屏幕变换
     *
     * @param prevScreenID
     * @param currScreenID
     */
    public void OnSetCurrentScreenID(int prevScreenID, int currScreenID) {
        // The keys are shortened to "preScrnID" and "curScrnID", which differ from the parameter
        // names.
        MLog.d(TAG, "MM OnSetCurrentScreenID------->preScrnID = "+prevScreenID+"  curScrnID = "+currScreenID);
        Bundle bd = new Bundle();
        bd.putInt("preScrnID", prevScreenID);
        bd.putInt("curScrnID", currScreenID);
        EventMessage message = new EventMessage(EventType.SYS_ON_ROOM_SET_CURSCRN_ID, bd);
        sDispatcher.onSysMsg(message,sListener);
    }

    /**窗口的交换,发言屏交换才有效，修改自己的交换
     *
     * @param sourceScreenID
     * @param sourceWindowID
     * @param targetScreenID
     * @param targetWindowID
     */
    public void OnDragWindow(int sourceScreenID, int sourceWindowID, int targetScreenID, int targetWindowID) {
        // String.format uses the default locale, which affects only how the numbers appear in the
        // log. The Bundle keys are shortened to from/to screen and window IDs.
        MLog.d(TAG, String.format(Locale.getDefault(),"MM OnDragWindow-fromScrn:%d fromWin:%d toScrn:%d toWin:%d???", sourceScreenID, sourceWindowID,targetScreenID,targetWindowID));
        Bundle bd = new Bundle();
        bd.putInt("fromScrnID", sourceScreenID);
        bd.putInt("fromWinID", sourceWindowID);
        bd.putInt("toScrnID", targetScreenID);
        bd.putInt("toWinID", targetWindowID);
        EventMessage message = new EventMessage(EventType.SYS_ON_ROOM_DRAG_WINDOW, bd);
        sDispatcher.onSysMsg(message,sListener);
    }

    /**修改模板
     *
     * @param scrID
     * @param temID
     * @param temType 1主发言屏，2双发言屏，4主席屏，8分组讨论 16互动交谈（和主发言屏类似）
     */
    public void OnSetTemplet(int scrID, int temID, int temType, int temWinNum) {
        // temType is forwarded as the raw integer. Its values are single-bit codes, so no
        // conversion is applied before dispatch.
        MLog.d(TAG, String.format(Locale.getDefault(),"OnSetTemplet:scrID: %d, temID: %d, temType: %d, temWinNum:%d ", scrID, temID, temType, temWinNum));
        Bundle bd = new Bundle();
        bd.putInt("scrID", scrID);
        bd.putInt("temID", temID);
        bd.putInt("temType", temType);
        bd.putInt("temWinNum", temWinNum);
        EventMessage message = new EventMessage(EventType.SYS_ON_ROOM_SET_TEMPLET, bd);
        sDispatcher.onSysMsg(message,sListener);
    }

    public void OnStartHandle(int hid, int total) {
        MLog.d(TAG, "MM OnDispatchStartHandle???");
        Bundle bd = new Bundle();
        bd.putInt("handleid", hid);
        bd.putInt("time", total);
    }

    public void OnStopHandle(int hid, int total, int block) {
        MLog.d(TAG, "MM OnDispatchStopHandle???");
        Bundle bd = new Bundle();
        bd.putInt("handleid", hid);
        // total keeps its name, but block is stored under "count", so receivers read the block
        // value from that key.
        bd.putInt("total", total);
        bd.putInt("count", block);
        EventMessage message = new EventMessage(EventType.SYS_ON_ROOM_STOP_HANDLE, bd);
        sDispatcher.onSysMsg(message,sListener);
    }

    public void OnGetPersonalRoom(String roomID, String grpID, String meettingName, boolean haveFrame, int status){
        // This and the following personal-room, appointment and mobile-channel callbacks write a
        // debug line through android.util.Log instead of MLog and pass nothing to sDispatcher, so
        // no listener sees these events.
        Log.d(TAG, "OnGetPersonalRoom() called with: roomID = [" + roomID + "], grpID = [" + grpID + "], meettingName = [" + meettingName + "], haveFrame = [" + haveFrame + "], status = [" + status + "]");

    }

    public void OnGetPersonalRoomEnd(){
        Log.d(TAG, "OnGetPersonalRoomEnd() called");
    }

    public void OnGetPersonalRoomGroup(String roomID, String pid, String gid, String gname, int levelID, int orderID){
        Log.d(TAG, "OnGetPersonalRoomGroup() called with: roomID = [" + roomID + "], pid = [" + pid + "], gid = [" + gid + "], gname = [" + gname + "], levelID = [" + levelID + "], orderID = [" + orderID + "]");
    }

    public void OnGetPersonalRoomGroupEnd(String roomID){
        Log.d(TAG, "OnGetPersonalRoomGroupEnd() called with: roomID = [" + roomID + "]");
    }

    public void OnGetPersonalRoomMember(String roomID, String grpID, String memID, int memType){
        Log.d(TAG, "OnGetPersonalRoomMember() called with: roomID = [" + roomID + "], grpID = [" + grpID + "], memID = [" + memID + "], memType = [" + memType + "]");

    }

    public void OnGetPersonalRoomMemberEnd(String roomID, String grpID){
        Log.d(TAG, "OnGetPersonalRoomMemberEnd() called with: roomID = [" + roomID + "], grpID = [" + grpID + "]");
    }

    public void OnAddPersonalRoom(String strRoomID, String strGroupID, String strMeetingName, String strOwnerID){
        Log.d(TAG, "OnAddPersonalRoom() called with: strRoomID = [" + strRoomID + "], strGroupID = [" + strGroupID + "], strMeetingName = [" + strMeetingName + "], strOwnerID = [" + strOwnerID + "]");
    }

    public void OnDelPersonalRoom(String strRoomID){
        Log.d(TAG, "OnDelPersonalRoom() called with: strRoomID = [" + strRoomID + "]");
    }

    public void OnRenamePersonalRoom(String strRoomID, String strMeetingName){
        Log.d(TAG, "OnRenamePersonalRoom() called with: strRoomID = [" + strRoomID + "], strMeetingName = [" + strMeetingName + "]");
    }

    public void OnAddPersonalRoomMember(String strRoomID, String strGroupID, String strMemberID, int usMemberType, boolean bSuccessFlag){
        Log.d(TAG, "OnAddPersonalRoomMember() called with: strRoomID = [" + strRoomID + "], strGroupID = [" + strGroupID + "], strMemberID = [" + strMemberID + "], usMemberType = [" + usMemberType + "], bSuccessFlag = [" + bSuccessFlag + "]");
    }

    public void OnSetPersonalRoomMemberType(String strRoomID, String strMemberID, int usMemberType){
        Log.d(TAG, "OnSetPersonalRoomMemberType() called with: strRoomID = [" + strRoomID + "], strMemberID = [" + strMemberID + "], usMemberType = [" + usMemberType + "]");
    }

    public void OnDelPersonalRoomMember(String strRoomID, String strMemberID){
        Log.d(TAG, "OnDelPersonalRoomMember() called with: strRoomID = [" + strRoomID + "], strMemberID = [" + strMemberID + "]");
    }

    public void OnAddPersonalRoomGroup(String roomID, String gid, String gname, String domain){
        Log.d(TAG, "OnAddPersonalRoomGroup() called with: roomID = [" + roomID + "], gid = [" + gid + "], gname = [" + gname + "], domain = [" + domain + "]");
    }

    public void OnAddPersonalRoomGroupEnd(String strRoomID){
        Log.d(TAG, "OnAddPersonalRoomGroupEnd() called with: strRoomID = [" + strRoomID + "]");
    }

    public void OnStopPersonalRoom(String strRoomID){
        Log.d(TAG, "OnStopPersonalRoom() called with: strRoomID = [" + strRoomID + "]");
    }

    public void OnGetAppointRoomOnlineMember(String strRoomID, String strMemberID){
        Log.d(TAG, "OnGetAppointRoomOnlineMember() called with: strRoomID = [" + strRoomID + "], strMemberID = [" + strMemberID + "]");
    }

    public void OnGetAppointRoomOnlineMemberInfo(){
        Log.d(TAG, "OnGetAppointRoomOnlineMemberInfo() called");
    }

    public void OnNotifyPersonalAdminMeetingStart(String strRoomID){
        Log.d(TAG, "OnNotifyPersonalAdminMeetingStart() called with: strRoomID = [" + strRoomID + "]");
    }

    public void OnApplyMobileChannelControl(String applyID, String roomID) {
        Log.d(TAG, "OnApplyMobileChannelControl() called with: applyID = [" + applyID + "], roomID = [" + roomID + "]");
    }

    public void OnHandleApplyMobileChannelControl(String adminID, String roomID, boolean success){
        Log.d(TAG, "OnHandleApplyMobileChannelControl() called with: adminID = [" + adminID + "], roomID = [" + roomID + "], success = [" + success + "]");
    }

    public void OnReleaseMobileChannelControl(String roomID){
        Log.d(TAG, "OnReleaseMobileChannelControl() called with: roomID = [" + roomID + "]");
    }

    /**设置选看模板
     *
     * @param mid 被控终端MID
     * @param gid  被控终端GID
     * @param chid 被控终端ChID
     * @param vset 视频选看设成，0表示不选中，1表示第1个，2表示第2个，3表示第3个，4表示第4个
     * @param aset 音频选看设成，0表示不选中，1表示第1个，2表示第2个，3表示第3个，4表示第4个
     * @param vDevNum 视频选看的设备个数
     * @param vDevIsHD 第几个视频设备是高清
     * @param vDevHasYasuo 第几个视频设备是有压缩
     */
    public void OnRecvAVSetData(String mid, String gid, String chid, int[] vset,int[] aset, int vDevNum,int[] vDevIsHD,int[] vDevHasYasuo){
        // vDevIsHD and vDevHasYasuo appear only in this log line and are not put into the Bundle.
        MLog.d(TAG, "OnRecvAVSetData() called with: " + "mid = [" + mid + "], gid = [" + gid + "], chid = [" + chid + "], vset = [" + Arrays.toString(vset) + "], aset = [" + Arrays.toString(aset) + "], vDevNum = [" + vDevNum + "], vDevIsHD = [" + Arrays.toString(vDevIsHD) + "], vDevHasYasuo = [" + Arrays.toString(vDevHasYasuo) + "]");
        Bundle bd = new Bundle();
        // The keys are renamed to "memid", "grpid", "videoSet", "audioSet" and "videoDevNum".
        // "cardIndex" gets a fixed value rather than one of the parameters.
        bd.putString("memid",mid);
        bd.putString("grpid",gid);
        bd.putString("chid",chid);
        bd.putInt("cardIndex", 48);
        bd.putIntArray("videoSet",vset);
        bd.putIntArray("audioSet",aset);
        bd.putInt("videoDevNum",vDevNum);
        EventMessage message = new EventMessage(EventType.SYS_ON_RECV_AV_SET, bd);
        sDispatcher.onSysMsg(message,sListener);

    }

    public void OnUserData(String data) {
        MLog.d(TAG, "OnUserData() called with: data = [" + data + "]");
        Bundle bd = new Bundle();
        // The raw string is stored under "cmdItem", not "data", and is left unparsed for the
        // handler.
        bd.putString("cmdItem", data);
        EventMessage message = new EventMessage(EventType.SYS_ON_USER_DATA, bd);
        sDispatcher.onSysMsg(message,sListener);
    }


    public void OnActiveTemporaryRoom(int nErrorCode){
        // This and the temporary group and member callbacks below only log through MLog and
        // dispatch no event.
        MLog.d(TAG, "OnActiveTemporaryRoom() called with: nErrorCode = [" + nErrorCode + "]");
    }

    public void OnTempGroupItem(String domain, String  roomId, String groupId, String groupName, boolean isDefault){
        MLog.d(TAG, "OnTempGroupItem() called with: domain = [" + domain + "], roomId = [" + roomId + "], groupId = [" + groupId + "], groupName = [" + groupName + "], isDefault = [" + isDefault + "]");
    }

    public void OnTempGroupUpdateName(String domain, String  roomId, String groupId, String groupName){
        MLog.d(TAG, "OnTempGroupUpdateName() called with: domain = [" + domain + "], roomId = [" + roomId + "], groupId = [" + groupId + "], groupName = [" + groupName + "]");
    }

    public void  OnTempGroupDelete(String domain, String  roomId, String groupId){
        MLog.d(TAG, "OnTempGroupDelete() called with: domain = [" + domain + "], roomId = [" + roomId + "], groupId = [" + groupId + "]");
    }

    public void OnTempMemberItem(String domain, String  roomId, String groupId, String memberId, String memberName){
        MLog.d(TAG, "OnTempMemberItem() called with: domain = [" + domain + "], roomId = [" + roomId + "], groupId = [" + groupId + "], memberId = [" + memberId + "], memberName = [" + memberName + "]");
    }

    public void OnTempMemberDelete(String domain, String  roomId, String groupId, String memberId){
        MLog.d(TAG, "OnTempMemberDelete() called with: domain = [" + domain + "], roomId = [" + roomId + "], groupId = [" + groupId + "], memberId = [" + memberId + "]");
    }

    public void OnU7NTellFullScreen(int cardIndex) {
        MLog.d(TAG, "OnU7NTellFullScreen() called with: cardIndex = [" + cardIndex + "]");
        Bundle bd = new Bundle();
        // Only the card index is sent. The receiver has to resolve which card it refers to from
        // its own card list.
        bd.putInt("cardIndex", cardIndex);
        EventMessage message = new EventMessage(EventType.SYS_ON_ROOM_U7_TELL_FULLSCREEN, bd);
        sDispatcher.onSysMsg(message,sListener);

    }

    public void OnU7NChangeCardName(int cardIndex, String jcardname) {
        MLog.d(TAG, "OnU7NChangeCardName() called with: cardIndex = [" + cardIndex + "], jcardname = [" + jcardname + "]");
        Bundle bd = new Bundle();
        // "cardName" holds the requested new name for the card at cardIndex, under the same key
        // that OnSetCardName uses.
        bd.putInt("cardIndex", cardIndex);
        bd.putString("cardName", jcardname);
        EventMessage message = new EventMessage(EventType.SYS_ON_ROOM_REQUEST_CHANGE_CARD_NAME, bd);
        sDispatcher.onSysMsg(message,sListener);
    }

    public void OnSetCardName(String groupid, String memid, int nCardIndex, String cardname) {
        MLog.d(TAG, "OnSetCardName() called with: groupid = [" + groupid + "], memid = [" + memid + "], nCardIndex = [" + nCardIndex + "], cardname = [" + cardname + "]");
        Bundle bd = new Bundle();
        // groupid and memid are stored under "groupId" and "memberId", so a receiver can handle
        // this event with the same key names as other events that use those spellings.
        bd.putString("groupId", groupid);
        bd.putString("memberId", memid);
        bd.putInt("cardIndex", nCardIndex);
        bd.putString("cardName", cardname);
        EventMessage message = new EventMessage(EventType.SYS_ON_ROOM_CARD_NAME_CHANGE, bd);
        sDispatcher.onSysMsg(message,sListener);
    }

    /**
     * 获取到会议邀请码
     */
    public void OnGetDigInvitaCode(String roomId,int code){
        MLog.d(TAG, "OnGetDigInvitaCode() called with: roomId = [" + roomId + "], code = [" + code + "]");
        Bundle bd = new Bundle();
        // Besides the room and the code, the Bundle carries "type" set to the ordinal of SYS_MSG.
        // That number shifts if EventType's declaration order changes.
        bd.putInt("type",EventType.SYS_MSG.ordinal());
        bd.putString("roomId",roomId);
        bd.putInt("code",code);
        EventMessage msg = new EventMessage(EventType.ON_MEETING_INVITE_CODE, bd);
        sDispatcher.onSysMsg(msg,sListener);
    }



    /**
     * 获取到是否是临时主持人
     * @param memberID : 用户id
     * @param  isPresider:是否是临时主持人
     */
    public void  OnSetTempPresider(String memberID,boolean isPresider){
        MLog.d(TAG, "OnSetTempPresider() called with: memberID = [" + memberID + "], isPresider = [" + isPresider + "]");
        // The flag is stored as a boolean under "isPresider" next to the affected member's ID, so
        // one event covers both granting and removing the temporary presider role.
        Bundle bd = new Bundle();
        bd.putString("memberID", memberID);
        bd.putBoolean("isPresider", isPresider);
        EventMessage msg = new EventMessage(EventType.ON_SET_TEMP_PRESIDER, bd);
        sDispatcher.onSysMsg(msg,sListener);
    }


}
