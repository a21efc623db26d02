/*
 * Moves event delivery off the caller's thread onto one background HandlerThread. Each public on*
 * method wraps the matching BaseEventHandler call in a Runnable and posts it to that thread's
 * queue. Because there is a single looper, handlers run one at a time in the order their events
 * were posted. start() must be called before any event is posted, because the Handler exists only
 * once the thread has begun; before that, mHandler is null.
 */
package com.fenvifen.avconsdk.api.jni.event;

import android.os.Handler;
import android.os.HandlerThread;

import com.fenvifen.avconsdk.util.MLog;
import com.fenvifen.items.EventMessage;

public class EventDispatcher {

    private static final String TAG = EventDispatcher.class.getSimpleName();

    /**
     * Created in the constructor but not started. A thread can be started only once, which is why
     * start() guards the call with hasBeenStarted.
     */
    private HandlerThread mHandlerThread;
    /**
     * Bound to mHandlerThread's looper in start(); null until then.
     */
    private Handler mHandler;
    private boolean hasBeenStarted;

    public EventDispatcher() {
        mHandlerThread = new HandlerThread(EventDispatcher.class.getSimpleName());
    }

    /**
     * Synchronized so that two concurrent calls cannot both start the thread; later calls do
     * nothing. getLooper() blocks until the thread has prepared its looper, so the Handler is
     * valid when this method returns.
     */
    public synchronized void start() {
        if (!hasBeenStarted) {
            mHandlerThread.start();
            mHandler = new Handler(mHandlerThread.getLooper());
            hasBeenStarted = true;
        }
    }

    public boolean isHasBeenStarted() {
        return hasBeenStarted;
    }

    private void addEvent(Runnable event) {
        mHandler.post(event);
    }

    /**
     * Posts ahead of any events already waiting in the queue, so this event runs before them.
     */
    private void addEventAtFrontOfQueue(Runnable event) {
        mHandler.postAtFrontOfQueue(event);
    }

    @SuppressWarnings("unused")
    private void addEventDelayed(Runnable event, long delayMillis) {
        mHandler.postDelayed(event, delayMillis);
    }

    /**
     * Logs the call, then posts only when both the event and the handler are non-null; a null in
     * either drops the event after logging. The handler runs later on the dispatcher thread, not
     * on the caller's thread.
     */
    public void onNetStatus(final EventMessage event, final BaseEventHandler eventHandler) {
        MLog.d(TAG, "onNetStatus() called with: message = [" + event + "], eventHandler = ["
                + (eventHandler == null ? null : eventHandler.getClass().getSimpleName()) + "]");
        if (event != null && eventHandler != null) {
            // event and eventHandler are final so the anonymous Runnable can capture them. It uses
            // those same references when it runs.
            Runnable e = new Runnable() {
                @Override
                public void run() {
                    eventHandler.onNetStatus(event);
                }
            };
            addEvent(e);
        }
    }

    /**
     * Same pattern as onNetStatus. Each remaining on* method differs only in which handler method
     * its Runnable calls.
     */
    public void onLoginMsg(final EventMessage event, final BaseEventHandler eventHandler) {
        MLog.d(TAG, "onLoginMsg() called with: message = [" + event + "], eventHandler = ["
                + (eventHandler == null ? null : eventHandler.getClass().getSimpleName()) + "]");
        if (event != null && eventHandler != null) {
            Runnable e = new Runnable() {
                @Override
                public void run() {
                    eventHandler.onLoginMsg(event);
                }
            };
            addEvent(e);
        }
    }

    public void onChatMsg(final EventMessage event, final BaseEventHandler eventHandler) {
        MLog.d(TAG, "onChatMsg() called with: message = [" + event + "], eventHandler = ["
                + (eventHandler == null ? null : eventHandler.getClass().getSimpleName()) + "]");
        if (event != null && eventHandler != null) {
            Runnable e = new Runnable() {
                @Override
                public void run() {
                    eventHandler.onChatMsg(event);
                }
            };
            addEvent(e);
        }
    }

    public void onSysMsg(final EventMessage event, final BaseEventHandler eventHandler) {
        MLog.d(TAG, "onSysMsg() called with: message = [" + event + "], eventHandler = ["
                + (eventHandler == null ? null : eventHandler.getClass().getSimpleName()) + "]");
        if (event != null && eventHandler != null) {
            Runnable e = new Runnable() {
                @Override
                public void run() {
                    eventHandler.onSysMsg(event);
                }
            };
            addEvent(e);
        }
    }

    public void onMmsMsg(final EventMessage event, final BaseEventHandler eventHandler) {
        MLog.d(TAG, "onMmsMsg() called with: message = [" + event + "], eventHandler = ["
                + (eventHandler == null ? null : eventHandler.getClass().getSimpleName()) + "]");
        if (event != null && eventHandler != null) {
            Runnable e = new Runnable() {
                @Override
                public void run() {
                    eventHandler.onMmsMsg(event);
                }
            };
            addEvent(e);
        }
    }

    public void onMonMsg(final EventMessage event, final BaseEventHandler eventHandler) {
        MLog.d(TAG, "onMonMsg() called with: message = [" + event + "], eventHandler = ["
                + (eventHandler == null ? null : eventHandler.getClass().getSimpleName()) + "]");
        if (event != null && eventHandler != null) {
            Runnable e = new Runnable() {
                @Override
                public void run() {
                    eventHandler.onMonMsg(event);
                }
            };
            addEvent(e);
        }
    }

    public void onDevMsg(final EventMessage event, final BaseEventHandler eventHandler) {
        MLog.d(TAG, "onDevMsg() called with: message = [" + event + "], eventHandler = ["
                + (eventHandler == null ? null : eventHandler.getClass().getSimpleName()) + "]");
        if (event != null && eventHandler != null) {
            Runnable e = new Runnable() {
                @Override
                public void run() {
                    eventHandler.onDevMsg(event);
                }
            };
            addEvent(e);
        }
    }

    public void onImsMsg(final EventMessage event, final BaseEventHandler eventHandler) {
        MLog.d(TAG, "onImsMsg() called with: message = [" + event + "], eventHandler = ["
                + (eventHandler == null ? null : eventHandler.getClass().getSimpleName()) + "]");
        if (event != null && eventHandler != null) {
            Runnable e = new Runnable() {
                @Override
                public void run() {
                    eventHandler.onImsMsg(event);
                }
            };
            addEvent(e);
        }
    }


}
