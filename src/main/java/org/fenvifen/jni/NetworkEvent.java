package org.fenvifen.jni;

import com.fenvifen.avconsdk.api.jni.event.EventDispatcher;

/**
 * Base for the event classes. One static dispatcher is shared by all subclasses.
 */
public abstract class NetworkEvent {
    public static EventDispatcher sDispatcher;// 事件分发器
    /**
     * Resolved at runtime, so each subclass logs under its own simple name, e.g. NetworkCommEvent.
     */
    public final String TAG = this.getClass().getSimpleName();


    // 事件分发器， 网络 呼叫  会话 等 事件
    public static void setDispatcher(EventDispatcher dispatcher) {
        sDispatcher = dispatcher;
    }


}
