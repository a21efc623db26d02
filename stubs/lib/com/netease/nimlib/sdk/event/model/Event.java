// Stand-in for the NetEase IM SDK (no registry serves it): an event that an account published (such as its online state).
package com.netease.nimlib.sdk.event.model;

public class Event {
    private int eventType;
    private String publisherAccount;
    private long publishTime;

    public int getEventType() {
        return eventType;
    }

    public String getPublisherAccount() {
        return publisherAccount;
    }

    public long getPublishTime() {
        return publishTime;
    }
}
