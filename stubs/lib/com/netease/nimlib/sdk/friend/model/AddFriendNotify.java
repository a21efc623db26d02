// Stand-in for the NetEase IM SDK (no registry serves it): a friend request's notice.
package com.netease.nimlib.sdk.friend.model;

public class AddFriendNotify {
    public enum Event {
        RECV_ADD_FRIEND_DIRECT, RECV_ADD_FRIEND_VERIFY_REQUEST, RECV_AGREE_ADD_FRIEND, RECV_REJECT_ADD_FRIEND
    }

    private Event event;

    public Event getEvent() {
        return event;
    }
}
