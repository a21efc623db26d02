/*
 * Base unit of work for the dispatcher: a subclass's run() sends a request, and whether a callback
 * is attached decides if the dispatcher waits for a later setCompleted(true) before running the
 * next task.
 */
package com.fenvifen.avconsdk.api.jni.task;

import com.fenvifen.avconsdk.Callback;

/**
 * 事件处理任务
 */
public abstract class Task implements Runnable {

    private boolean mCanceled;
    private Callback<?> mCallback;
    private volatile boolean mIsCompleted = false;
    private String mType;

    /**
     * 取消任务
     */
    public void cancel() {
        mCanceled = true;
    }

    public boolean isCanceled() {
        return mCanceled;
    }

    public Callback<?> getCallback() {
        return mCallback;
    }

    public void setCallback(Callback<?> callback) {
        mCallback = callback;
        // Completion follows the callback: null marks the task done at once, non-null marks it
        // pending, so calling this after setCompleted(true) puts the task back to pending.
        mIsCompleted = mCallback == null;
    }

    /**
     * 判断任务是否执行完毕
     *
     * @return true 任务已经执行完毕，false 任务尚未执行完成
     */
    public boolean isCompleted() {
        return mIsCompleted;
    }

    /**
     * @param completed completed or not
     */
    public void setCompleted(boolean completed) {
        mIsCompleted = completed;
        if (mIsCompleted) {
        }
    }

    public String getType() {
        return mType;
    }

    public void setType(String event) {
        mType = event;
    }
}
