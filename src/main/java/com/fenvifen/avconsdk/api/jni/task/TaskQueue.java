/*
 * Pairs an unbounded LinkedBlockingQueue with the TaskDispatcher that drains it. Tasks added
 * before start wait in the queue, addTask ignores null, and getCurrentTask returns the
 * dispatcher's running task, or null when it is idle.
 */
package com.fenvifen.avconsdk.api.jni.task;

import java.util.concurrent.LinkedBlockingQueue;

public class TaskQueue {

    private final LinkedBlockingQueue<Task> mTasksQueue;
    private final TaskDispatcher mTaskDispatcher;

    public TaskQueue() {
        mTasksQueue = new LinkedBlockingQueue<>();
        mTaskDispatcher = new TaskDispatcher(mTasksQueue);
    }

    public void start() {
        mTaskDispatcher.start();
    }

    public void reset() {
        mTaskDispatcher.reset();
    }

    public void addTask(Task task) {
        if (task != null) {
            mTasksQueue.add(task);
        }
    }

    public Task getCurrentTask() {
        return mTaskDispatcher.getRunningTask();
    }



}
