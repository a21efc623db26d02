/*
 * Feeds raw user-data strings to NetworkIMSEvent and checks what the SDK's apply-join listener
 * receives: a request tagged USERCMD or CMDID, with the sender given as USERID or FROMID, arrives
 * as the sender, the name and the node id.
 */
package com.fenvifen.avconsdk;

import static com.dornemex.wireless.Device.await;
import static org.junit.Assert.assertEquals;

import org.fenvifen.jni.NetworkIMSEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

/** Commands that reach the SDK as user data, read field by field (CommonUtil.getCMD). */
@RunWith(RobolectricTestRunner.class)
public class UserDataCommandsTest {

    /**
     * Joins the listener's arguments with "|" in the order they arrive, so "u2|张三|node-u2" means
     * the sender came first and the node id last.
     */
    private String applyJoin(String userData) throws Exception {
        AtomicReference<String> got = new AtomicReference<>();
        FenvifenSdk.getInstance().setOnRoomApplyJoinListener(
                (nodeId, roomId, nickName) -> got.set(nodeId + "|" + roomId + "|" + nickName));
        NetworkIMSEvent.the().OnUserData(userData);
        await(() -> got.get() != null);
        return got.get();
    }

    @Test
    public void aJoinRequestIsReadByUsercmdOrElseByCmdid() throws Exception {
        assertEquals("u2|张三|node-u2",
                applyJoin("USERCMD=REQUEST;USERID=u2;\r\nUSERNAME=张三;NODEID=node-u2;"));
        assertEquals("u3|李四|node-u3",
                applyJoin("CMDID=REQUEST_INTO_MEETING;FROMID=u3;USERNAME=李四;NODEID=node-u3;"));
        // A field that the command lacks reads as "".
        assertEquals("u4||node-u4", applyJoin("IMSCMD=REQUEST;USERID=u4;NODEID=node-u4;"));
    }
}
