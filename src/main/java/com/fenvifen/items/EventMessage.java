/*
 * Carries one event as an EventType in what and its payload Bundle in data; both fields are public
 * and can also be reached through the getters and setters.
 */
package com.fenvifen.items;

import android.os.Bundle;

import org.fenvifen.jni.EventType;

public class EventMessage {
    /**
     * Defaults to the shared Bundle.EMPTY when the one-argument constructor is used, so data stays
     * non-null unless null is passed in.
     */
    public Bundle data = Bundle.EMPTY;
    public EventType what;

    public EventMessage(EventType eventType) {
        what = eventType;
    }

    /**
     * 构造方法
     *
     * @param eventType 事件标识
     * @param bundle    数据
     */
    public EventMessage(EventType eventType, Bundle bundle) {
        what = eventType;
        data = bundle;
    }

    public Bundle getData() {
        return data;
    }

    public void setData(Bundle data) {
        this.data = data;
    }

    public EventType getWhat() {
        return what;
    }

    public void setWhat(EventType what) {
        this.what = what;
    }

    @Override
    public String toString() {
        return "EventMessage{" +
                "data=" + data +
                ", what=" + what +
                '}';
    }
}
