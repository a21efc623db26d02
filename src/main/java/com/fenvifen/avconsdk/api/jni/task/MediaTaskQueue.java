/*
 * Posts runnables to the main thread through a Handler bound to the main Looper. add appends,
 * addAtFrontOfQueue jumps ahead of pending messages, and addDelayed waits delay milliseconds;
 * there is no completion tracking.
 */
package com.fenvifen.avconsdk.api.jni.task;

import android.os.Handler;
import android.os.Looper;

public class MediaTaskQueue {

    private static final String TAG = "MediaTaskQueue";

    private final Handler mMainHandler;

    public MediaTaskQueue() {
        mMainHandler = new Handler(Looper.getMainLooper());
    }

    public void add(Runnable runnable) {
        mMainHandler.post(runnable);
    }

    public void addAtFrontOfQueue(Runnable runnable) {
        mMainHandler.postAtFrontOfQueue(runnable);
    }

    public void addDelayed(Runnable runnable, long delay) {
        mMainHandler.postDelayed(runnable, delay);
    }

}
