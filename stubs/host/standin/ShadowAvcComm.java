// Stand-in for the native AV engine behind org.fenvifen.jni.AvcComm (its libraries cannot be had
// here). A Robolectric shadow: it skips the library loading, accepts the native calls (keeping the
// media and device ones in engineLog), and answers on the engine's own thread each call that the SDK
// waits on, with the callback the engine gives, playing the MCU (accounts, rooms, devices and online
// state in Backend), the room's members, the door stations and the far side of a P2P call.
package standin;

import org.fenvifen.jni.AvcComm;
import org.fenvifen.jni.NetworkCommEvent;
import org.fenvifen.jni.NetworkDEVEvent;
import org.fenvifen.jni.NetworkIMSEvent;
import org.fenvifen.jni.NetworkMMSEvent;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@Implements(AvcComm.class)
public class ShadowAvcComm {
    /** The engine's thread: every answer comes from it, as from the native engine. */
    private static final ExecutorService ENGINE = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "AvcComm-engine");
        t.setDaemon(true);
        return t;
    });
    private static final int ERR_IMS_INVALIDACCOUNT = 20001;
    private static final int ERR_MMS_NOAVAILABLEROOM = 30030;
    private static final int ERR_MON_INVALIDPASSWORD = 50003;
    /** The MCU's and the members' addresses that room events carry. */
    private static final String MCU = "av-mcu.example";
    private static final String MCU_ID = "mcu-1";
    private static final String NAT = "203.0.113.20";
    private static final String LOCAL = "192.168.10.50";
    private static final int PORT = 4222;
    /** The media and device calls that the engine took, as it took them. */
    public static final List<String> engineLog = new Vector<>();

    private static volatile String userId;
    /** The password form that the last Login carried, as the MCU received it. */
    public static volatile String lastPassword;
    private static int callId;
    /** Whether the far side of an outgoing call agrees to talk. */
    public static volatile boolean farSideAgrees = true;
    /** This device's last answer to an incoming call, or null. */
    public static volatile Boolean lastAnswer;

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static void Connect(String server, int port) {
        ENGINE.execute(() -> {
            Backend mcu = Backend.get();
            if (mcu != null && mcu.mcuUp) {
                NetworkCommEvent.the().OnServerConnected();
            } else {
                NetworkCommEvent.the().OnServerFailed();
            }
        });
    }

    @Implementation
    protected static void Login(String id, String pass, String devId, String pass2, String pass3) {
        lastPassword = pass;
        ENGINE.execute(() -> {
            Backend mcu = Backend.get();
            boolean known = mcu != null && mcu.avAccount(id);
            if (known) {
                mcu.avOnline(id, true);
                userId = id;
            }
            NetworkIMSEvent.the().OnLogin(known ? 0 : ERR_IMS_INVALIDACCOUNT, id, "IMS,MMS,MON", id);
        });
    }

    /** A log-in by the account's name: the MCU finds the account that has it. */
    @Implementation
    protected static void LoginByChineseName(String name, String pass, String devId, String pass2, String pass3) {
        Backend mcu = Backend.get();
        String id = mcu == null ? null : mcu.avAccountByName(name);
        if (id != null) {
            Login(id, pass, devId, pass2, pass3);
        } else {
            ENGINE.execute(() -> NetworkIMSEvent.the().OnLogin(ERR_IMS_INVALIDACCOUNT, name, "", name));
        }
    }

    @Implementation
    protected static void Logout(String sid) {
        offline();
    }

    @Implementation
    protected static void Disconnect() {
        offline();
    }

    private static void offline() {
        Backend mcu = Backend.get();
        if (userId != null && mcu != null) {
            mcu.avOnline(userId, false);
        }
        userId = null;
    }

    @Implementation
    protected static String GetNodeID() {
        return "node-" + userId;
    }

    /** A device logs in with its id and password, as the MCU knows them. */
    @Implementation
    protected static void DevLogin(String devId, String password, String devName, String serial) {
        Backend mcu = Backend.get();
        boolean known = mcu != null && mcu.avDevice(devId, password);
        ENGINE.execute(() -> NetworkDEVEvent.the().OnDevLogin(known ? 0 : ERR_MON_INVALIDPASSWORD));
    }

    /**
     * Enters the room by its id, or by its invite code: the room, its group and screens, then each
     * member and each member's card, as the MCU sends them; an unknown room is refused.
     */
    @Implementation
    protected static void EnterRoom(String domain, String roomId, String password, String group, boolean presider,
                                    int inviteCode) {
        Backend mcu = Backend.get();
        JsonObject room = mcu == null ? null : inviteCode != 0 ? mcu.roomByInviteCode(inviteCode) : mcu.avRoom(roomId);
        ENGINE.execute(() -> {
            NetworkMMSEvent event = NetworkMMSEvent.the();
            if (room == null) {
                event.OnRoomEnter(ERR_MMS_NOAVAILABLEROOM, roomId, "", 0, domain, "", 0);
                return;
            }
            String id = room.get("roomid").getAsString();
            event.OnRoomEnter(0, id, room.get("roomname").getAsString(), room.get("roomtype").getAsInt(),
                    room.get("domain").getAsString(), "1", 0);
            // template type, template (4: 2x2), shown, windows
            int[] screen = {1, 4, 1, 4};
            event.OnRoomGroupItem(id, "1", room.get("roomname").getAsString(), "0", 0, 0, 0, screen, screen, screen, screen);
            for (JsonElement member : room.getAsJsonArray("members")) {
                String m = member.getAsString();
                // Each item of the room's tree has a group id of its own: a member's is its id.
                event.OnRoomMemberItem(m, mcu.avName(m), 1, "node-" + m, m, 1, 1, 1, NAT, LOCAL, PORT, MCU, MCU_ID, PORT);
            }
            event.OnRoomMemberListEnd();
            for (JsonElement member : room.getAsJsonArray("members")) {
                String m = member.getAsString();
                // card 0: its video (1) and audio (2) channels
                event.OnCardItem(m, 0, mcu.avName(m), "video", "v-" + m, 1, MCU, MCU_ID, PORT);
                event.OnCardItem(m, 0, mcu.avName(m), "video", "a-" + m, 2, MCU, MCU_ID, PORT);
            }
            event.OnCardListEnd();
        });
    }

    /** The invitee accepts and comes online in the room. */
    @Implementation
    protected static void Invite(String member, String password, boolean presider, int group, boolean callInvite) {
        ENGINE.execute(() -> NetworkMMSEvent.the().OnRoomMemStatus("1", member, "node-" + member, 1, 1));
    }

    @Implementation
    protected static void Kickout(String member) {
        ENGINE.execute(() -> NetworkMMSEvent.the().OnRoomMemStatus("1", member, "node-" + member, 1, 0));
    }

    /** A member's card is broadcast in the window asked for. */
    @Implementation
    protected static void BCCard(String member, int card, int channelType, int screen, int window, String file) {
        ENGINE.execute(() -> NetworkMMSEvent.the().OnBCCard(member, "node-" + member,
                (channelType == 1 ? "v-" : "a-") + member, card, channelType,
                screen, window, NAT, LOCAL, PORT, MCU, MCU_ID, PORT));
    }

    @Implementation
    protected static void CCCard(String member, int card, int channelType) {
        ENGINE.execute(() -> NetworkMMSEvent.the().OnCCCard(member, card, channelType));
    }

    @Implementation
    protected static void SetTemplet(int screen, int type, int template, boolean show, int windows) {
        ENGINE.execute(() -> NetworkMMSEvent.the().OnSetTemplet(screen, template, type, windows));
    }

    @Implementation
    protected static void DragWindow(int fromScreen, int fromWindow, int toScreen, int toWindow) {
        ENGINE.execute(() -> NetworkMMSEvent.the().OnDragWindow(fromScreen, fromWindow, toScreen, toWindow));
    }

    /** The device starts (or stops) talking back on the channel. */
    @Implementation
    protected static void talkByCmd(String devId, String channelId, String nodeId, String userId, boolean start) {
        ENGINE.execute(() -> {
            if (start) {
                NetworkCommEvent.the().OnP2PAudioStart(channelId, 1);
            } else {
                NetworkCommEvent.the().OnP2PAudioStop(channelId);
            }
        });
    }

    @Implementation
    protected static void OpenMediaSender(boolean hardCodec, int width, int height, int fps, int bitrate, int card) {
        engineLog.add("OpenMediaSender " + width + "x" + height + "@" + fps + " " + bitrate + "k card " + card);
    }

    @Implementation
    protected static void SetSenderStatus(boolean audio, boolean video, int card) {
        engineLog.add("SetSenderStatus audio " + audio + " video " + video);
    }

    @Implementation
    protected static void SetMicMute(boolean mute) {
        engineLog.add("SetMicMute " + mute);
    }

    @Implementation
    protected static void SetSpeakerVolume(int volume) {
        engineLog.add("SetSpeakerVolume " + volume);
    }

    @Implementation
    protected static void SetUseMcu(boolean use) {
        engineLog.add("SetUseMcu " + use);
    }

    @Implementation
    protected static void SetVideoProtocol(String protocol) {
        engineLog.add("SetVideoProtocol " + protocol);
    }

    @Implementation
    protected static void SetAudioProtocol(String protocol) {
        engineLog.add("SetAudioProtocol " + protocol);
    }

    @Implementation
    protected static void OpenMediaReciever(String nodeId, String natAddr, String natPort, String localAddr,
                                            String localPort, String mcuId, String mcuAddr, String mcuPort,
                                            String audioId, String videoId, int source, boolean b) {
        engineLog.add("OpenMediaReciever node " + nodeId + " via " + mcuAddr + ":" + mcuPort + " video " + videoId);
    }

    @Implementation
    protected static void SetImage(String type, String path) {
        engineLog.add("SetImage " + type + " " + path);
    }

    @Implementation
    protected static void ytControl(String devId, int channel, int command, int speed, int preset, String name) {
        engineLog.add("ytControl " + devId + " channel " + channel + " command " + command + " speed " + speed);
    }

    @Implementation
    protected static void GetAVSet(String strIds, String strArr, int size, boolean bWriteLocal) {
        ENGINE.execute(() -> NetworkCommEvent.the().OnRecvMpsAVSetData(new int[] {1}, new int[] {1}));
    }

    /** The room's invite code, which the MCU keeps. */
    @Implementation
    protected static void GetDigInvitaCode(String roomId) {
        int code = Backend.get().inviteCode(roomId);
        ENGINE.execute(() -> NetworkMMSEvent.the().OnGetDigInvitaCode(roomId, code));
    }

    /** The far side is reachable: the P2P link comes up. */
    @Implementation
    protected static void NU7CheckP2PConnect(String strTo) {
        ENGINE.execute(() -> NetworkCommEvent.the().OnU7NP2PConnected(strTo, user(strTo), user(strTo)));
    }

    /** The far side answers the call, and agrees unless farSideAgrees is false. */
    @Implementation
    protected static void NU7CallRequest(String strTo, int mediaType, int callType, String gizFilePath) {
        int id = ++callId;
        boolean agree = farSideAgrees;
        ENGINE.execute(() -> NetworkCommEvent.the().OnU7NCallProcess(strTo, user(strTo), "", "", user(strTo), agree, "",
                id, callType));
    }

    /** This device's answer to an incoming call. */
    @Implementation
    protected static void NU7ResponseCall(String strFrom, String gizFilePath, String strTo, boolean agree,
                                          int meetingType, int mediaType) {
        lastAnswer = agree;
    }

    /** A call from the user (or door station) with the given id reaches this device, with its data. */
    public static void incomingCall(String fromUserId, int callType, String data) {
        String node = "node-" + fromUserId;
        int id = ++callId;
        ENGINE.execute(() -> {
            NetworkCommEvent.the().OnU7NCheckP2PConnect(node, fromUserId, fromUserId);
            NetworkCommEvent.the().OnU7NCallRequest(node, fromUserId, fromUserId, id, callType, data);
        });
    }

    /** The far side of the call hangs up. */
    public static void farSideHangsUp(String fromUserId, int callType) {
        String node = "node-" + fromUserId;
        int id = callId;
        ENGINE.execute(() -> NetworkCommEvent.the().OnU7NCallHangup(node, fromUserId, fromUserId, id, callType));
    }

    private static String user(String nodeId) {
        return nodeId.startsWith("node-") ? nodeId.substring("node-".length()) : nodeId;
    }
}
