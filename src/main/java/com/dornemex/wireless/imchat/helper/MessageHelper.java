/*
 * Resolves display text for chat sessions and system notices, and decides whether a notice still
 * needs the user to act. getName looks an account or team ID up in the NIM user or team cache
 * singleton, while the message methods read only the type, attachment and status of the
 * SystemMessage passed in. Every method is static and the class keeps no state, so the methods can
 * be called in any order.
 */
package com.dornemex.wireless.imchat.helper;

import com.netease.nim.uikit.impl.cache.NimUserInfoCache;
import com.netease.nim.uikit.impl.cache.TeamDataCache;
import com.netease.nimlib.sdk.friend.model.AddFriendNotify;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

public class MessageHelper {


    /**
     * @param account
     * @return
     * @解析 根据发送者的帐号和类型获得显示的名称。
     */
    public static String getName(String account, SessionTypeEnum sessionType) {
        // The raw ID is the fallback. For example, a P2P account with a cached user returns that
        // user's name, while a Team ID missing from the cache, or any other session type, returns
        // the ID unchanged.
        String name = account;
        if (sessionType == SessionTypeEnum.P2P) {
            NimUserInfo userInfo = NimUserInfoCache.getInstance().getUserInfo(account);
            if (userInfo != null) {
                name = userInfo.getName();
            }
        } else if (sessionType == SessionTypeEnum.Team) {
            // In team sessions the account argument is a team ID, so it is looked up in the team
            // cache rather than the user cache.
            Team team = TeamDataCache.getInstance().getTeamById(account);
            if (team != null) {
                name = team.getName();
            }
        }

        return name;
    }

    public static String getVerifyNotificationText(SystemMessage message) {
        StringBuilder sb = new StringBuilder();
        return sb.toString();
    }

    /**
     * @param message
     * @return
     * @解析 判断是否需要同意或忽略
     */
    @SuppressWarnings("static-access")
    public static boolean isVerifyMessageNeedDeal(SystemMessage message) {
        // The result starts false, so any other message type, a friend notice with no attachment,
        // or an unlisted friend event all return false.
        boolean isVerifyMessage = false;
        if (message.getType() == SystemMessageType.AddFriend) {
            if (message.getAttachObject() != null) {
                AddFriendNotify attachData = (AddFriendNotify) message.getAttachObject();
                // The direct-add, agree and reject events need no decision. Only the
                // verify-request event below turns the result true.
                if (attachData.getEvent() == AddFriendNotify.Event.RECV_ADD_FRIEND_DIRECT
                        || attachData.getEvent() == AddFriendNotify.Event.RECV_AGREE_ADD_FRIEND
                        || attachData.getEvent() == AddFriendNotify.Event.RECV_REJECT_ADD_FRIEND) {
                    isVerifyMessage = false;
                } else if (attachData.getEvent() == AddFriendNotify.Event.RECV_ADD_FRIEND_VERIFY_REQUEST) {
                    isVerifyMessage = true;
                }
            }
        } else if (message.getType() == SystemMessageType.TeamInvite || message.getType() == SystemMessageType.ApplyJoinTeam) {
            // Team invites and join applications return true whatever their attachment holds.
            isVerifyMessage = true;
        }
        return isVerifyMessage;


    }

    /**
     * @param message
     * @return 消息处理状态
     * @解析
     */
    public static String getVerifyNotificationDealResult(SystemMessage message) {
        // Each known status maps to one label. Any status other than passed, declined, ignored or
        // expired falls to the else branch and reads as unhandled.
        String dealResult = "未处理";
        if (message.getStatus() == SystemMessageStatus.passed) {
            dealResult = new String("已同意");
        } else if (message.getStatus() == SystemMessageStatus.declined) {
            dealResult = new String("已拒绝");
        } else if (message.getStatus() == SystemMessageStatus.ignored) {
            dealResult = new String("已忽略");
        } else if (message.getStatus() == SystemMessageStatus.expired) {
            dealResult = new String("已过期");
        } else {
            dealResult = new String("未处理");
        }

        return dealResult;
    }
}
