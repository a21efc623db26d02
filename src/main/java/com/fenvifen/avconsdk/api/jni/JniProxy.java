/*
 * Exposes the static native entry points of AvcComm through one shared object, covering
 * connection, login, rooms, media send and receive, screen layout, audio levels and device
 * control. Most methods write a log line and then pass their arguments straight to the matching
 * AvcComm call, returning whatever that call returns. Many methods append an empty string to each
 * String argument first, so a null there reaches the native side as the text "null" rather than a
 * null reference. The class holds no state besides its eagerly built instance, and
 * openMediaReceiver is the one method that chains several native calls.
 */
package com.fenvifen.avconsdk.api.jni;

import android.content.Context;
import android.text.TextUtils;

import com.fenvifen.avconsdk.data.bean.PTZControl;
import com.fenvifen.avconsdk.util.MLog;

import java.util.Arrays;
import java.util.Locale;

import org.fenvifen.jni.AvcComm;
import org.zalrefen.jni.ZWidgetMgr;

/**
 * The private constructor and the eagerly built static instance mean exactly one JniProxy exists,
 * created at class initialization.
 */
public class JniProxy {
    private static final String TAG = "JniProxy";

    /**
     * Built during class initialization, so getInstance never returns null and needs no locking.
     */
    private static JniProxy sJniProxy = new JniProxy();

    private JniProxy() {
    }

    public static JniProxy getInstance() {
        return sJniProxy;
    }

    /**
     * Hands native code the application context obtained from appContext rather than appContext
     * itself, so a passed Activity is not the object kept there. A null appContext throws
     * NullPointerException before AvcComm.Start runs. This method writes no log line.
     */
    public void start(ZWidgetMgr mgr, Context appContext, String pkgName, int sdk, boolean useGL2) {
        AvcComm.Start(mgr, appContext.getApplicationContext(), pkgName + "", sdk, useGL2);
    }

    /**
     * The six set...Event methods each register one callback object with the native layer; the
     * Object parameter means the compiler does not check what kind of listener is passed.
     */
    public void setSysEvent(Object sysEvent) {
        AvcComm.SetSysEvent(sysEvent);
    }

    public void setImsEvent(Object imsEvent) {
        AvcComm.SetImsEvent(imsEvent);
    }

    public void setMmsEvent(Object mmsEvent) {
        AvcComm.SetMmsEvent(mmsEvent);
    }

    public void setMonEvent(Object mmsEvent) {
        AvcComm.SetMonEvent(mmsEvent);
    }

    public void setNDSEvent(Object ndsEvent) {
        AvcComm.SetNDSEvent(ndsEvent);
    }

    public void setAvcEvent(Object avcEvent) {
        AvcComm.SetAvcEvent(avcEvent);
    }

    /**
     * The port goes through as an int with no range check here; for example, 70000 reaches
     * AvcComm.Connect unchanged.
     */
    public void connect(String serveraddr, int serverport) {
        MLog.d(TAG, "connect() called with: serveraddr = [" + serveraddr + "], serverport = [" + serverport + "]");
        AvcComm.Connect(serveraddr + "", serverport);
    }

    public void disconnect() {
        MLog.d(TAG, "disconnect() called");
        AvcComm.Disconnect();
    }

    public void login(String userid, String password, String status, String authkey, String identifyId) {
        // Password and auth key are written to the log as *** while user id, status and identity
        // id appear in clear text.
        MLog.d(TAG, "login() called with: userid = [" + userid + "], password = [***], status = [" + status + "], authkey = [***], identifyId = [" + identifyId + "]");
        AvcComm.Login(userid + "", password + "", status + "", authkey + "", identifyId + "");
    }

    /**
     * Takes the same arguments and masks the same two fields as login, but forwards to
     * AvcComm.LoginByChineseName.
     */
    public void loginByUserName(String userid, String password, String status, String authkey, String identifyId) {
        MLog.d(TAG, "loginByUserName() called with: userid = [" + userid + "], password = [***], status = [" + status + "], authkey = [***], identifyId = [" + identifyId + "]");
        AvcComm.LoginByChineseName(userid + "", password + "", status + "", authkey + "", identifyId + "");
    }

    public void logout(String userId) {
        MLog.d(TAG, "logout() called with: userId = [" + userId + "]");
        AvcComm.Logout(userId + "");
    }

    /**
     * Only pwd is masked; device id, name and serial are logged as given.
     */
    public void devLogin(String devId, String pwd, String devName, String devSerial) {
        MLog.d(TAG, "devLogin() called with: devId = [" + devId + "], pwd = [***], devName = [" + devName + "], devSerial = [" + devSerial + "]");
        AvcComm.DevLogin(devId + "", pwd + "", devName + "", devSerial + "");
    }

    public void devLogout() {
        MLog.d(TAG, "logout() called");
        AvcComm.DevLogout();
    }

    public void setVideoProtocol(String protocol) {
        MLog.d(TAG, "setVideoProtocol() called with: protocol = [" + protocol + "]");
        AvcComm.SetVideoProtocol(protocol + "");
    }

    public void setAudioProtocol(String protocol) {
        MLog.d(TAG, "setAudioProtocol() called with: protocol = [" + protocol + "]");
        AvcComm.SetAudioProtocol(protocol + "");
    }

    public void setUseMcu(boolean useMcu) {
        MLog.d(TAG, "setUseMcu() called with: useMcu = [" + useMcu + "]");
        AvcComm.SetUseMcu(useMcu);
    }

    public void setStatus(String status) {
        MLog.d(TAG, "setStatus() called with: status = [" + status + "]");
        AvcComm.SetStatus(status + "");
    }

    public void getImage(String userId) {
        MLog.d(TAG, "getImage() called with: userId = [" + userId + "]");
        AvcComm.GetImage(userId + "");
    }

    /**
     * Both room-entry methods share AvcComm.EnterRoom: this one fills the four strings and passes
     * 0 as the final code argument.
     */
    public void enterRoom(String domain, String roomId, String pwd, String inviteeGroupID, boolean isPresider) {
        MLog.d(TAG, "enterRoom() called with: domain = [" + domain + "], roomId = [" + roomId + "], pwd = [***], inviteeGroupID = [" + inviteeGroupID + "], isPresider = [" + isPresider + "]");
        AvcComm.EnterRoom(domain + "", roomId + "", pwd + "", inviteeGroupID + "", isPresider, 0);
    }

    /**
     * Sends empty strings for domain, room, password and group, and puts the code in the last
     * slot, e.g. (123456, false) forwards ("", "", "", "", false, 123456).
     */
    public void enterRoomByDigcode(int digcode, boolean isPresider) {
        MLog.d(TAG, "enterRoomByInviteCode() called with: digcode = [" + digcode + "], isPresider = [" + isPresider + "]");
        AvcComm.EnterRoom("", "", "", "", isPresider, digcode);
    }

    public void exitRoom(String domain, String roomId, boolean allExit) {
        MLog.d(TAG, "exitRoom() called with: domain = [" + domain + "], roomId = [" + roomId + "], allExit = [" + allExit + "]");
        AvcComm.ExitRoom(domain + "", roomId + "", allExit);
    }

    /**
     * Forwards to BCCard with screen, window and file path; the matching closeBroadcast takes only
     * memberID, cardIndex and chType.
     */
    public void openBroadcast(String memberID, int cardIndex, int chType, int scrnID, int winID, String filePath) {
        MLog.d(TAG, "openBroadcast() called with: memberID = [" + memberID + "], cardIndex = [" + cardIndex + "], chType = [" + chType + "], scrnID = [" + scrnID + "], winID = [" + winID + "], filePath = [" + filePath + "]");
        AvcComm.BCCard(memberID + "", cardIndex, chType, scrnID, winID, filePath + "");
    }

    public void closeBroadcast(String memberID, int cardIndex, int chType) {
        MLog.d(TAG, "closeBroadcast() called with: memberID = [" + memberID + "], cardIndex = [" + cardIndex + "], chType = [" + chType + "]");
        AvcComm.CCCard(memberID + "", cardIndex, chType);
    }

    public void start3GC() {
        MLog.d(TAG, "start3GC() called");
        AvcComm.Start3GC();
    }

    /**
     * cardIndex is forwarded to AvcComm.OpenMediaSender but is not included in the log line.
     */
    public void openMediaSender(boolean hardCodec, int w, int h, int fps, int bitrate, int cardIndex) {
        MLog.i(TAG, "openMediaSender() called with: hardCodec = [" + hardCodec + "], w = [" + w + "], h = [" + h + "], fps = [" + fps + "], bitrate = [" + bitrate + "]");
        AvcComm.OpenMediaSender(hardCodec, w, h, fps, bitrate, cardIndex);
    }

    public void setSenderStatus(boolean sendAudio, boolean sendVideo, int cardIndex) {
        MLog.d(TAG, "setSenderStatus() called with: sendAudio = [" + sendAudio + "], sendVideo = [" + sendVideo + "], cardIndex = [" + cardIndex + "]");
        AvcComm.SetSenderStatus(sendAudio, sendVideo, cardIndex);
    }

    public void closeMediaSender(int cardIndex) {
        MLog.i(TAG, "closeMediaSender() called with: cardIndex = [" + cardIndex + "]");
        AvcComm.CloseMediaSender(cardIndex);
    }

    /**
     * Returns the native string directly; openMediaReceiver calls this on every receiver it opens,
     * so each open triggers one extra native call and log line.
     */
    public String getMyNodeId() {
        MLog.d(TAG, "getMyNodeId  GetNodeID() called");
        return AvcComm.GetNodeID();
    }

    public void setVideoRecMode(int mode, int tag) {
        MLog.d(TAG, "setVideoRecMode() called with: mode = [" + mode + "], tag = [" + tag + "]");
        AvcComm.SetRecvVideoMode(mode, tag);
    }

    public void openMediaReceiver(String nodeId,
                                  String peerNatIp,
                                  String peerNatPort,
                                  String peerLocalIp,
                                  String peerLocalPort,
                                  String peerMcuId,
                                  String peerMcuIp,
                                  String peerMcuPort,
                                  String audioId,
                                  String videoId,
                                  int tag,
                                  boolean recMediaData) {
        // String.format uses the default locale, so the %d tag may print with that locale's
        // digits; recMediaData is left out of the log.
        MLog.i(TAG, String.format(Locale.getDefault(),
                "openMediaReceiver: nodeId=%s, peerNatIp=%s, peerNatPort=%s, peerLocalIp=%s, peerLocalPort=%s, peerMcuId=%s, peerMcuIp=%s, peerMcuPort=%s, audioId=%s, videoId=%s, tag=%d",
                nodeId, peerNatIp, peerNatPort, peerLocalIp, peerLocalPort, peerMcuId, peerMcuIp, peerMcuPort, audioId,
                videoId, tag));

        AvcComm.OpenMediaReciever(nodeId + "", peerNatIp + "", peerNatPort + "", peerLocalIp + "",
        peerLocalPort + "", peerMcuId + "", peerMcuIp + "", peerMcuPort + "", audioId + "", videoId + "", tag, recMediaData );
        // After the receiver opens, video reception for the same tag is switched on with no
        // condition, then listening is set by comparing the raw nodeId, not the null-to-"null"
        // text sent to native. TextUtils.equals treats two nulls as equal, so a null nodeId with a
        // null local id turns listening off.
        enableReceiveVideo(tag, true);
        // Only listen to the audio of other nodes, not our own
        talkListener(tag, !TextUtils.equals(nodeId, getMyNodeId()));
    }

    /**
     * Only forwards the tag; the video and listen flags set in openMediaReceiver are not reset
     * here in Java.
     */
    public void closeMediaReceiver(int tag) {
        MLog.i(TAG, "closeMediaReceiver() called with: tag = [" + tag + "]");
        AvcComm.CloseMediaReciever(tag);
    }

    /**
     * Also called by openMediaReceiver with enable true; callers can call it later to pause or
     * resume video for a tag.
     */
    public void enableReceiveVideo(int tag, boolean enable) {
        MLog.i(TAG, "enableReceiveVideo() called with: tag = [" + tag + "], enable = [" + enable + "]");
        AvcComm.enableRecvVideo(tag, enable);
    }

    public void talkListener(int tag, boolean enable) {
        MLog.i(TAG, "talkListener() called with: tag = [" + tag + "], enable = [" + enable + "]");
        AvcComm.talkListen(tag, enable);
    }

    /**
     * callBackMediaData is forwarded as the third argument of AvcComm.OpenLocalVideo.
     */
    public void openLocalVideo(int cardIndex, int tag, boolean callBackMediaData) {
        MLog.d(TAG, "openLocalVideo() called with: cardIndex = [" + cardIndex + "], tag = [" + tag + "], callBackMediaData = [" + callBackMediaData + "]");
        AvcComm.OpenLocalVideo(cardIndex, tag, callBackMediaData);
    }

    public void closeLocalVideo(int cardIndex) {
        MLog.d(TAG, "closeLocalVideo() called with: cardIndex = [" + cardIndex + "]");
        AvcComm.CloseLocalVideo(cardIndex);
    }

    /**
     * callInvite is forwarded but not logged; the password is masked.
     */
    public void invite(String inviteeID, String password, boolean isPresider, int tempGroupID, boolean callInvite) {
        MLog.d(TAG, "invite() called with: inviteeID = [" + inviteeID + "], password = [***], isPresider = [" + isPresider + "], tempGroupID = [" + tempGroupID + "]");
        AvcComm.Invite(inviteeID + "", password + "", isPresider, tempGroupID, callInvite);
    }

    public void kickOut(String userId) {
        MLog.d(TAG, "kickOut() called with: userId = [" + userId + "]");
        AvcComm.Kickout(userId + "");
    }

    public void activeTemporaryRoom() {
        MLog.d(TAG, "activeTemporaryRoom() called");
        AvcComm.ActiveTemporaryRoom();
    }

    /**
     * The message body is logged in full alongside the target id.
     */
    public void sendRoomMsg(String toId, String msg, boolean toAll) {
        MLog.d(TAG, "sendRoomMsg() called with: toId = [" + toId + "], msg = [" + msg + "], toAll = [" + toAll + "]");
        AvcComm.SendRoomMsg(toId + "", msg + "", toAll);
    }

    public void setTemplet(int screenID, int temType, int temID, boolean temShow, int winCount) {
        MLog.d(TAG, "setTemplet() called with: screenID = [" + screenID + "], temType = [" + temType + "], temID = [" + temID + "], temShow = [" + temShow + "], winCount = [" + winCount + "]");
        AvcComm.SetTemplet(screenID, temType, temID, temShow, winCount);
    }

    public void dragWindow(int fromScreenId, int fromWindowId, int toScreenId, int toWindowId) {
        MLog.d(TAG, "dragWindow() called with: fromScreenId = [" + fromScreenId + "], fromWindowId = [" + fromWindowId + "], toScreenId = [" + toScreenId + "], toWindowId = [" + toWindowId + "]");
        AvcComm.DragWindow(fromScreenId, fromWindowId, toScreenId, toWindowId);
    }

    /**
     * The log text uses the native method name SetCurrentScreenID rather than setCurrentScreen.
     */
    public void setCurrentScreen(String groupId, int newScreen, int currentScreen) {
        MLog.d(TAG, "SetCurrentScreenID() called with: groupId = [" + groupId + "], newScreen = [" + newScreen + "], currentScreen = [" + currentScreen + "]");
        AvcComm.SetCurrentScreenID(groupId + "", newScreen, currentScreen);
    }

    public void getAVSet(String memid, String nodeId, int cardIndex, boolean isMps) {
        MLog.d(TAG, "getAVSet() called with: memid = [" + memid + "], nodeId = [" + nodeId + "], cardIndex = [" + cardIndex + "], isMps = [" + isMps + "]");
        AvcComm.GetAVSet(memid + "", nodeId + "", cardIndex, isMps);
    }

    /**
     * Arrays.toString prints null for a null array, so building the log line does not throw before
     * the arrays reach AvcComm.SetAVSet.
     */
    public void setAVSet(String memid, String nodeId, int cardIndex, int[] vset, int[] aset , boolean isMps, int mTemtype,int mTemid) {
        MLog.d(TAG, "setAVSet() called with: memid = [" + memid + "], nodeId = [" + nodeId + "], cardIndex = [" + cardIndex + "], vset = [" + Arrays.toString(vset) + "], aset = [" + Arrays.toString(aset) + "], isMps = [" + isMps + "], mTemtype = [" + mTemtype + "], mTemid = [" + mTemid + "]");
        AvcComm.SetAVSet(memid + "", nodeId + "", cardIndex, vset, aset, isMps, mTemtype, mTemid);
    }

    public void setCardName(int cardIndex, String cardName) {
        MLog.d(TAG, "setCardName() called with: cardIndex = [" + cardIndex + "], cardName = [" + cardName + "]");
        AvcComm.SetCardName(cardIndex, cardName + "");
    }

    /**
     * Forwards to AvcComm.FeedBackReciever; the log names it feedBackReceiver.
     */
    public void openFeedBackReceiver(int cardIndex, int tag) {
        MLog.d(TAG, "feedBackReceiver() called with: cardIndex = [" + cardIndex + "], tag = [" + tag + "]");
        AvcComm.FeedBackReciever(cardIndex, tag);
    }

    public void setMicMute(boolean mute) {
        MLog.d(TAG, "setMicMute() called with: mute = [" + mute + "]");
        AvcComm.SetMicMute(mute);
    }

    /**
     * The volume is passed with no range check here; any limits are applied by the native side, as
     * in setSpeakerVolume.
     */
    public void setMicVolume(int volume) {
        MLog.d(TAG, "setMicVolume() called with: volume = [" + volume + "]");
        AvcComm.SetMicVolume(volume);
    }

    public void setSpeakerVolume(int volume) {
        MLog.d(TAG, "setSpeakerVolume() called with: volume = [" + volume + "]");
        AvcComm.SetSpeakerVolume(volume);
    }

    public void setLoudSpeakerStatus(boolean enable) {
        MLog.d(TAG, "setLoudSpeakerStatus() called with: enable = [" + enable + "]");
        AvcComm.SetLoudSpeakerStatus(enable);
    }

    /**
     * The log string, including the PTZControl.cmdOf(ytCmd) lookup shown beside the number, is
     * built on every call before MLog.d runs, because Java evaluates the argument first.
     */
    public void ptzControl(String devId, int channelIndex, int ytCmd, int speed, int presetNO, String presetName) {
        MLog.d(TAG, "ptzControl() called with: devId = [" + devId + "], channelIndex = [" + channelIndex + "], ytCmd = [" + ytCmd + ":" + PTZControl.cmdOf(ytCmd) + "], speed = [" + speed + "], presetNO = [" + presetNO + "], presetName = [" + presetName + "]");
        AvcComm.ytControl(devId + "", channelIndex, ytCmd, speed, presetNO, presetName + "");
    }

    public void talkByCmd(String devId, String channelId, String nodeId, String userId, boolean enable) {
        MLog.d(TAG, "talkByCmd() called with: devId = [" + devId + "], channelId = [" + channelId + "], nodeId = [" + nodeId + "], userId = [" + userId + "], enable = [" + enable + "]");
        AvcComm.talkByCmd(devId + "", channelId + "", nodeId + "", userId + "", enable);
    }

    /**
     * Forwards to AvcComm.onstarttalk with no arguments; enableTalkBackSender then switches the
     * sender on or off.
     */
    public void startTalkBack() {
        MLog.d(TAG, "startTalkBack() called");
        AvcComm.onstarttalk();
    }

    public void enableTalkBackSender(boolean enable) {
        MLog.d(TAG, "enableTalkBackSender() called with: enable = [" + enable + "]");
        AvcComm.enableTalkSender(enable);
    }

    /**
     * Returns the native int unchanged; this method gives no meaning to zero or negative results.
     */
    public int getVideoWidth(int tag) {

        MLog.d(TAG, "getVideoWidth() called with: tag = [" + tag + "]");
        int videoWidth = AvcComm.GetVideoWidth(tag);
        return videoWidth;
    }

    public int getVideoHeight(int tag) {

        MLog.d(TAG, "getVideoHeight() called with: tag = [" + tag + "]");
        int videoHeight = AvcComm.GetVideoHeight(tag);
        return videoHeight;
    }

    /**
     * The Java order is (tag, filePath) but AvcComm.takePicture receives (filePath, tag); the
     * returned state int is passed back unchanged and nothing is logged.
     */
    public int takePicture(int tag, String filePath) {
        int state = AvcComm.takePicture(filePath + "", tag);
        return state;
    }

    /**
     * No log line is written; every String argument has "" appended, so null ones arrive as
     * "null".
     */
    public void admitJoinConf(String peerid,String peerNodeID, boolean presider, boolean bAgree,String roomid, String roomname, String pwd) {
        AvcComm.AdmitJoinConf(peerid + "",peerNodeID + "", presider, bAgree, roomid + "", roomname + "", pwd + "");
    }

    /**
     * Forwards all nine arguments in the same order; the two booleans go through untouched and
     * each String gets "" appended.
     */
    public void u7NDealRoomRequest(String useid, String nodeid, boolean bAgree, String roomDomai, String roomId, String roomPwd, String roomName, boolean bIsPresider, String UserData) {
        AvcComm.U7NDealRoomRequest(useid + "", nodeid + "", bAgree, roomDomai + "", roomId + "", roomPwd + "", roomName + "", bIsPresider,UserData + "");
    }

    public void setImage(String imageType, String filePath) {
        AvcComm.SetImage(imageType + "", filePath + "");
    }

    /**
     * roomId is passed without the empty-string append, so a null here reaches native as null,
     * unlike most methods above.
     */
    public void getRoomInviteCode(String roomId) {
        AvcComm.GetDigInvitaCode(roomId);
    }

    /**
     * Strings are passed as given, so null stays null; nCallID and nUserData go to
     * AvcComm.NU7CallRequest unchanged.
     */
    public void u7_2StartCall(String nodeid, int nCallID, int nUserData, String data) {
        AvcComm.NU7CallRequest(nodeid, nCallID, nUserData, data);
    }

    /**
     * Forwards the node, depart and org ids with the agree flag and the call and user-data
     * numbers, all in the same order.
     */
    public void responseCall(String jstrNodeID, String jDepartID, String jOrgID, boolean bAgree, int nCallID, int nUserData) {
        AvcComm.NU7ResponseCall(jstrNodeID, jDepartID, jOrgID, bAgree, nCallID, nUserData);
    }

    /**
     * Takes no arguments and writes no log line; it forwards to AvcComm.GetRoomMemberList.
     */
    public void GetRoomMemberList() {
        AvcComm.GetRoomMemberList();
    }
    /**
     * Passes the node id, call id and user data to AvcComm.NU7HangUpCall with no null-to-text
     * conversion.
     */
    public void cancelCallP2P(String jstrNodeID, int nCallID, int nUserData) {
        AvcComm.NU7HangUpCall(jstrNodeID, nCallID,nUserData);
    }
    /**
     * Forwards the node id as given to AvcComm.NU7CheckP2PConnect; nothing is logged.
     */
    public void checkP2PConnect(String jstrNodeID) {
        AvcComm.NU7CheckP2PConnect(jstrNodeID);
    }
    /**
     * Forwards the node id as given to AvcComm.NU7AnswerP2PConnect; like the other NU7 methods
     * here, no log line is written.
     */
    public void answerP2PConnect(String jstrNodeID) {
        AvcComm.NU7AnswerP2PConnect(jstrNodeID);
    }

}
