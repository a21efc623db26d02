/*
 * Turns callbacks that arrive by method name (kept under shrinking by @Keep) into EventMessage
 * objects for the app's handlers. Most callbacks log their arguments, copy them into a Bundle
 * under fixed string keys and pair that Bundle with an EventType. They then pass the message and
 * the static listener to the shared sDispatcher inherited from NetworkEvent. Connection states go
 * to onNetStatus; user data, server lists, P2P audio calls and pushed video go to onSysMsg;
 * broadcast audio and play status go to onMonMsg; U7N call control goes to onImsMsg.
 * NetworkEvent.setDispatcher must run before the first dispatching callback, because sDispatcher
 * is used without a null check.
 */
package org.fenvifen.jni;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.util.Log;

import com.fenvifen.avconsdk.api.jni.event.CommEventHandler;
import com.fenvifen.avconsdk.util.MLog;
import com.fenvifen.items.EventMessage;

import java.util.Arrays;

/**
 * One shared instance is obtained through the(), while the listener is held in a static field, so
 * every instance reports to the same handler.
 */
public class NetworkCommEvent extends NetworkEvent {

    /**
     * Null until setListener runs; it is passed unchanged into every dispatcher call below, so the
     * dispatcher receives whatever handler is current at the moment of the event.
     */
    private static CommEventHandler sListener;
    /**
     * Holds the instance built on the first call to the(); it is never reset afterwards.
     */
    private static NetworkCommEvent mEvent;

    /**
     * Lazily creates the instance on first use and returns the same object on every later call,
     * with no locking around the null check.
     */
    public static NetworkCommEvent the() {
        if (mEvent == null) {
            mEvent = new NetworkCommEvent();
        }
        return mEvent;
    }

    // event handler
    public static void setListener(CommEventHandler listener) {
        // Replaces any earlier handler; only events dispatched after this call reach the new one,
        // and passing null clears it.
        sListener = listener;
    }

    // event handler
    public static CommEventHandler getListener() {
        return sListener;
    }


    // 正在连接媒体服务器
    @Keep
    public void OnServerConnecting() {
        MLog.d(TAG, "OnServerConnecting");
        // Bundle.EMPTY is used for events that carry no arguments, so handlers should expect no
        // keys on NET_ON_CONNECTING.
        EventMessage message = new EventMessage(EventType.NET_ON_CONNECTING, android.os.Bundle.EMPTY);
        sDispatcher.onNetStatus(message, sListener);
    }

    // 重连成功
    @Keep
    public void OnServerReconnected() {
        MLog.d(TAG, "OnServerReconnected");
        Bundle bd = new Bundle();
        // A new empty Bundle is used here instead of Bundle.EMPTY; either way the message carries
        // no data.
        EventMessage message = new EventMessage(EventType.NET_ON_RECONNECTED, bd);
        sDispatcher.onNetStatus(message, sListener);
    }

    // 媒体连接不可用
    @Keep
    public void OnServerBusy() {
        MLog.d(TAG, "OnServerBusy");
        EventMessage message = new EventMessage(EventType.NET_ON_BUSY, android.os.Bundle.EMPTY);
        sDispatcher.onNetStatus(message, sListener);
    }

    // 媒体连接失败
    @Keep
    public void OnServerFailed() {
        MLog.d(TAG, "OnServerFailed");
        EventMessage message = new EventMessage(EventType.NET_ON_FAILED, android.os.Bundle.EMPTY);
        sDispatcher.onNetStatus(message, sListener);
    }

    // 媒体已连接
    @Keep
    public void OnServerConnected() {
        MLog.d(TAG, "OnServerConnected");
        EventMessage message = new EventMessage(EventType.NET_ON_CONNECTED, android.os.Bundle.EMPTY);
        sDispatcher.onNetStatus(message, sListener);
    }

    // 媒体连接断开
    @Keep
    public void OnServerDisconnected(int errCode, String domain) {
        MLog.d(TAG, "OnServerDisconnected() called with: " + "errCode = [" + errCode + "], domain = [" + domain + "]");
        Bundle bd = new Bundle();
        // Handlers read the values back by these exact keys ("errCode", "domain"), so renaming a
        // key breaks every consumer of NET_ON_DISCONNECTED.
        bd.putInt("errCode", errCode);
        bd.putString("domain", domain);
        EventMessage message = new EventMessage(EventType.NET_ON_DISCONNECTED, bd);
        sDispatcher.onNetStatus(message, sListener);
    }

 // 用户数据通知
    @Keep
    public void OnUserData(String data) {
        MLog.d(TAG, "OnUserData------->"+data);
        Bundle bd = new Bundle();
        // The raw string goes under "cmdItem", the same key NetworkDEVEvent.OnDevData uses for its
        // payload.
        bd.putString("cmdItem", data);
        EventMessage message = new EventMessage(EventType.SYS_ON_USER_DATA, bd);
        sDispatcher.onSysMsg(message, sListener);
    }

   // 服务器列表项
    @Keep
    public void OnSvrItem(String svrIp, String svrName, String mcuId, int connects, int activity) {
        // Carries one server entry per call; a handler that builds a list collects SYS_ON_SVR_ITEM
        // messages until OnSvrItemEnd sends SYS_ON_SVR_ITEM_END.
        Bundle bd = new Bundle();
        MLog.d(TAG, "OnSvrItem------->"+svrIp);
        bd.putString("svrIp", svrIp);
        bd.putString("svrName", svrName);
        bd.putString("mcuId", mcuId);
        bd.putInt("connects", connects);
        bd.putInt("activity", activity);
        EventMessage message = new EventMessage(EventType.SYS_ON_SVR_ITEM, bd);
        sDispatcher.onSysMsg(message, sListener);
    }

    // 服务器列表结束
    @Keep
    public void OnSvrItemEnd() {
        MLog.d(TAG, "OnSvrItemEnd------->");
        // Carries no payload; the event type alone marks the end of the server list sent through
        // OnSvrItem.
        EventMessage message = new EventMessage(EventType.SYS_ON_SVR_ITEM_END, android.os.Bundle.EMPTY);
        sDispatcher.onSysMsg(message, sListener);
    }

    // 广播音频接收开始
    @Keep
    public void OnP2PAudioStart(String data, int status) {
        MLog.d(TAG, "OnP2PAudioStart() called with: data = [" + data + "], status = [" + status + "]");
        Bundle bd = new Bundle();
        bd.putString("data", data);
        bd.putInt("status", status);
        EventMessage message = new EventMessage(EventType.MON_ON_AUDIO_START, bd);
        sDispatcher.onMonMsg(message, sListener);
    }

    // 广播音频接收断开
    @Keep
    public void OnP2PAudioStop(String data) {
        MLog.d(TAG, "OnP2PAudioStop() called with: data = [" + data + "]");
        Bundle bd = new Bundle();
        bd.putString("data", data);
        EventMessage message = new EventMessage(EventType.MON_ON_AUDIO_STOP, bd);
        sDispatcher.onMonMsg(message, sListener);
    }

    // 广播音频切换接收
    @Keep
    public void OnP2PAudioChange(String data) {
        MLog.d(TAG, "OnP2PAudioChange() called with: data = [" + data + "]");
        Bundle bd = new Bundle();
        bd.putString("data", data);
        EventMessage message = new EventMessage(EventType.MON_ON_AUDIO_CHANGE, bd);
        sDispatcher.onMonMsg(message, sListener);
    }

    // MPS解码能力上报
    @Keep
    public void OnRecvMpsAVSetData(int[] vset, int[] aset) {
        // Arrays.toString prints "null" for a null array, so logging cannot throw even when either
        // set is absent.
        MLog.d(TAG, "OnRecvMpsAVSetData() called with: " + "vset = [" + Arrays.toString(vset) + "], aset = [" + Arrays.toString(aset) + "]");
        Bundle bd = new Bundle();
        // Only videoSet and audioSet come from the arguments; memId, cardIndex and videoDevNum are
        // fixed values written the same way on every call.
        bd.putString("memId", "3GC");
        bd.putInt("cardIndex", 50);
        bd.putIntArray("videoSet", vset);
        bd.putIntArray("audioSet", aset);
        bd.putInt("videoDevNum", 1);
        EventMessage message = new EventMessage(EventType.SYS_ON_RECV_MPS_AV_SET, bd);
        sDispatcher.onSysMsg(message, sListener);
    }

    // 媒体播放状态通知
    @SuppressLint("DefaultLocale")
    @Keep
    public void OnMediaPlayStatus(int tag, int status) {
        MLog.d(TAG, "OnMediaPlayStatus------->tag=" + tag + ",status=" + status);
        // The width and height are read from AvcComm for the same tag and used only in the log
        // line below; the Bundle carries just tag and status.
        int width = AvcComm.GetVideoWidth(tag);
        int height = AvcComm.GetVideoHeight(tag);
        // String.format with the default locale is what the DefaultLocale lint suppression above
        // covers.
        MLog.i(TAG,String.format("OnMediaPlayStatus------->tag=%d,status=%d, width=%d height=%d",tag,status, width, height));

        Bundle bd = new Bundle();
        bd.putInt("tag", tag);
        bd.putInt("status", status);

        EventMessage message = new EventMessage(EventType.SYS_ON_MEDIARECEVER_STATUS, bd);
        // Sent through onMonMsg, not onSysMsg, even though the event type has the SYS_ prefix, so
        // handlers must listen on the monitor channel for it.
        sDispatcher.onMonMsg(message, sListener);
    }

    // 多点呼叫、呼叫控制
    @Keep
    public void OnU7NCallRequest(String jFNodeID, String jFUserID, String jFUserName, int nCallID) {
        Log.d(TAG,
                "OnU7NCallRequest() called with: jFNodeID = [" + jFNodeID + "], jFUserID = [" + jFUserID + "], jFUserName = [" + jFUserName + "], nCallID = [" + nCallID + "]");
    }

    // 多点呼叫、呼叫控制
    @Keep
    public void OnU7NCallProcess(String jFNodeID, String jFUserID, String jOrgID, String jDptID, String jFUserName,
                                 boolean bAgree, String jReason, int nCallID, int lUserData) {
        Log.d(TAG,
                "OnU7NCallProcess() called with: jFNodeID = [" + jFNodeID + "], jFUserID = [" + jFUserID + "], jOrgID = [" + jOrgID + "], jDptID = [" + jDptID + "], jFUserName = ["
                        + jFUserName + "], bAgree = [" + bAgree + "], jReason = [" + jReason + "], nCallID = [" + nCallID + "]");
        // The same user id is stored twice, under "userId" and "memID", and the reason text is
        // stored under "data", so handlers can read it by either name.
        Bundle bd = new Bundle();
            bd.putString("nodeId", jFNodeID);
            bd.putString("userId", jFUserID);
            bd.putString("jOrgID", jOrgID);
            bd.putString("jDptID", jDptID);
            bd.putString("jFUserName", jFUserName);
            bd.putBoolean("bAgree", bAgree);
            bd.putString("data", jReason);
            bd.putString("memID", jFUserID);
            bd.putInt("nCallID", nCallID);
            // lUserData is packed here but left out of the log line above.
            bd.putInt("lUserData", lUserData);
        EventMessage message = new EventMessage(EventType.U7_2_ON_PROCESS_CALL, bd);
        sDispatcher.onImsMsg(message, sListener);
    }

    // 多点呼叫、呼叫控制
    @Keep
    public void OnU7NCallHangup(String jFNodeID, String jFUserID, String jFUserName, int nCallID, int lUserData) {
        MLog.d(TAG,
                "OnU7NCallHangup() called with: jFNodeID = [" + jFNodeID + "], jFUserID = [" + jFUserID + "], jFUserName = [" + jFUserName + "], nCallID = [" + nCallID + "], lUserData = ["
                        + lUserData + "]");
        // These keys keep the parameter names (jFNodeID, jFUserID), unlike OnU7NCallProcess, which
        // uses nodeId/userId; each handler must use the keys of its own event.
        Bundle bd = new Bundle();
            bd.putString("jFNodeID", jFNodeID);
            bd.putString("jFUserID", jFUserID);
            bd.putString("jFUserName", jFUserName);
            bd.putInt("nCallID", nCallID);
            bd.putInt("lUserData", lUserData);

        EventMessage message = new EventMessage(EventType.U7_2_NCALL_HANGUP, bd);
        sDispatcher.onImsMsg(message, sListener);
    }

    // 检查P2P链路是否连接
    @Keep
    public void OnU7NCheckP2PConnect(String jFNodeID, String jFUserID, String jFUserName) {
        MLog.d(TAG,
                "OnU7NCheckP2PConnect() called with: jFNodeID = [" + jFNodeID + "], jFUserID = [" + jFUserID + "], jFUserName = [" + jFUserName + "]");
        // Only the identity of the remote peer is sent; the handler receives
        // U7_2_CHECK_P2P_CONNECT and decides how to check the link.
        Bundle bd = new Bundle();
            bd.putString("jFNodeID", jFNodeID);
            bd.putString("jFUserID", jFUserID);
            bd.putString("jFUserName", jFUserName);

        EventMessage message = new EventMessage(EventType.U7_2_CHECK_P2P_CONNECT, bd);
        sDispatcher.onImsMsg(message, sListener);
    }

    /**
     * This overload differs from the four-argument OnU7NCallRequest by its signature; only this
     * one builds a message and dispatches ON_U7N_CALL_REQUEST with lUserData and data.
     */
    @Keep
    public void OnU7NCallRequest(String jFNodeID,
                                 String jFUserID,
                                 String jFUserName,
                                 int nCallID,
                                 int lUserData,
                                 String data )
    {Log.d(TAG,
            "OnU7NCallRequest() called with: jFNodeID = [" + jFNodeID + "], jFUserID = [" + jFUserID + "], jFUserName = [" + jFUserName + "], nCallID = ["
                    + nCallID + "]");

        Bundle bd = new Bundle();
            bd.putString("jFNodeID", jFNodeID);
            bd.putString("jFUserID", jFUserID);
            bd.putString("jFUserName", jFUserName);
            bd.putInt("nCallID", nCallID);
            bd.putInt("lUserData", lUserData);
            bd.putString("data",data );
        // The log line above omits lUserData and data, but both are in the Bundle sent here.
        EventMessage message = new EventMessage(EventType.ON_U7N_CALL_REQUEST, bd);
        sDispatcher.onImsMsg(message, sListener);


    }

    @Keep
    public void OnU7NP2PConnected(String jFNodeID,
                                  String jFUserID,
                                  String jFUserName )
    {

        MLog.d(TAG,
                "OnU7NP2PConnected() called with: jFNodeID = [" + jFNodeID + "], jFUserID = [" + jFUserID + "], jFUserName = [" + jFUserName + "]");
        // The keys match OnU7NCheckP2PConnect, so one handler can read either event the same way.
        Bundle bd = new Bundle();
            bd.putString("jFNodeID", jFNodeID);
            bd.putString("jFUserID", jFUserID);
            bd.putString("jFUserName", jFUserName);

        // Dispatched to the IMS channel as U7_2_ANSWER_P2P_CONNECTED.
        EventMessage message = new EventMessage(EventType.U7_2_ANSWER_P2P_CONNECTED, bd);
        sDispatcher.onImsMsg(message, sListener);

    }



    @Keep
    public void OnP2PAudioCalling(String devId, String data, String audioID, String nataddr, int natPort, String localaddr, int localport, String mcuid, String mcuaddr, int mcuport, String fromID, String fromNodeid)
    {
        MLog.d(TAG,"OnP2PAudioCalling() called with: devId = [" + devId + "], data = [" + data + "], audioID = [" + audioID + "], nataddr = [" + nataddr + "], natPort = [" + natPort + "], localaddr = [" + localaddr + "], localport = [" + localport + "], mcuid = [" + mcuid + "], mcuaddr = [" + mcuaddr + "], mcuport = [" + mcuport + "], fromID = [" + fromID + "], fromNodeid = [" + fromNodeid + "]");
        // Each argument is stored under a key equal to its parameter name, with the three ports as
        // ints, so the handler gets both NAT and LAN endpoints plus the MCU address for the call.
        Bundle bd = new Bundle();
            bd.putString("devId", devId);
            bd.putString("data", data);
            bd.putString("audioID", audioID);
            bd.putString("nataddr", nataddr);
            bd.putInt("natPort", natPort);
            bd.putString("localaddr", localaddr);
            bd.putInt("localport", localport);
            bd.putString("mcuid", mcuid);
            bd.putString("mcuaddr", mcuaddr);
            bd.putInt("mcuport", mcuport);
            bd.putString("fromID", fromID);
            bd.putString("fromNodeid", fromNodeid);
        EventMessage message = new EventMessage(EventType.ON_P2P_AUDIO_CALLING, bd);
        // Goes to onSysMsg, as does OnP2PAudioEndCall, while the broadcast audio start, stop and
        // change events go to onMonMsg.
        sDispatcher.onSysMsg(message, sListener);
    }

    @Keep
    public void OnP2PAudioEndCall(String userId)
    {
        MLog.d(TAG,"OnP2PAudioEndCall() called with: userId = [" + userId + "]");
        Bundle bd = new Bundle();
            // The key is "userID" with a capital ID, while the parameter is userId; handlers must
            // use the key spelled exactly this way.
            bd.putString("userID", userId);
        EventMessage message = new EventMessage(EventType.ON_P2P_AUDIO_END_CALL, bd);
        sDispatcher.onSysMsg(message, sListener);
    }

    // 接收视频数据回调
    public void OnPushVideoData(int tag, byte[] data, int length){
        // Concatenating the byte array logs its type and identity hash, not its contents, so this
        // line stays short whatever the frame size.
        MLog.d(TAG,"OnPushVideoData() called with: tag = [" + tag + "], data = [" + data + "], length = [" + length + "]");
        Bundle bd = new Bundle();
            bd.putInt("tag", tag);
            bd.putByteArray("data", data);
            // The byte count travels beside the array so the handler knows how many bytes to read.
            bd.putInt("length", length);
        EventMessage message = new EventMessage(EventType.MEDIA_ON_PUSH_DATA, bd);
        sDispatcher.onSysMsg(message, sListener);
    }

    public void OnChangeMediaPlayInfo(int nIndex,//通道号
                                  int nErr,//错误类型
                                  String jPeerNodeID,//节点ID
                                  String jPeerNATIP,//NAT地址
                                  int nPeerNATPort,//NAT端口
                                  String jPeerLocalIP,//局域网地址
                                  int nPeerLocalPort,//局域网端口
                                  String jMcuID,
                                  String jMcuAddr,
                                  int nPeerMCUPort,//MCU端口
                                  String jAChID,//音频通道ID
                                  String jVChID,//视频通道ID
                                  boolean bRoom)
        {
            MLog.d(TAG,
                    "OnChangeMediaPlayInfo() called with: nIndex = [" + nIndex + "], nErr = [" + nErr+ "], jPeerNodeID = [" + jPeerNodeID + "], jPeerNATIP = [" + jPeerNATIP + "], nPeerNATPort = [" + nPeerNATPort + "]" +
                            ", jPeerLocalIP = [" + jPeerLocalIP + "], nPeerLocalPort = [" + nPeerLocalPort + "], jMcuID = [" + jMcuID + "], jMcuAddr = [" + jMcuAddr  + "]" +
                            ", nPeerMCUPort = [" + nPeerMCUPort + "], jAChID = [" + jAChID + "], jVChID = [" + jVChID + "], bRoom = [" + bRoom + "]");

            // The keys repeat the parameter names exactly, including the j and n prefixes.
            Bundle bd = new Bundle();
                bd.putInt("nIndex", nIndex);
                bd.putInt("nErr", nErr);
                bd.putString("jPeerNodeID", jPeerNodeID);
                bd.putString("jPeerNATIP", jPeerNATIP);
                bd.putInt("nPeerNATPort", nPeerNATPort);
                bd.putString("jPeerLocalIP", jPeerLocalIP);
                bd.putInt("nPeerLocalPort", nPeerLocalPort);
                bd.putString("jMcuID", jMcuID);
                bd.putString("jMcuAddr", jMcuAddr);
                bd.putInt("nPeerMCUPort", nPeerMCUPort);
                bd.putString("jAChID", jAChID);
                bd.putString("jVChID", jVChID);
                bd.putBoolean("bRoom", bRoom);
        }
}
