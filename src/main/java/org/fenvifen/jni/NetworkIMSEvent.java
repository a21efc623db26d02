/*
 * Turns incoming callbacks into events for a listener. Each On method logs its arguments, copies
 * them into a Bundle under fixed string keys, wraps the Bundle in an EventMessage with an
 * EventType, and passes it with the static sListener to one of the inherited sDispatcher's
 * methods: onLoginMsg, onSysMsg, onChatMsg or onMonMsg, chosen by subject. Some callbacks only log
 * and dispatch nothing. Lists arrive as a run of item callbacks and then a matching End callback,
 * most of which send an empty Bundle. Chat callbacks also rewrite message text: online messages
 * are split around image tags, and team messages have their audio or file tags unpacked before
 * dispatch.
 */
package org.fenvifen.jni;

import android.os.Bundle;
import android.util.Base64;
import android.util.Log;

import com.fenvifen.avconsdk.api.jni.event.ImsEventHandler;
import com.fenvifen.avconsdk.util.MLog;
import com.fenvifen.items.EventMessage;
import com.fenvifen.items.TeamMemberInfo;

import java.util.Locale;

public class NetworkIMSEvent extends NetworkEvent {
    /**
     * Bit flags that isSpecialMsg ORs into its result and OnOnlineMessage tests with a bitwise
     * AND. The three values must stay distinct single bits, or one test would match another flag.
     */
    private static final int HAS_HEAD = 1;
    private static final int HAS_TILE = 16;
    private static final int HAS_SPECIAL = 256;
    /**
     * 外部开发人员监听
     */
    private static ImsEventHandler sListener;

    /**
     * Holds the instance that the() hands out. It stays null until the first call to the().
     */
    private static NetworkIMSEvent mEvent = null;

    /**
     * Creates the instance on the first call and returns that same object afterwards. No lock
     * guards the null check.
     */
    public static NetworkIMSEvent the() {
        if (mEvent == null) {
            mEvent = new NetworkIMSEvent();
        }

        return mEvent;
    }

    /**
     * 外部开发人员监听设置
     *
     * @param eventHandler 外部开发人员实现
     */
    public static void setListener(ImsEventHandler eventHandler) {
        // Replaces any earlier handler for all instances. Only dispatches made after this call use
        // the new value.
        NetworkIMSEvent.sListener = eventHandler;
    }

    public static ImsEventHandler getListener() {
        return NetworkIMSEvent.sListener;
    }

    /*****************************登录*********************************/
    /**
     * 登录结果
     *
     * @param errCode  相应码
     * @param userId   用户id
     * @param module   模块内容
     * @param userName 用户名
     */

    public void OnLogin(int errCode, String userId, String module, String userName) {
        MLog.d(TAG, "OnLogin() called with: errCode = [" + errCode + "], userId = [" + userId + "], module = [" + module
                + "], userName = [" + userName + "]");

        // Listeners read these exact key names. A renamed key makes the listener get null or a
        // default value. Login, own-info and logout all go through onLoginMsg rather than
        // onSysMsg.
        Bundle bd = new Bundle();
        bd.putInt("errCode", errCode);
        bd.putString("userId", userId);
        bd.putString("userName", userName);
        bd.putString("module", module);

        EventMessage message = new EventMessage(EventType.LGN_ON_LOGIN, bd);
        sDispatcher.onLoginMsg(message, sListener);
    }

    @Deprecated
    public void OnPBXServer(String sipAddress) {
        MLog.d(TAG, "OnPBXServer: address=" + sipAddress);
        // The null-or-empty check runs before split, so split is never called on null.
        if (sipAddress == null || "".equals(sipAddress)) {
            return;
        }

        String temAdress[] = sipAddress.split(":");

        int length = temAdress.length;
        if (length > 2) {
            String lastAddr = temAdress[1] + ":" + temAdress[2];
        }
    }


    /**
     * 自己信息
     *
     * @param userid   用户id
     * @param departid 部门id
     * @param orgid    机构id
     * @param faxcode  传真编号
     * @param smscode  短信号码
     * @param voipid   VOIP id
     * @param voippwd  VOIP 密码（Base64 编码）
     * @param show     显示属性
     * @param email    邮箱
     * @param address  地址
     * @param userinfo 用户自定义信息
     */
    public void OnMyInfo(String userid, String departid, String orgid, String faxcode, String smscode, String voipid,
                         String voippwd, String show, String email, String address, String userinfo) {
        // The password is written as *** here, and the next log line only notes that decoding
        // happened, so no form of it reaches the log.
        MLog.d(TAG, "OnMyInfo() called with: userid = [" + userid + "], departid = [" + departid + "], orgid = [" + orgid
                + "], faxcode = [" + faxcode + "], smscode = [" + smscode + "], voipid = [" + voipid + "], voippwd = [***"
                + "], show = [" + show + "], email = [" + email + "], address = [" + address
                + "], userinfo = [" + userinfo + "]");
        // Base64.DEFAULT decoding turns the stored password back into bytes, and new
        // String(byte[]) reads them with the platform default charset. For example, "cGFzcw=="
        // becomes "pass". Input that is not valid Base64 makes Base64.decode throw
        // IllegalArgumentException before anything is dispatched.
        String decodeVoipPwd = new String(Base64.decode(voippwd, Base64.DEFAULT));
        MLog.d(TAG, "OnMyInfo: voipPwd decoded");

        Bundle bd = new Bundle();

        bd.putString("userId", userid);
        bd.putString("departId", departid);
        bd.putString("orgId", orgid);
        bd.putString("faxCode", faxcode);
        bd.putString("smsCode", smscode);
        bd.putString("voipId", voipid);
        // The decoded text is stored, not the Base64 form that arrived, so the listener gets the
        // plain password under "voipPwd".
        bd.putString("voipPwd", decodeVoipPwd);
        bd.putString("show", show);
        bd.putString("email", email);
        bd.putString("address", address);
        bd.putString("userInfo", userinfo);

        EventMessage message = new EventMessage(EventType.LGN_ON_MY_INFO, bd);
        sDispatcher.onLoginMsg(message, sListener);
    }

    /**
     * 登出
     *
     * @param errCode 错误码
     */

    public void OnLogout(int errCode) {
        // Error.textOf adds readable text for the code to the log line only. The Bundle carries
        // just the number.
        MLog.i(TAG, "OnLogout() called with: errCode = [" + errCode + " " + com.fenvifen.items.Error.textOf(errCode)
                + "]");

        Bundle bd = new Bundle();
        bd.putInt("errCode", errCode);

        // Logout goes on the same login channel as OnLogin and OnMyInfo, so one listener path sees
        // the whole session lifecycle.
        EventMessage message = new EventMessage(EventType.LGN_ON_LOGOUT, bd);
        sDispatcher.onLoginMsg(message, sListener);
    }

    /*******************************系统******************************/

    /**
     * 在线用户数
     *
     * @param count 用户数
     */

    public void OnOnlineUserCount(int count) {
        Bundle bd = new Bundle();
        MLog.d(TAG, "OnOnlineUserCount  = " + count);
        bd.putInt("count", count);

        EventMessage message = new EventMessage(EventType.SYS_ON_ONLINE_USER_CNT, bd);
        sDispatcher.onSysMsg(message, sListener);
    }

    /**
     * 系统图片结果
     *
     * @param userid  用户id
     * @param imgType 图片类型
     * @param imgData 图片内容
     */

    public void OnImage(String userid, String imgType, byte[] imgData) {
        MLog.d(TAG, "OnImage() called with: userid = [" + userid + "], imgType = [" + imgType + "]");
        Bundle bd = new Bundle();

        bd.putString("userId", userid);
        bd.putString("imgType", imgType);
        // The byte array is put in the Bundle as received. No size check or copy is made in this
        // method.
        bd.putByteArray("imgData", imgData);

        EventMessage message = new EventMessage(EventType.SYS_ON_USER_IMAGE, bd);
        sDispatcher.onSysMsg(message, sListener);
    }

    /*******************************聊天************************************/

    /**
     * 登录状态
     *
     * @param contactId 联系人id
     * @param status    状态
     * @param nodeId    NODE 名称
     * @param natAddr   NAT 地址
     * @param localAddr 本地地址
     * @param localPort 本地端口
     */
    @Deprecated
    public void OnStatus(String contactId, String status, String nodeId,
                         String natAddr, String localAddr, int localPort) {
        MLog.d(TAG, "OnStatus() called with: contactId = [" + contactId + "], status = [" + status + "], nodeId = ["
                + nodeId + "], natAddr = [" + natAddr + "], localAddr = [" + localAddr + "], localPort = [" + localPort
                + "]");
        // This method and OnUStatus both send SYS_ON_STATUS but fill different keys. Only this one
        // adds natAddr, localAddr and localPort, and only OnUStatus adds the server fields and
        // terName. A listener for this event must allow for either set.
        Bundle bd = new Bundle();

        bd.putString("contactId", contactId);
        bd.putString("status", status);

        bd.putString("nodeId", nodeId);
        bd.putString("natAddr", natAddr);
        bd.putString("localAddr", localAddr);
        bd.putInt("localPort", localPort);

        EventMessage message = new EventMessage(EventType.SYS_ON_STATUS, bd);
        sDispatcher.onSysMsg(message, sListener);
    }

    /**
     * 分组
     *
     * @param group 分组
     * @param index 顺序
     */

    public void OnGroupItem(String group, int index) {
        // Each group arrives as its own event. OnGroupItemEnd follows the last one, so listeners
        // that build the full group list should wait for the End event.
        MLog.d(TAG, String.format("IM OnGroupItem: GrpName:%s index:%s", group, index));
        Bundle bd = new Bundle();
        bd.putString("grpName", group);
        bd.putInt("grpIndex", index);

        EventMessage message = new EventMessage(EventType.SYS_ON_GROUP_ITEM, bd);
        sDispatcher.onSysMsg(message, sListener);
    }

    public void OnGroupItemEnd() {
        MLog.d(TAG, "IM OnGroupItemEnd");

        // Bundle.EMPTY is the platform's shared, unmodifiable empty Bundle. Listeners must not try
        // to add values to the payload of End events that use it.
        EventMessage message = new EventMessage(EventType.SYS_ON_GROUP_ITEM_END, Bundle.EMPTY);
        sDispatcher.onSysMsg(message, sListener);
    }

    public void OnGroupAdd(String group, int index) {
        MLog.d(TAG, "OnGroupAdd() called with: group = [" + group + "], index = [" + index + "]");
        Bundle bd = new Bundle();
        // The ordinal depends on where SYS_MSG sits in the EventType declaration, so reordering
        // that enum changes the number listeners see here. OnContactAdmit and OnContactChangeGroup
        // store it the same way.
        bd.putInt("type", EventType.SYS_MSG.ordinal());
        bd.putString("grpName", group);
        bd.putInt("grpIndex", index);

        EventMessage message = new EventMessage(EventType.SYS_ON_GROUP_ADD, bd);
        sDispatcher.onSysMsg(message, sListener);
    }

    /**
     * Rename and reorder of a group are only logged through android.util.Log. No event reaches the
     * listener, so a listener's group list does not change on these callbacks.
     */
    public void OnGroupChangeName(String oldgroup, String newgroup) {
        Log.d(TAG, "OnGroupChangeName() called with: oldgroup = [" + oldgroup + "], newgroup = [" + newgroup + "]");

    }

    public void OnGroupChangeIndex(String group, int index) {
        Log.d(TAG, "OnGroupChangeIndex() called with: group = [" + group + "], index = [" + index + "]");
    }

    public void OnGroupRemove(String groupName) {
        MLog.d(TAG, "IM OnGroupRemove groupName = " + groupName);
        Bundle bd = new Bundle();
        // The removal event uses the key "groupName", while OnGroupItem and OnGroupAdd use
        // "grpName" for the same kind of value.
        bd.putString("groupName", groupName);

        EventMessage message = new EventMessage(EventType.SYS_ON_GROUP_REMOVE, bd);
        sDispatcher.onSysMsg(message, sListener);
    }

    /**
     * 联系人列表
     *
     * @param contactId   联系人id
     * @param contactName 用户姓名
     * @param groupId     组id
     * @param initiator   发起人
     * @param acceptFlag  验证对方是否已接受
     * @param svrId       服务器的 ID
     * @param svrAddr     服务器的地址
     * @param svrPort     服务器的端口
     * @param svrType     服务器的类型
     * @param nodeId      NODE 名称
     * @param natAddr     NAT 地址
     * @param localAddr   本地地址
     * @param localPort   本地端口
     * @param status      用户的状态
     * @param userInfo    用户信息
     * @param voipCode    VOIP 号码
     */
    public void OnContactItem(String contactId, String contactName, String groupId, String initiator,
                              boolean acceptFlag, String svrId, String svrAddr, int svrPort, String svrType,
                              String nodeId, String natAddr, String localAddr, int localPort,
                              String status, String userInfo, String voipCode) {
        MLog.d(TAG, "OnContactItem()  called with: contactId = [" + contactId + "], contactName = [" + contactName
                + "], groupId = [" + groupId + "], initiator = [" + initiator + "], acceptFlag = [" + acceptFlag
                + "], nodeId = [" + nodeId + "], status = [" + status + "] , userInfo= [" + userInfo + " ] , voipCode= [" + voipCode + " ]");
        // Of the sixteen arguments, natAddr, localAddr and localPort are not stored, and the group
        // id goes under "grpId". Ports and flags keep their primitive types, so svrPort is read
        // with getInt here, while OnUStatus stores svrPort as a String.
        Bundle bd = new Bundle();
        bd.putString("grpId", groupId);
        bd.putString("contactId", contactId);
        bd.putString("contactName", contactName);

        bd.putString("nodeId", nodeId);
        bd.putString("status", status);
        bd.putString("initiator", initiator);
        bd.putBoolean("acceptFlag", acceptFlag);

        bd.putString("userInfo", userInfo);
        bd.putString("voipCode", voipCode);
        bd.putString("svrId", svrId);
        bd.putString("svrAddr", svrAddr);
        bd.putInt("svrPort", svrPort);
        bd.putString("svrType", svrType);
        EventMessage message = new EventMessage(EventType.SYS_ON_CONTACT_ITEM, bd);
        sDispatcher.onSysMsg(message, sListener);
    }

    public void OnContactItemEnd() {
        MLog.d(TAG, "IM OnContactItemEnd??????");

        // Marks the end of the run of OnContactItem events. Its payload is the shared empty
        // Bundle.
        EventMessage message = new EventMessage(EventType.SYS_ON_CONTACT_ITEM_END, Bundle.EMPTY);
        sDispatcher.onSysMsg(message, sListener);
    }

    public void OnContactApply(String contactId /* 用户id */) {
        MLog.d(TAG, "IM OnContactApply------->??????" + contactId);
        Bundle bd = new Bundle();
        bd.putString("contactId", contactId);
        // This flag is set to true on every apply event, so listeners can tell this Bundle apart
        // from other contact payloads by the flag alone.
        bd.putBoolean("isApplyContactId", true);

        EventMessage message = new EventMessage(EventType.SYS_ON_CONTACT_APPLY, bd);
        sDispatcher.onSysMsg(message, sListener);
    }

    public void OnContactAdmit(String contactId, String userId) {
        MLog.d(TAG, "OnContactAdmit() called with: contactId = [" + contactId + "], userId = [" + userId + "]");
        Bundle bd = new Bundle();
        bd.putString("contactId", contactId);
        bd.putString("userId", userId);
        bd.putInt("type", EventType.SYS_MSG.ordinal());

        EventMessage message = new EventMessage(EventType.SYS_ON_CONTACT_ADMIT, bd);
        sDispatcher.onSysMsg(message, sListener);
    }

    public void OnContactChangeGroup(String contactId, String group) {
        MLog.d(TAG, "IM OnContactChangeGroup------->contactId?????? = " + contactId + "group = " + group);
        Bundle bd = new Bundle();
        bd.putString("contactId", contactId);
        bd.putString("group", group);
        bd.putInt("type", EventType.SYS_MSG.ordinal());

        EventMessage message = new EventMessage(EventType.SYS_ON_CONTACT_CHANGE, bd);
        sDispatcher.onSysMsg(message, sListener);
    }

    public void OnContactRemove(String contactId /* 用户id */) {
        MLog.d(TAG, "IM OnContactRemove contactId ??????" + contactId);
        Bundle bd = new Bundle();
        bd.putString("contactId", contactId);

        EventMessage message = new EventMessage(EventType.SYS_ON_CONTACT_REMOVE, bd);
        sDispatcher.onSysMsg(message, sListener);
    }

    /**
     * 搜寻联系人
     *
     * @param contactId   联系号码
     * @param contactName 联系人名字
     * @param departName  部门名字
     */

    public void OnContactSearch(String contactId, String contactName,
                                String departName, String nodeId, String status) {
        MLog.d(TAG, "OnContactSearch() called with: contactId = [" + contactId + "], contactName = [" + contactName
                + "], departName = [" + departName + "], nodeId = [" + nodeId + "], status = [" + status + "]");
        // Search results follow the same pattern as other lists: one SYS_ON_SEARCH_CONTACT_ITEM
        // per hit, then a single SYS_ON_SEARCH_CONTACT_END from OnContactSearchEnd.
        Bundle bd = new Bundle();

        bd.putString("contactId", contactId);
        bd.putString("contactName", contactName);
        bd.putString("departName", departName);
        bd.putString("nodeId", nodeId);
        bd.putString("status", status);

        EventMessage message = new EventMessage(EventType.SYS_ON_SEARCH_CONTACT_ITEM, bd);
        sDispatcher.onSysMsg(message, sListener);
    }

    public void OnContactSearchEnd() {
        MLog.d(TAG, "IM OnContactSearchEnd?????? ");

        EventMessage message = new EventMessage(EventType.SYS_ON_SEARCH_CONTACT_END, Bundle.EMPTY);
        sDispatcher.onSysMsg(message, sListener);
    }

    /**
     * 在线消息
     *
     * @param contactId   联系号码
     * @param contactName 用户姓名
     * @param nodeId      目标 NODE 名称
     * @param msgType     消息格式类型
     * @param msgcontent  消息内容
     */

    public void OnOnlineMessage(String contactId, String contactName,
                                String nodeId, String msgType, String msgcontent) {
        // 调用content_convert()进行特殊字符串转换.
        String head = "<&image>";
        // A null msgcontent makes isSpecialMsg throw at content.length(). The flags describe only
        // the first opening tag and the last closing tag, so for
        // "a<&image>1</&image>b<&image>2</&image>c" only "a" and "c" are sent. The text "b" and
        // the image parts between the tags are never dispatched from here.
        int specialret = isSpecialMsg(msgcontent, "<&image>", "</&image>");
        if ((specialret & HAS_SPECIAL) == HAS_SPECIAL) {
            // 特殊信息
            String newMsgContent;
            // HAS_HEAD is set when text comes before the first image tag. For
            // "hi<&image>x</&image>", the text "hi" is cut out, converted and sent as its own
            // online message.
            if ((specialret & HAS_HEAD) == HAS_HEAD) {
                // 有头部：发送第一张图片之前的文字
                int index = msgcontent.indexOf(head);
                String newmsgcontent = msgcontent.substring(0, index);
                newMsgContent = ContentConvert(newmsgcontent);
                Bundle bd = new Bundle();

                bd.putString("contactId", contactId);
                bd.putString("nodeId", nodeId);
                bd.putString("contactName", contactName);
                bd.putString("msgType", msgType);
                bd.putString("msgContent", newMsgContent);

                EventMessage message = new EventMessage(EventType.CHAT_ON_ONLINE_MSG, bd);
                sDispatcher.onChatMsg(message, sListener);
            }

            // HAS_TILE is set when text follows the last closing tag. Everything after that tag,
            // from lastIndexOf plus the tag length to the end, is sent as a separate message. A
            // message that is only tags plus image data sets neither flag, so nothing is
            // dispatched for it.
            if ((specialret & HAS_TILE) == HAS_TILE) {
                // 有尾部
                String tile = "</&image>";
                int index = msgcontent.lastIndexOf(tile);
                int tilelength = tile.length();
                String newmsgcontent = msgcontent.substring(index + tilelength, msgcontent.length());
                newMsgContent = ContentConvert(newmsgcontent);

                Bundle bd = new Bundle();
                bd.putString("contactId", contactId);
                bd.putString("nodeId", nodeId);
                bd.putString("contactName", contactName);
                bd.putString("msgType", msgType);
                bd.putString("msgContent", newMsgContent);

                EventMessage message = new EventMessage(EventType.CHAT_ON_ONLINE_MSG, bd);
                sDispatcher.onChatMsg(message, sListener);
            }
        } else {
            // Messages without a well-formed tag pair, including ones with only an opening tag,
            // take this path and are sent whole after entity conversion. The text is tested after
            // conversion, so "&nbsp;" alone becomes " " and is dropped.
            msgcontent = ContentConvert(msgcontent);
            // Only the exact strings "\r\n" and " " are dropped. " \r\n", or a message made of two
            // spaces, still gets through.
            if (!msgcontent.equals("\r\n") && !msgcontent.equals(" ")) {
                MLog.d(TAG, "OnOnlineMessage() called with: contactId = [" + contactId + "], contactName = [" + contactName
                        + "], nodeId = [" + nodeId + "], msgType = [" + msgType + "], msgcontent = [" + msgcontent + "]");
                Bundle bd = new Bundle();
                bd.putString("contactId", contactId);
                bd.putString("nodeId", nodeId);
                bd.putString("contactName", contactName);
                bd.putString("msgType", msgType);
                bd.putString("msgContent", msgcontent);

                EventMessage message = new EventMessage(EventType.CHAT_ON_ONLINE_MSG, bd);
                sDispatcher.onChatMsg(message, sListener);
            }
        }
    }

    /**
     * 离线消息
     *
     * @param contactId  离线消息用户id
     * @param userName   用户姓名
     * @param msgType    消息类型
     * @param msgContent 消息内容
     */

    public void OnOfflineMessage(String contactId, String userName,
                                 String msgType, String msgContent) {
        // The filter compares with " \r\n", including a leading space, while the online and team
        // paths compare with "\r\n". Null msgContent or contactId throws here. Offline text is not
        // run through ContentConvert.
        if (!msgContent.equals(" \r\n") && !msgContent.equals(" ")) {
            Bundle bd = new Bundle();
            // The contact id "offend" marks the end of the offline batch. This check sits inside
            // the content filter, so an end marker whose content is exactly " " or " \r\n" is
            // dropped and no END event is sent. The END event carries a new empty Bundle, not
            // Bundle.EMPTY.
            if (contactId.equals("offend")) {
                // 离线消息结束标志
                MLog.d(TAG, "IM OnOfflineMessage End------->??????contactId=" + contactId);

                EventMessage message = new EventMessage(EventType.CHAT_ON_OFFLINE_MSG_END, bd);
                sDispatcher.onChatMsg(message, sListener);
            } else {
                MLog.d(TAG, "OnOfflineMessage()------->?????? called with: contactId = [" + contactId + "], userName = ["
                        + userName + "], msgType = [" + msgType + "], msgContent = [" + msgContent + "]");


                bd.putString("contactId", contactId);
                bd.putString("contactName", userName);
                bd.putString("msgType", msgType);
                bd.putString("msgContent", msgContent);

                EventMessage message = new EventMessage(EventType.CHAT_ON_OFFLINE_MSG, bd);
                sDispatcher.onChatMsg(message, sListener);
            }
        }
    }

    /**
     * 系统消息
     *
     * @param adminname  管理者姓名
     * @param msgtype    消息类型
     * @param msgcontent 消息内容
     */

    public void OnSystemMessage(String adminname, String msgtype, String msgcontent) {
        // System messages are only logged. No event is dispatched for them or for their end
        // marker.
        Log.d(TAG, "OnSystemMessage() called with: adminname = [" + adminname + "], msgtype = [" + msgtype
                + "], msgcontent = [" + msgcontent + "]");
    }

    public void OnSystemMessageEnd() {
        Log.d(TAG, "OnSystemMessageEnd() called");

    }

    public void OnOrgListStart() {
        // No start event is dispatched. Listeners see the organisation list only through the
        // OnOrgItem events and the SYS_ON_ORG_LIST_END from OnOrgListEnd.
        MLog.d(TAG, "IM OnOrgListStart??????");
    }

    /**
     * 通讯录列表
     *
     * @param orgId   机构id
     * @param orgName 机构姓名
     */

    public void OnOrgItem(String orgId, String orgName) {
        MLog.d(TAG, "IM OnOrgItem orgId = " + orgId + " name =  " + orgName);
        Bundle bd = new Bundle();
        bd.putString("orgId", orgId);
        bd.putString("orgName", orgName);

        EventMessage message = new EventMessage(EventType.SYS_ON_ORG_ITEM, bd);
        sDispatcher.onSysMsg(message, sListener);
    }

    public void OnOrgItemEnd() {
        MLog.d(TAG, "IM OnOrgItemEnd??????");

        EventMessage message = new EventMessage(EventType.SYS_ON_ORG_ITEM_END, Bundle.EMPTY);
        sDispatcher.onSysMsg(message, sListener);
    }

    /**
     * 机构部门
     *
     * @param orgId      机构id
     * @param departId   部门id
     * @param departName 部门姓名
     * @param levelId    级别
     * @param upgradeId  上一级部门id
     * @param orderId    部门排列顺序
     */

    public void OnOrgDepartItem(String orgId, String departId, String departName, int levelId,
                                String upgradeId, int orderId) {
        MLog.d(TAG, "OnOrgDepartItem() called with: orgId = [" + orgId + "], departId = [" + departId + "], departName = ["
                + departName + "], levelId = [" + levelId + "], upgradeId = [" + upgradeId + "], orderId = [" + orderId
                + "]");
        // levelId and orderId keep their int types, while upgradeId stays a String.
        Bundle bd = new Bundle();

        bd.putString("orgId", orgId);
        bd.putString("departId", departId);
        bd.putString("departName", departName);
        bd.putInt("levelId", levelId);
        bd.putString("upgradeId", upgradeId);
        bd.putInt("orderId", orderId);

        EventMessage message = new EventMessage(EventType.SYS_ON_ORG_DEPART_ITEM, bd);
        sDispatcher.onSysMsg(message, sListener);
    }

    public void OnOrgDepartItemEnd(String orgId, String departId) {
        MLog.d(TAG, "OnOrgDepartItemEnd() called with: orgId = [" + orgId + "], departId = [" + departId + "]");
        Bundle bd = new Bundle();
        // This End event uses the camel-case keys "orgId" and "departId". The user-item End event
        // uses "orgid" and "departid", and Bundle keys are case-sensitive.
        bd.putString("orgId", orgId);
        bd.putString("departId", departId);

        EventMessage message = new EventMessage(EventType.SYS_ON_ORG_DEPART_ITEM_END, bd);
        sDispatcher.onSysMsg(message, sListener);
    }

    /**
     * 部门内用户
     *
     * @param userid   用户id
     * @param userName 用户姓名
     * @param orgId    机构id
     * @param departId 部门id
     * @param nodeid   NODE 名称
     * @param status   用户状态
     * @param userinfo 用户信息
     * @param voipcode 用户VOIP号码
     */

    public void OnOrgDepartUserItem(String userid, String userName, String orgId,
                                    String departId, String nodeid, String status, String userinfo, String voipcode) {
        MLog.d(TAG, "OnOrgDepartUserItem() called with: userid = [" + userid + "], userName = [" + userName + "], orgId = ["
                + orgId + "], departId = [" + departId + "], nodeid = [" + nodeid + "], status = [" + status
                + "], userinfo = [" + userinfo + "], voipcode = [" + voipcode + "]");
        Bundle bd = new Bundle();

        // The user fields use lower-case keys ("userid", "nodeid", "userinfo", "voipcode"), unlike
        // the "userId" key used by the login events.
        bd.putString("orgId", orgId);
        bd.putString("departId", departId);
        bd.putString("userid", userid);
        bd.putString("userName", userName);
        bd.putString("nodeid", nodeid);
        bd.putString("status", status);
        bd.putString("userinfo", userinfo);
        bd.putString("voipcode", voipcode);

        EventMessage message = new EventMessage(EventType.SYS_ON_ORG_DEPART_USER_ITEM, bd);
        sDispatcher.onSysMsg(message, sListener);
    }

    public void OnOrgDepartUserItemEnd(String orgid, String departid) {
        MLog.d(TAG, "OnOrgDepartUserItemEnd() called with: orgid = [" + orgid + "], departid = [" + departid + "]");

        Bundle bd = new Bundle();
        bd.putString("orgid", orgid);
        bd.putString("departid", departid);

        EventMessage message = new EventMessage(EventType.SYS_ON_ORG_DEPART_USER_ITEM_END, bd);
        sDispatcher.onSysMsg(message, sListener);
    }

    public void OnOrgListEnd() {
        MLog.d(TAG, "IM OnOrgListEnd??????");

        EventMessage message = new EventMessage(EventType.SYS_ON_ORG_LIST_END, Bundle.EMPTY);
        sDispatcher.onSysMsg(message, sListener);
    }

    public void OnOrgMessage(String orgid, String orgname, String msgtype, String msgcontent) {
        Log.d(TAG, "OnOrgMessage() called with: orgid = [" + orgid + "], orgname = [" + orgname + "], msgtype = ["
                + msgtype + "], msgcontent = [" + msgcontent + "]");
    }

    /*******************************监控****************************/

    /**
     * 更新时间
     */

    public void OnMonUpdateTime(String updateTime, String domain) {
        Bundle bd = new Bundle();
        bd.putString("updateTime", updateTime);
        bd.putString("domain", domain);

        // The payload is logged at error level through Bundle.toString, so the log shows both
        // values whatever the log filter level.
        MLog.e(TAG, "OnMonUpdateTime--->" + bd.toString());
        EventMessage message = new EventMessage(EventType.MON_ON_UPDATE_TIME, bd);
        sDispatcher.onMonMsg(message, sListener);
    }

    /**
     * 群信息
     *
     * @param parentID 父id
     * @param grpID    组id
     * @param grpName  组名称
     * @param levelID  层级ID
     * @param orderID  顺序ID
     */

    public void OnMonGrpItem(String parentID, String grpID,
                             String grpName, int levelID, String orderID) {
        MLog.d(TAG, "OnMonGrpInfo------->parentID=" + parentID + ",grpID=" + grpID + ",grpName=" + grpName + ",levelID="
                + levelID + ",orderID=" + orderID);
        Bundle bd = new Bundle();

        bd.putString("parentid", parentID);
        bd.putString("gid", grpID);
        bd.putString("name", grpName);
        // The int level is turned into a String, so 3 is stored as "3" and listeners must read it
        // with getString. orderID is already a String.
        bd.putString("levelID", "" + levelID);
        bd.putString("orderID", orderID);

        EventMessage message = new EventMessage(EventType.MON_ON_GRP_INFO, bd);
        sDispatcher.onMonMsg(message, sListener);
    }

    public void OnMonGrpItemEnd() {
        MLog.e(TAG, "IM OnMonGrpInfoEnd------->");

        EventMessage message = new EventMessage(EventType.MON_ON_GRP_INFO_END, Bundle.EMPTY);
        sDispatcher.onMonMsg(message, sListener);
    }

    /**
     * 终端信息
     */

    public void OnMonDevItem(String grpID, String devID, String devName, String nodeId, String mcuId, String mcuAddr,
                             int mcuPort, String natAddr, int natPort, String localAddr, int localPort, int devType, int orderId,
                             String bindMemId, int status, String termName, int termType) {
        MLog.d(TAG, "IM OnMonDevItem-------> grpID=" + grpID + ",devID=" + devID + ",devName=" + devName + ",nodeId="
                + nodeId + ",mcuId=" + mcuId + ",mcuAddr=" + mcuAddr + ",mcuPort=" + mcuPort + ",natAddr=" + natAddr
                + "natPort=" + natPort + ",localAddr=" + localAddr + ",localPort=" + localPort + ",devType=" + devType
                + ",orderId=" + orderId + ",bindMemId=" + bindMemId + ",status=" + status + ",termName=" + termName
                + ",termType=" + termType);
        Bundle bd = new Bundle();

        // Device fields use short keys: the group goes under "gid", the device id under "did" and
        // the name under "name", matching the keys OnMonGrpItem uses for groups.
        bd.putString("gid", grpID);
        bd.putString("did", devID);
        bd.putString("name", devName);
        bd.putString("nodeid", nodeId);
        bd.putString("mcuId", mcuId);
        bd.putString("mcuAddr", mcuAddr);
        bd.putInt("mcuPort", mcuPort);
        bd.putString("natAddr", natAddr);
        bd.putInt("natPort", natPort);
        bd.putString("localAddr", localAddr);
        bd.putInt("localPort", localPort);
        bd.putInt("devType", devType);
        bd.putInt("orderId", orderId);
        bd.putString("bindMemId", bindMemId);
        bd.putInt("status", status);
        bd.putString("termName", termName);
        bd.putInt("termType", termType);

        EventMessage message = new EventMessage(EventType.MON_ON_DEV_INFO, bd);
        sDispatcher.onMonMsg(message, sListener);
    }

    public void OnMonDevItemEnd(String grpID, String updateTime, boolean personalMeet) {
        MLog.e(TAG, "IM OnMonDevItemEnd------->");

        Bundle bd = new Bundle();
        bd.putString("gid", grpID);
        // The keys here are lower case ("updatetime", "personalmeet"), unlike the camel-case
        // "updateTime" in OnMonUpdateTime.
        bd.putString("updatetime", updateTime);
        bd.putBoolean("personalmeet", personalMeet);

        EventMessage message = new EventMessage(EventType.MON_ON_DEV_INFO_END, bd);
        sDispatcher.onMonMsg(message, sListener);
    }


    public void OnMonChlItem(String devID, String chlID, String chlName, int nStatus, int audID, int vdoID) {
        // Formatting uses the default locale, so %d may print digits in a locale's own numerals.
        // This affects only the log line.
        MLog.d(TAG, String.format(Locale.getDefault(), "OnMonChlItem------->devID=%s, chlID=%s, chlName=%s, nStatus=%d, audID=%d, vdoID=%d", devID, chlID,
                chlName, nStatus, audID, vdoID));
        Bundle bd = new Bundle();

        bd.putString("devid", devID);
        bd.putString("chlid", chlID);
        bd.putString("chlname", chlName);
        bd.putInt("status", nStatus);
        bd.putInt("audid", audID);
        bd.putInt("vdoid", vdoID);

        EventMessage message = new EventMessage(EventType.MON_ON_CHL_INFO, bd);
        sDispatcher.onMonMsg(message, sListener);
    }

    /**
     * 参会通道状态改变
     */

    public void OnMonChlItemChange(String devId, String chlId, String chlName, int nStatus, int audioId, int videoId) {
        // The device id is stored twice, under "gid" and "devId". The channel id and name go under
        // "memId" and "memName". audioId and videoId are not stored.
        Bundle bd = new Bundle();
        bd.putString("gid", devId);
        bd.putString("memId", chlId);
        bd.putString("memName", chlName);
        bd.putString("devId", devId);
        bd.putInt("status", nStatus);

        MLog.d(TAG, "IM OnMonChlItemChange??????" + bd.toString());
        EventMessage message = new EventMessage(EventType.MON_ON_CHL_INFO_STATUS, bd);
        sDispatcher.onMonMsg(message, sListener);
    }

    public void OnMonChlItemEnd() {
        MLog.d(TAG, "IM OnMonChlInfoEnd");

        EventMessage message = new EventMessage(EventType.MON_ON_CHL_INFO_END, Bundle.EMPTY);
        sDispatcher.onMonMsg(message, sListener);
    }

    /**
     * 搜索设备
     */

    public void OnSearchDevInfo(String grpID, String devID,
                                String devName, String nodeID, String mcuID,
                                String mcuAddr, int mcuPort, String natAddr,
                                int natPort, String localAddr, int localPort,
                                int devType, int orderID, String bindMemID,
                                int status, String termName, int termType) {
        MLog.d(TAG, "OnSearchDevInfo() called with: grpID = [" + grpID + "], devID = [" + devID + "], devName = [" + devName
                + "], nodeID = [" + nodeID + "], mcuID = [" + mcuID + "], mcuAddr = [" + mcuAddr + "], mcuPort = ["
                + mcuPort + "], natAddr = [" + natAddr + "], natPort = [" + natPort + "], localAddr = [" + localAddr
                + "], localPort = [" + localPort + "], devType = [" + devType + "], orderID = [" + orderID
                + "], bindMemID = [" + bindMemID + "], status = [" + status + "], termName = [" + termName
                + "], termType = [" + termType + "]");

        Bundle bd = new Bundle();
        // The group id is stored under "pid" here, not "gid" as in OnMonDevItem. termName is
        // logged but not put in the Bundle.
        bd.putString("pid", grpID);
        bd.putString("devid", devID);
        bd.putString("devname", devName);
        bd.putInt("devType", devType);
        bd.putString("nodeid", nodeID);
        bd.putString("mcuID", mcuID);
        bd.putString("mcuAddr", mcuAddr);
        bd.putInt("mcuPort", mcuPort);
        bd.putString("natAddr", natAddr);
        bd.putInt("natPort", natPort);
        bd.putString("localAddr", localAddr);
        bd.putInt("localPort", localPort);
        bd.putString("bindMemID", bindMemID);
        bd.putInt("status", status);
        bd.putInt("termType", termType);

        EventMessage message = new EventMessage(EventType.MON_ON_SEARCH_DEV, bd);
        sDispatcher.onMonMsg(message, sListener);
    }

    public void OnSearchDevInfoEnd() {
        MLog.d(TAG, "IM OnSearchDevInfoEnd");

        EventMessage message = new EventMessage(EventType.MON_ON_SEARCH_DEV_END, Bundle.EMPTY);
        sDispatcher.onMonMsg(message, sListener);
    }

    public void OnMonDevCount(String groupId, int online, int all, String domain) {
        MLog.d(TAG, "OnMonDevCount() called with: groupId = [" + groupId + "], online = [" + online + "], all = ["
                + all + "], domain = [" + domain + "]");
        Bundle bd = new Bundle();
        bd.putString("groupId", groupId);
        bd.putInt("online", online);
        bd.putInt("all", all);
        bd.putString("domain", domain);

        EventMessage message = new EventMessage(EventType.MON_ON_DEV_COUNT, bd);
        sDispatcher.onMonMsg(message, sListener);
    }

    //联系人所呼的音视频请求
    public void OnCallRequest(String memID, String userID, String nodeID, String RoomID) {
        // The call request and process callbacks with these names only log. Listener events for
        // calls come from the OnU variants below.
        MLog.d(TAG, "OnCallRequest() called with: memID = [" + memID + "], nodeID = [" + nodeID + "]");
    }

    public void OnCallProcess(String memID, String userID, String nodeID, boolean bAgree) {
        MLog.d(TAG, "OnCallProcess() called with: memID = [" + memID + "], nodeID = [" + nodeID + "], bAgree = [" + bAgree
                + "]");

    }

    public void OnUCallRequest(String memId, String userID, String nodeID) {
        MLog.d(TAG, "OnCallRequest() called with: userID = [" + userID + "], nodeID = [" + nodeID + "]");

        Bundle bd = new Bundle();
        // memId goes under "userId" and userID under "userName". The "data" key is written with
        // null, so containsKey("data") is true while getString("data") returns null.
        bd.putString("userId", memId);
        bd.putString("nodeID", nodeID);
        bd.putString("data", null);
        bd.putString("userName", userID);
        EventMessage message = new EventMessage(EventType.SYS_ON_START_CALL, bd);
        sDispatcher.onSysMsg(message, sListener);
    }

    public void OnUCallChannelInfo(String userID, String audioId, String videoId,
                                   String nodeId, String natIP, String natPort, String localIp,
                                   String localPort, String mcuId, String mcuIp, String mcuPort) {
        MLog.d(TAG, "OnUCallChannelInfo() called with: userID = [" + userID + "], audioId = [" + audioId + "], videoId = ["
                + videoId + "] , nodeId = [" + nodeId + "] , natIP = [" + natIP + "] , natPort = [" + natPort
                + "] , localIp = [" + localIp + "] , localPort = [" + localPort + "] , mcuId = [" + mcuId
                + "] , mcuIp = [" + mcuIp + "] , mcuPort = [" + mcuPort + "]");
        Bundle bd = new Bundle();
        // Every value here, ports included, is a String. The NAT port goes under the key
        // "napPort", and listeners must use that exact key.
        bd.putString("userId", userID);
        bd.putString("audioId", audioId);
        bd.putString("videoId", videoId);
        bd.putString("nodeId", nodeId);
        bd.putString("natIp", natIP);
        bd.putString("napPort", natPort);
        bd.putString("localIP", localIp);
        bd.putString("localPort", localPort);
        bd.putString("mcuID", mcuId);
        bd.putString("mcuIP", mcuIp);
        bd.putString("mcuPort", mcuPort);

        EventMessage message = new EventMessage(EventType.SYS_ON_CALL_MEDIA_INFO, bd);
        sDispatcher.onSysMsg(message, sListener);
    }

    public void OnUCallProcesst(String memID, String userID, String nodeID,
                                boolean bAgree, String data) {
        MLog.d(TAG, "OnUCallProcesst() called with: memID = [" + memID + "], nodeID = [" + nodeID + "], bAgree = ["
                + bAgree + "]");
        // bAgree keeps its boolean type. data is stored as received and may be null.
        Bundle bd = new Bundle();
        bd.putString("memID", memID);
        bd.putString("userId", userID);
        bd.putString("nodeId", nodeID);
        bd.putBoolean("bAgree", bAgree);
        bd.putString("data", data);

        EventMessage message = new EventMessage(EventType.SYS_ON_PROCESS_CALL, bd);
        sDispatcher.onSysMsg(message, sListener);
    }

    /**
     * 通话挂断
     *
     * @param userId     用户id
     */

    public void OnCallHangup(String userId, String userNodeID) {
        MLog.d(TAG, "OnCallHangup() called with: userId = [" + userId + "], userNodeID = [" + userNodeID + "]");

        Bundle bd = new Bundle();
        bd.putString("userId", userId);
        bd.putString("nodeId", userNodeID);
        // bAgree is always false for a hangup, using the same key as the process-call event.
        bd.putBoolean("bAgree", false);

        EventMessage message = new EventMessage(EventType.SYS_ON_HANGUP_CALL, bd);
        sDispatcher.onSysMsg(message, sListener);

    }

    /**
     * 用户自定义命令数据
     *
     * @param data 用户自定义数据
     */

    public void OnUserData(String data) {
        MLog.d(TAG, "IM OnUserData------->??????" + data);
        Bundle bd = new Bundle();
        // The user data string is passed on under "cmdItem" without parsing.
        bd.putString("cmdItem", data);

        EventMessage message = new EventMessage(EventType.SYS_ON_USER_DATA, bd);
        sDispatcher.onSysMsg(message, sListener);
    }

    //Web 服务器地址
    public void OnWEBServer(String url) {
        // The web server address is only logged and not passed to the listener.
        MLog.d(TAG, "OnWEBServer: " + url);
    }


    //指定域的房间列表
    public void OnGetAppointDomainRoomList(String data1, String data2, String data3, String data4, int data5, String data6, int data7, int data8,
                                           String data9, String data0) {
        // The room list and its end marker are only logged. Their generic parameter names are used
        // as they stand, and nothing is dispatched.
        Log.d(TAG, "OnGetAppointDomainRoomList() called with: data1 = [" + data1 + "], data2 = [" + data2 + "], data3 = ["
                + data3 + "], data4 = [" + data4 + "], data5 = [" + data5 + "], data6 = [" + data6 + "], data7 = ["
                + data7 + "], data8 = [" + data8 + "], data9 = [" + data9 + "], data0 = [" + data0 + "]");
    }

    public void OnGetAppointDomainRoomListEnd(String data1, String data2) {
        Log.d(TAG, "OnGetAppointDomainRoomListEnd() called with: data1 = [" + data1 + "], data2 = [" + data2 + "]");
    }


    // 返回 HAS_SPECIAL / HAS_HEAD / HAS_TILE 的组合标志
    public int isSpecialMsg(String content, String head, String tile) {
        int ret = 0;

        int numhead = head.length();
        int numtile = tile.length();
        int numcontent = content.length();

        // The content must be strictly longer than both tags together. For "<&image>" (8) and
        // "</&image>" (9), that means 18 characters or more: "<&image>x</&image>" qualifies, but
        // "<&image></&image>" returns 0. A null content throws NullPointerException.
        if (numcontent > numhead + numtile) {
            // Uses the first opening tag and the last closing tag, so several images in one
            // message are treated as a single span from the first tag to the last.
            int index = content.indexOf(head);
            if (index >= 0) {
                // 如果找到头部. 查找尾部是否找到.
                String headPart = content.substring(index, index + numhead);
                int indextile = content.lastIndexOf(tile);
                // The closing tag must start at or after the end of the opening tag. A closing tag
                // that comes only before the opening tag leaves the result at 0.
                if (indextile >= index + numhead) {
                    String midContent = content.substring(index + numhead, indextile);
                    String tilePart = content.substring(indextile, indextile + numtile);

                    if ((headPart.equals(head)) && (tilePart.equals(tile))) {
                        ret |= HAS_SPECIAL;
                        // For "hi<&image>x</&image>", index is 2, so HAS_HEAD is set. The closing
                        // tag starts at 11 and ends at 20, which equals the length, so HAS_TILE is
                        // not set. The result is 256 | 1 = 257.
                        if (index != 0) {
                            ret |= HAS_HEAD;
                        }

                        if ((indextile + numtile) != content.length()) {
                            ret |= HAS_TILE;
                        }
                    }
                }
            }
        }

        return ret;
    }

    /**
     * Replaces only the &amp; and &nbsp; entities. &amp; is handled first, so "&amp;nbsp;" becomes
     * "&nbsp;" and then a single space. Swapping the two lines would leave "&nbsp;" in the result.
     * replaceAll treats its first argument as a regular expression, but neither entity has
     * metacharacters, and the replacements contain no $ or backslash. A null content throws.
     */
    public String ContentConvert(String content) {

        String newContent = content;
        newContent = newContent.replaceAll("&amp;", "&");
        newContent = newContent.replaceAll("&nbsp;", " ");

        return newContent;
    }

    public void OnUStatus(String contactId, String status, String nodeId,
                          String nataddr, String localaddr, int localport, String svrId,
                          String svrAddr, String svrType, String svrPort,
                          String tername) {
        MLog.d(TAG, "OnUStatus() called with: contactId = [" + contactId + "], status = [" + status + "], nodeId = ["
                + nodeId + "], nataddr = [" + nataddr + "], localaddr = [" + localaddr + "], localport = [" + localport
                + "], svrId = [" + svrId + "], svrAddr = [" + svrAddr + "], svrType = [" + svrType + "], svrPort = ["
                + svrPort + "], tername = [" + tername + "]");
        // Only the server fields, terName, contactId, status and nodeId are stored. nataddr,
        // localaddr and localport appear in the log only. svrPort is a String here, while
        // OnContactItem stores it as an int.
        Bundle bd = new Bundle();
        bd.putString("svrId", svrId);
        bd.putString("svrAddr", svrAddr);
        bd.putString("svrPort", svrPort);
        bd.putString("svrType", svrType);
        bd.putString("terName", tername);
        bd.putString("contactId", contactId);
        bd.putString("status", status);
        bd.putString("nodeId", nodeId);

        EventMessage message = new EventMessage(EventType.SYS_ON_STATUS, bd);
        sDispatcher.onSysMsg(message, sListener);
    }

    public void OnUFileSend(String contactId, String filePath, String fileId,
                            String fileLength, String fileInfo, String audioLength) {
        MLog.d(TAG, "OnUFileSend() called with: contactId = [" + contactId + "], filePath = [" + filePath + "], fileId = ["
                + fileId + "], fileLength = [" + fileLength + "], fileInfo = [" + fileInfo + "], audioLength = ["
                + audioLength + "]");
        // All file values, including fileLength and audioLength, are Strings. No number parsing
        // happens here.
        Bundle bd = new Bundle();
        bd.putString("contactId", contactId);
        bd.putString("filePath", filePath);
        bd.putString("fileId", fileId);
        bd.putString("fileLength", fileLength);
        bd.putString("fileInfo", fileInfo);
        bd.putString("audioLength", audioLength);

        EventMessage message = new EventMessage(EventType.SYS_U_FILE_TRANS_SEND, bd);
        sDispatcher.onSysMsg(message, sListener);
    }

    public void OnUFileRecv(String contactId, String fileId, String agree) {
        MLog.d(TAG, "OnUFileRecv() called with: contactId = [" + contactId + "], fileId = [" + fileId + "], agree = ["
                + agree + "]");
        Bundle bd = new Bundle();
        bd.putString("contactId", contactId);
        bd.putString("fileId", fileId);
        // The agree and success flags below are passed on as Strings, not booleans, so listeners
        // must compare text.
        bd.putString("agree", agree);

        EventMessage message = new EventMessage(EventType.SYS_U_FILE_TRANS_RECV, bd);
        sDispatcher.onSysMsg(message, sListener);
    }

    public void OnUFileCancel(String contactId, String fileId, String success) {
        MLog.d(TAG, "OnUFileCancel() called with: contactId = [" + contactId + "], fileId = [" + fileId + "], success = ["
                + success + "]");
        Bundle bd = new Bundle();
        bd.putString("contactId", contactId);
        bd.putString("fileId", fileId);
        bd.putString("success", success);

        EventMessage message = new EventMessage(EventType.SYS_U_FILE_TRANS_CANCEL, bd);
        sDispatcher.onSysMsg(message, sListener);
    }

    public void OnUFileClose(String contactId, String fileId) {
        MLog.d(TAG, "OnUFileClose() called with: contactId = [" + contactId + "], fileId = [" + fileId + "]");
        Bundle bd = new Bundle();
        bd.putString("contactId", contactId);
        bd.putString("fileId", fileId);

        EventMessage message = new EventMessage(EventType.SYS_U_FILE_TRANS_CLOSE, bd);
        sDispatcher.onSysMsg(message, sListener);
    }

    public void OnUGetRunInfo(String userid, String nodeid, String tername) {
        // Run info is only logged.
        MLog.d(TAG, "OnUGetRunInfo() called with: userid = [" + userid + "], nodeid = [" + nodeid + "], tername = ["
                + tername + "]");
    }

    /**
     * This callback and every discussion-area callback after it up to OnModDiscussName only log.
     * None of them dispatches an event, so listeners never hear about discussion areas.
     */
    public void OnAddDiscussArea(int discussID, String name, String member) {
        MLog.d(TAG, "OnAddDiscussArea() called with: discussID = [" + discussID + "], name = [" + name + "], member = ["
                + member + "]");
    }

    public void OnAddDiscussAreaEnd(int discussID, int errorCode) {
        MLog.d(TAG, "OnAddDiscussAreaEnd() called with: discussID = [" + discussID + "], errorCode = [" + errorCode + "]");
    }

    public void OnGetDiscussInfo(int discussID, String name, String member) {
        MLog.d(TAG, "OnGetDiscussInfo() called with: discussID = [" + discussID + "], name = [" + name + "], member = ["
                + member + "]");
    }

    public void OnGetDiscussInfoEnd(int discussID) {
        MLog.d(TAG, "OnGetDiscussInfoEnd() called with: discussID = [" + discussID + "]");
    }

    public void OnGetDiscussMemberInfo(String userID, String userName, int userlevel, String nodeID, String status,
                                       String userInfo, String voipCode) {
        MLog.d(TAG, "OnGetDiscussMemberInfo() called with: userID = [" + userID + "], userName = [" + userName
                + "], userlevel = [" + userlevel + "], nodeID = [" + nodeID + "], status = [" + status
                + "], userInfo = [" + userInfo + "], voipCode = [" + voipCode + "]");
    }

    public void OnAddDiscussMember(int discussID, String member) {
        MLog.d(TAG, "OnAddDiscussMember() called with: discussID = [" + discussID + "], member = [" + member + "]");

    }

    public void OnAddDiscussMemberEnd(int discussID, int errorCode) {
        Log.d(TAG, "OnAddDiscussMemberEnd() called with: discussID = [" + discussID + "], errorCode = [" + errorCode + "]");
    }

    public void OnExitDiscuss(int discussID, String member) {
        Log.d(TAG, "OnExitDiscuss() called with: discussID = [" + discussID + "], member = [" + member + "]");
    }

    public void OnRecvDiscussMSG(int discussID, String fromid, String content, String time, boolean isOnline) {
        Log.d(TAG, "OnRecvDiscussMSG() called with: discussID = [" + discussID + "], fromid = [" + fromid
                + "], content = [" + content + "], time = [" + time + "], isOnline = [" + isOnline + "]");
    }

    public void OnModDiscussName(int discussID, String strName) {
        Log.d(TAG, "OnModDiscussName() called with: discussID = [" + discussID + "], strName = [" + strName + "]");
    }

    public void OnCreatTeam(int teamId, String teamName, String founder, int teamType, String introduce, int authType,
                            String notice, TeamMemberInfo[] teamMemberInfos) {

        MLog.d(TAG, "OnCreatTeam() called with: teamId = [" + teamId + "], teamName = [" + teamName + "], founder = ["
                + founder + "], teamType = [" + teamType + "], introduce = [" + introduce + "], authType = [" + authType
                + "], notice = [" + notice + "], teamMemberInfos = [" + teamMemberInfos + "]");
        // A team id of 0 is treated as no team. The call is logged, then nothing is dispatched.
        if (teamId == 0) {
            return;
        }

        Bundle bd = new Bundle();
        bd.putInt("teamId", teamId);
        bd.putString("teamName", teamName);
        bd.putString("founder", founder);
        bd.putInt("teamType", teamType);
        bd.putString("introduce", introduce);
        bd.putInt("authType", authType);
        bd.putString("notice", notice);

        // Copies the element references into a new array, so later changes to slots in the
        // caller's array do not reach the Bundle. A null teamMemberInfos throws at length.
        // putParcelableArray accepts the array, which means TeamMemberInfo is Parcelable.
        TeamMemberInfo[] teamMemberInfos2 = new TeamMemberInfo[teamMemberInfos.length];
        for (int i = 0; i < teamMemberInfos2.length; i++) {
            teamMemberInfos2[i] = teamMemberInfos[i];
        }
        bd.putParcelableArray("teamMemberInfos", teamMemberInfos2);

        EventMessage message = new EventMessage(EventType.SYS_ON_CREATE_GROUP_TEAM, bd);
        sDispatcher.onSysMsg(message, sListener);
    }

    public void OnGetTeamMemberInfo(String userID, String userName, int userlevel,
                                    String nodeID, String status,
                                    String userInfo, String voipCode) {
        MLog.d(TAG, "IM OnGetTeamMemberInfo userID=" + userID + ",userName=" + userName + ",userlevel=" + userlevel
                + ",nodeID=" + nodeID + ",status=" + status + ",userInfo=" + userInfo + ",voipCode=" + voipCode);
        // An empty user id ends the call with no event, and a null one throws.
        // OnGetTeamDiscussMemberInfo sends the same event type with the same keys.
        if (userID.equals("")) {
            return;
        }

        Bundle bd = new Bundle();
        bd.putString("userID", userID);
        bd.putString("userName", userName);
        bd.putInt("userlevel", userlevel);
        bd.putString("nodeID", nodeID);
        bd.putString("status", status);
        bd.putString("userInfo", userInfo);
        bd.putString("voipCode", voipCode);

        EventMessage message = new EventMessage(EventType.SYS_ON_TEAM_MENBER_INFO, bd);
        sDispatcher.onSysMsg(message, sListener);
    }

    public void OnAddTeamMember(int teamID, String strMember) {
        MLog.d(TAG, "OnAddTeamMember() called with: teamID = [" + teamID + "], strMember = [" + strMember + "]");


        Bundle bd = new Bundle();
        // The team id is stored under "teamID" here, while the other team events use "teamid".
        bd.putInt("teamID", teamID);
        bd.putString("strMember", strMember);

        EventMessage message = new EventMessage(EventType.SYS_ON_ADD_TEAM_MENBER, bd);
        sDispatcher.onSysMsg(message, sListener);
    }


    public void OnRecvTeamMsg(int teamid, String fromid, String content,
                              String time, boolean isOnline) {
        MLog.d(TAG, "OnRecvTeamMsg() called with: teamid = [" + teamid + "], fromid = [" + fromid + "], content = ["
                + content + "], time = [" + time + "], isOnline = [" + isOnline + "]");
        // Branches are checked in order: image, location, audio, team file, then plain text. A
        // message with an image tag takes the image branch even if it also has an audio tag. Every
        // branch sends SYS_ON_RECV_TEAM_MSG on the chat channel, with teamid turned into a String.
        // Team text is never passed through ContentConvert, and a null content throws.
        String newMsgContent = content;
        if (newMsgContent.contains("<&image>") && !newMsgContent.equals("\r\n") && !newMsgContent.equals(" ")) {

            // Image and location messages are sent unchanged, tags included.
            Bundle bd = new Bundle();
            bd.putString("teamid", teamid + "");
            bd.putString("fromid", fromid);
            bd.putString("msgcontent", newMsgContent);
            bd.putString("time", time);
            bd.putBoolean("isOnline", isOnline);

            EventMessage message = new EventMessage(EventType.SYS_ON_RECV_TEAM_MSG, bd);
            sDispatcher.onChatMsg(message, sListener);
        } else if (newMsgContent.contains("<&location>") && !newMsgContent.equals("\r\n") && !newMsgContent.equals(" ")) {

            Bundle bd = new Bundle();
            bd.putString("teamid", teamid + "");
            bd.putString("fromid", fromid);
            bd.putString("msgcontent", newMsgContent);
            bd.putString("time", time);
            bd.putBoolean("isOnline", isOnline);

            EventMessage message = new EventMessage(EventType.SYS_ON_RECV_TEAM_MSG, bd);
            sDispatcher.onChatMsg(message, sListener);
        } else if (newMsgContent.contains("<&audio>") && !newMsgContent.equals("\r\n") && !newMsgContent.equals(" ")) {

            Bundle bd = new Bundle();
            String tmpAudio = "";
            String head = "<&audio>";
            String tile = "</&audio>";
            String wholeMsg = content;

            int numhead = head.length();
            // The contains check has passed, so index is at least 0. The closing tag is searched
            // only after the opening tag. If no closing tag follows, the raw message is sent
            // through dispatchTeamMsg.
            int index = content.indexOf(head);
            int indextile = content.indexOf(tile, index + numhead);
            if (indextile < 0) {
                dispatchTeamMsg(teamid, fromid, content, time, isOnline);
                return;
            }

            wholeMsg = content.substring(index + numhead, indextile);
            // The last ">&<" in the inner text separates the audio length from what comes before
            // it. With no separator, the raw message is sent instead.
            int n1 = wholeMsg.lastIndexOf(">&<");
            if (n1 < 0) {
                dispatchTeamMsg(teamid, fromid, content, time, isOnline);
                return;
            }
            int audiolength;
            try {
                // Example: "<&audio>A>&<B>&<12</&audio>" has inner text "A>&<B>&<12". The last
                // separator is at 5, so "12" parses to 12. Text such as " 12" or "x" fails to
                // parse, and the raw message is sent.
                audiolength = Integer.parseInt(wholeMsg.substring(n1 + 3));
            } catch (NumberFormatException e) {
                dispatchTeamMsg(teamid, fromid, content, time, isOnline);
                return;
            }
            // 取md5音频信息.
            wholeMsg = wholeMsg.substring(0, n1);
            String md5AudioMsgTag = newMsgContent = wholeMsg;
            // Splitting with a limit of 2 cuts only at the first separator. The loop just takes
            // piece 1 when there is one. In the example, "A>&<B" gives "B", and msgcontent becomes
            // "<&audio>B</&audio>", while md5AudioMsgTag keeps "A>&<B".
            String[] audioSpl = newMsgContent.split(">&<", 2);
            if (audioSpl.length != 0) {
                for (int i = 0; i < audioSpl.length; i++) {
                    if (i == 1) {
                        tmpAudio = audioSpl[i];
                        break;
                    }
                }
            }
            // An empty second piece falls back to the text before the length. For "A>&<" the split
            // gives "A" and "", so msgcontent is "A>&<" with no tags around it.
            if (!"".equals(tmpAudio)) {
                tmpAudio = "<&audio>" + tmpAudio + "</&audio>";
                bd.putString("msgcontent", tmpAudio);
            } else {
                bd.putString("msgcontent", newMsgContent);
            }

            bd.putString("md5AudioMsgTag", md5AudioMsgTag);
            bd.putString("teamid", teamid + "");
            bd.putString("fromid", fromid);
            bd.putString("time", time);
            bd.putInt("audiolength", audiolength);
            bd.putBoolean("isOnline", isOnline);

            EventMessage message = new EventMessage(EventType.SYS_ON_RECV_TEAM_MSG, bd);
            sDispatcher.onChatMsg(message, sListener);
        } else if (newMsgContent.contains("<&teamfile>") && !newMsgContent.equals("\r\n") && !newMsgContent.equals(" ")) {

            Bundle bd = new Bundle();
            String tmpFile = "";
            String head = "<&teamfile>";
            String tile = "</&teamfile>";
            String wholeMsg = content;

            int numhead = head.length();
            int index = content.indexOf(head);
            // Team files are unpacked like audio but have no length field. With no closing tag
            // after the opening tag, the raw message is sent.
            int indextile = content.indexOf(tile, index + numhead);
            if (indextile < 0) {
                dispatchTeamMsg(teamid, fromid, content, time, isOnline);
                return;
            }

            wholeMsg = content.substring(index + numhead, indextile);
            String md5FileMsgTag = newMsgContent = wholeMsg;
            // For "<&teamfile>A>&<B>&<C</&teamfile>", the limit-2 split gives "A" and "B>&<C".
            // Later separators stay in the second piece, so msgcontent is
            // "<&teamfile>B>&<C</&teamfile>" and md5FileMsgTag is "A>&<B>&<C".
            String[] audioSpl = newMsgContent.split(">&<", 2);

            if (audioSpl.length != 0) {
                for (int i = 0; i < audioSpl.length; i++) {
                    String part = audioSpl[i];
                    if (i == 1) {
                        tmpFile = audioSpl[i];
                        break;
                    }
                }
            }
            if (!"".equals(tmpFile)) {
                tmpFile = "<&teamfile>" + tmpFile + "</&teamfile>";
                bd.putString("msgcontent", tmpFile);
            } else {
                bd.putString("msgcontent", newMsgContent);
            }

            bd.putString("md5FileMsgTag", md5FileMsgTag);
            bd.putString("teamid", teamid + "");
            bd.putString("fromid", fromid);
            bd.putString("time", time);
            bd.putBoolean("isOnline", isOnline);

            EventMessage message = new EventMessage(EventType.SYS_ON_RECV_TEAM_MSG, bd);
            sDispatcher.onChatMsg(message, sListener);
        } else if (!newMsgContent.equals("\r\n") && !newMsgContent.equals(" ")) {

            // Plain team text is sent as is, except for the exact strings "\r\n" and " ".
            Bundle bd = new Bundle();
            bd.putString("teamid", teamid + "");
            bd.putString("fromid", fromid);
            bd.putString("msgcontent", newMsgContent);
            bd.putString("time", time);
            bd.putBoolean("isOnline", isOnline);

            EventMessage message = new EventMessage(EventType.SYS_ON_RECV_TEAM_MSG, bd);
            sDispatcher.onChatMsg(message, sListener);
        }
    }


    /**
     * Fallback used when an audio or file tag cannot be unpacked. The raw content is sent under
     * the same keys as plain text, without the md5 tag or audiolength keys, so listeners must
     * handle their absence.
     */
    private void dispatchTeamMsg(int teamid, String fromid, String content, String time, boolean isOnline) {
        Bundle bd = new Bundle();
        bd.putString("teamid", teamid + "");
        bd.putString("fromid", fromid);
        bd.putString("msgcontent", content);
        bd.putString("time", time);
        bd.putBoolean("isOnline", isOnline);

        EventMessage message = new EventMessage(EventType.SYS_ON_RECV_TEAM_MSG, bd);
        sDispatcher.onChatMsg(message, sListener);
    }

    public void OnRequestReturn(int teamid, String teamName, String fromID,
                                String beHandleMember, int msgType, int result) {
        MLog.d(TAG, "IM OnRequestReturn ");

        Bundle bd = new Bundle();
        // Here teamid is stored as an int, while the team message events store it as a String.
        bd.putInt("teamid", teamid);
        bd.putString("teamName", teamName);
        bd.putString("fromID", fromID);
        bd.putString("beHandleMember", beHandleMember);
        bd.putInt("msgType", msgType);
        bd.putInt("result", result);

        EventMessage message = new EventMessage(EventType.SYS_ON_REQUEST_RETURN, bd);
        sDispatcher.onSysMsg(message, sListener);
    }

    public void OnTeamRequest(String sender, int teamid, String teamName,
                              int msgType, String desc) {
        MLog.d(TAG, "OnTeamRequest() called with: sender = [" + sender + "], teamid = [" + teamid + "], teamName = ["
                + teamName + "], msgType = [" + msgType + "], desc = [" + desc + "]");
        Bundle bd = new Bundle();
        bd.putString("sender", sender);
        bd.putInt("teamid", teamid);
        bd.putString("teamName", teamName);
        bd.putInt("msgType", msgType);
        bd.putString("desc", desc);

        EventMessage message = new EventMessage(EventType.SYS_ON_TEAM_REQUEST, bd);
        sDispatcher.onSysMsg(message, sListener);
    }

    public void OnExitTeam(int teamID) {
        MLog.d(TAG, "IM OnExitTeam ???????????????????????????");
        // Exit, member removal, promotion and demotion all store the team id as an int under
        // "teamid".
        Bundle bd = new Bundle();
        bd.putInt("teamid", teamID);

        EventMessage message = new EventMessage(EventType.SYS_ON_EXIT_TEAM, bd);
        sDispatcher.onSysMsg(message, sListener);
    }

    public void OnMinusTeamMember(int teamID, String strMember) {
        MLog.d(TAG, "IM OnMinusTeamMember ???????????????????????????");

        Bundle bd = new Bundle();
        bd.putInt("teamid", teamID);
        bd.putString("strMember", strMember);

        EventMessage message = new EventMessage(EventType.SYS_ON_MINUS_TEAM_MEMBER, bd);
        sDispatcher.onSysMsg(message, sListener);
    }

    public void OnPromotion(int teamID, String strMember) {
        MLog.d(TAG, "OnPromotion called with: teamID = [" + teamID + "], strMember = [" + strMember + "]");

        Bundle bd = new Bundle();
        bd.putInt("teamid", teamID);
        bd.putString("strMember", strMember);

        EventMessage message = new EventMessage(EventType.SYS_ON_PROMOTION, bd);
        sDispatcher.onSysMsg(message, sListener);

    }

    public void OnDemote(int teamID, String strMember) {
        MLog.d(TAG, "OnDemote() called with: teamID = [" + teamID + "], strMember = [" + strMember + "]");

        Bundle bd = new Bundle();
        bd.putInt("teamid", teamID);
        bd.putString("strMember", strMember);

        EventMessage message = new EventMessage(EventType.SYS_ON_DEMOTE, bd);
        sDispatcher.onSysMsg(message, sListener);
    }

    public void OnUpdateTeamInfo(int teamid, String teamName,
                                 String founder, int teamtype, String introduce,
                                 int authtype, String notice) {
        MLog.d(TAG, "OnUpdateTeamInfo() called with: teamid = [" + teamid + "], teamName = [" + teamName + "], founder = ["
                + founder + "], teamtype = [" + teamtype + "], introduce = [" + introduce + "], authtype = [" + authtype
                + "], notice = [" + notice + "]");
        Bundle bd = new Bundle();
        bd.putInt("teamid", teamid);
        bd.putString("teamName", teamName);
        bd.putString("founder", founder);
        bd.putInt("teamtype", teamtype);
        bd.putString("introduce", introduce);
        bd.putInt("authtype", authtype);
        bd.putString("notice", notice);

        EventMessage message = new EventMessage(EventType.SYS_ON_UPDATE_GROUP_TEAM_INFO, bd);
        sDispatcher.onSysMsg(message, sListener);
    }

    public void OnFindTeam(int teamid, String strName, String strIntroduce,
                           int authtype) {
        MLog.d(TAG, "IM OnFindTeam ???????????????????????????");
        Bundle bd = new Bundle();
        bd.putInt("teamid", teamid);
        bd.putString("teamName", strName);
        bd.putString("introduce", strIntroduce);
        bd.putInt("authtype", authtype);

        EventMessage message = new EventMessage(EventType.SYS_ON_FIND_TEAM, bd);
        sDispatcher.onSysMsg(message, sListener);
    }

    public void OnFindTeamEnd() {
        MLog.d(TAG, "IM OnFindTeamEnd ");

        // Marks the end of the OnFindTeam results with the shared empty Bundle.
        EventMessage message = new EventMessage(EventType.SYS_ON_FIND_TEAM_END, Bundle.EMPTY);
        sDispatcher.onSysMsg(message, sListener);
    }

    public void OnGetTeamDiscussMemberInfo(String userID, String userName,
                                           int userlevel, String nodeID, String status,
                                           String userInfo, String voipCode) {
        MLog.d(TAG, "IM OnGetTeamDiscussMemberInfo ");
        // Skips empty user ids, as OnGetTeamMemberInfo does, and sends the same
        // SYS_ON_TEAM_MENBER_INFO event with the same keys.
        if (!userID.equals("")) {
            Bundle bd = new Bundle();
            bd.putString("userID", userID);
            bd.putString("userName", userName);
            bd.putInt("userlevel", userlevel);
            bd.putString("nodeID", nodeID);
            bd.putString("status", status);
            bd.putString("userInfo", userInfo);
            bd.putString("voipCode", voipCode);

            EventMessage message = new EventMessage(EventType.SYS_ON_TEAM_MENBER_INFO, bd);
            sDispatcher.onSysMsg(message, sListener);
        }
    }

    public void OnReadyDownloadTeamData(int teamid, String recvID, String sendId,
                                        String sendName, String fileName, String MD5,
                                        String desc, long FileID, long FileSize,
                                        String mcuID, String mcuNodeID, int type) {
        MLog.d(TAG, "OnReadyDownloadTeamData() called with: teamid = [" + teamid + "], recvID = [" + recvID
                + "], sendId = [" + sendId + "], sendName = [" + sendName + "], fileName = [" + fileName + "], MD5 = ["
                + MD5 + "], desc = [" + desc + "], FileID = [" + FileID + "], FileSize = [" + FileSize + "], mcuID = ["
                + mcuID + "], mcuNodeID = [" + mcuNodeID + "], type = [" + type + "]");
        Bundle bd = new Bundle();

        // Types 1, 2 and 3 each send SYS_ON_READY_DOWNLOAD_TEAM_DATA with the same fields, and the
        // type goes under "type_". Only type 2 adds typeIsTeamImage set to false. Any other type
        // is logged above but not dispatched.
        switch (type) {
            case 1:
                bd.putInt("teamid", teamid);
                bd.putString("recvID", recvID);
                bd.putString("sendId", sendId);
                bd.putString("sendName", sendName);
                bd.putString("fileName", fileName);
                bd.putString("MD5", MD5);
                bd.putString("desc", desc);
                bd.putLong("FileID", FileID);
                bd.putLong("FileSize", FileSize);
                bd.putString("mcuID", mcuID);
                bd.putString("mcuNodeID", mcuNodeID);
                bd.putInt("type_", type);

                EventMessage message = new EventMessage(EventType.SYS_ON_READY_DOWNLOAD_TEAM_DATA, bd);
                sDispatcher.onSysMsg(message, sListener);
                break;
            case 2:
                bd.putInt("teamid", teamid);
                bd.putString("recvID", recvID);
                bd.putString("sendId", sendId);
                bd.putString("sendName", sendName);
                bd.putString("fileName", fileName);
                bd.putString("MD5", MD5);
                bd.putString("desc", desc);
                bd.putLong("FileID", FileID);
                bd.putLong("FileSize", FileSize);
                bd.putString("mcuID", mcuID);
                bd.putString("mcuNodeID", mcuNodeID);
                bd.putInt("type_", type);
                bd.putBoolean("typeIsTeamImage", false);

                sDispatcher.onSysMsg(new EventMessage(EventType.SYS_ON_READY_DOWNLOAD_TEAM_DATA, bd), sListener);
                break;
            case 3:
                bd.putInt("teamid", teamid);
                bd.putString("recvID", recvID);
                bd.putString("sendId", sendId);
                bd.putString("sendName", sendName);
                bd.putString("fileName", fileName);
                bd.putString("MD5", MD5);
                bd.putString("desc", desc);
                bd.putLong("FileID", FileID);
                bd.putLong("FileSize", FileSize);
                bd.putString("mcuID", mcuID);
                bd.putString("mcuNodeID", mcuNodeID);
                bd.putInt("type_", type);

                sDispatcher.onSysMsg(new EventMessage(EventType.SYS_ON_READY_DOWNLOAD_TEAM_DATA, bd), sListener);
                break;
            default:
        }
    }
}
