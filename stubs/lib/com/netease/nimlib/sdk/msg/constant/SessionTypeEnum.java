// Stand-in for the NetEase IM SDK (no registry serves it): the kinds of conversation.
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    P2P, Team
}
