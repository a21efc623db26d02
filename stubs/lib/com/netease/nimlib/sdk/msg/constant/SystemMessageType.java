// Stand-in for the NetEase IM SDK (no registry serves it): the kinds of system message.
package com.netease.nimlib.sdk.msg.constant;

public enum SystemMessageType {
    AddFriend, TeamInvite, ApplyJoinTeam
}
