package com.dornemex.wireless.config;

/**
 * An app event on EventBus; msg tells which (5: the network is unreachable).
 */
public class EventBusType {
    private final int msg;

    public EventBusType(int msg) {
        this.msg = msg;
    }

    public int getMsg() {
        return msg;
    }
}
