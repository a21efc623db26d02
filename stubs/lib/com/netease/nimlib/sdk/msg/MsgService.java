// Stand-in for the NetEase IM SDK (no registry serves it): the messages: the unread count that the IM server gave at log-in.
package com.netease.nimlib.sdk.msg;

public class MsgService {
    private int unread;

    public int getTotalUnreadCount() {
        return unread;
    }

    public void setTotalUnreadCount(int unread) {
        this.unread = unread;
    }
}
