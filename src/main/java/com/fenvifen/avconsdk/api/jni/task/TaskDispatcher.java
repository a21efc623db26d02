/*
 * Runs queued tasks one at a time on its own background thread, keeping the current one in
 * mRunningTask. A task without a callback is finished as soon as run() returns. A task with a
 * callback stays current until other code marks it completed, and only then is the next one taken.
 * reset completes the current task and drops every queued one; quit sets a flag and interrupts a
 * blocked take so the thread ends.
 */
package com.fenvifen.avconsdk.api.jni.task;

import android.os.Process;

import java.util.concurrent.BlockingQueue;

/**
 * 任务消化队列
 */
public class TaskDispatcher extends Thread {

    private static final String TAG = "TaskDispatcher";

    private final BlockingQueue<Task> mTaskQueue;
    /**
     * Volatile because getRunningTask and reset read it from other threads while the loop changes
     * it.
     */
    private volatile Task mRunningTask;
    private boolean hasBeenStarted;
    // Used for telling the dispatcher to die.
    private volatile boolean mQuit = false;

    public TaskDispatcher(BlockingQueue<Task> queue) {
        super("TaskDispatcher");
        mTaskQueue = queue;
    }

    /**
     * Forces this dispatcher to quit immediately. If any requests are still in
     * the queue, they are not guaranteed to be processed.
     */
    public void quit() {
        mQuit = true;
        interrupt();
    }

    public synchronized boolean isHasBeenStarted() {
        return hasBeenStarted;
    }

    @Override
    public synchronized void start() {
        // Thread.start throws if called twice, so the flag turns later calls into no-ops.
        if (!isHasBeenStarted()) {
            super.start();
            hasBeenStarted = true;
        }
    }

    public synchronized void reset() {
        if (mRunningTask != null) {
            mRunningTask.setCompleted(true);
        }

        // clear task queue
        mTaskQueue.clear();
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

        while (!mQuit) {
            try {
                // Idle state: take blocks until a task is queued.
                if (mRunningTask == null) {
                    mRunningTask = mTaskQueue.take();
                    mRunningTask.run();
                    if (mRunningTask.getCallback() == null) {
                        // task实现者未使用跟踪事件执行结果的功能
                        // 既单方面发往底层库，完全不需要回调
                        mRunningTask.setCompleted(true);
                        mRunningTask = null;
                    }
                    continue;
                }

                // the next task waits until the running one is completed
                if (mRunningTask.isCompleted()) {
                    if (!mTaskQueue.isEmpty()) {
                        mRunningTask = mTaskQueue.take();
                        mRunningTask.run();
                        if (mRunningTask.getCallback() == null) {
                            // task实现者未使用跟踪事件执行结果的功能
                            // 既单方面发往底层库，完全不需要回调
                            mRunningTask.setCompleted(true);
                            mRunningTask = null;
                        }
                    } else {
                        // The queue is empty, so the next pass goes back to the blocking take.
                        mRunningTask = null;
                    }
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                // Only an interrupt that comes with quit ends the thread; other interrupts are
                // logged and the loop continues.
                if (mQuit) {
                    return;
                }
            }
        }

    }

    public Task getRunningTask() {
        return mRunningTask;
    }

}
