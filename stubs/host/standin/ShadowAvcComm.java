// Stand-in for the native AV engine behind org.fenvifen.jni.AvcComm (its libraries cannot be had
// here). A Robolectric shadow: it skips the library loading, accepts the native calls, and answers
// on the engine's own thread each call that the SDK waits on, with the callback the engine gives,
// playing the MCU (accounts and online state in Backend) and the far side of a P2P call.
package standin;

import org.fenvifen.jni.AvcComm;
import org.fenvifen.jni.NetworkCommEvent;
import org.fenvifen.jni.NetworkDEVEvent;
import org.fenvifen.jni.NetworkIMSEvent;
import org.fenvifen.jni.NetworkMMSEvent;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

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

    @Implementation
    protected static void LoginByChineseName(String id, String pass, String devId, String pass2, String pass3) {
        Login(id, pass, devId, pass2, pass3);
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

    @Implementation
    protected static void DevLogin(String str, String str2, String str3, String str4) {
        ENGINE.execute(() -> NetworkDEVEvent.the().OnDevLogin(0));
    }

    @Implementation
    protected static void EnterRoom(String strRoom, String strUser, String strNick, String str, boolean bAudio,
                                    int audioBit) {
        ENGINE.execute(() -> NetworkMMSEvent.the().OnRoomEnter(0, strRoom, strRoom, 0, "", "1", 0));
    }

    @Implementation
    protected static void GetAVSet(String strIds, String strArr, int size, boolean bWriteLocal) {
        ENGINE.execute(() -> NetworkCommEvent.the().OnRecvMpsAVSetData(new int[] {1}, new int[] {1}));
    }

    @Implementation
    protected static void GetDigInvitaCode(String roomId) {
        ENGINE.execute(() -> NetworkMMSEvent.the().OnGetDigInvitaCode(roomId, Math.abs(roomId.hashCode()) % 900000 + 100000));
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
