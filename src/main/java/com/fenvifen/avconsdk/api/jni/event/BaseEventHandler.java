/*
 * Gives event handlers a shared way to resolve the request pending in ApiProxy. A handler checks
 * the task's type with isTypeOfTask, then calls a deliverToCallback overload to report success or
 * failure to that task's callback. Each overload reads the current task afresh from the ApiProxy
 * singleton when it is called. So the task it completes is whichever one is current at that
 * moment, not a reference the caller holds.
 */
package com.fenvifen.avconsdk.api.jni.event;

import com.fenvifen.avconsdk.Callback;
import com.fenvifen.avconsdk.api.ApiProxy;
import com.fenvifen.avconsdk.api.jni.task.Task;
import com.fenvifen.avconsdk.listener.EventListener;

import java.util.List;
import java.util.Map;

public abstract class BaseEventHandler implements EventListener {

    /**
     * 判断是否为指定Task
     *
     * @param task 当前处理的任务，这里对其进行判断
     */
    protected boolean isTypeOfTask(String type, Task task) {
        return task != null && type != null && task.getType() != null && task.getType().equals(type);
    }

    protected Task getCurrentTask() {
        return ApiProxy.getInstance().getCurrentTask();
    }

    /**
     * Reports to a Callback<Boolean>: success always sends true, and failure sends errCode and
     * errMsg. With no current task, or a task without a callback, nothing is reported.
     */
    protected void deliverToCallback(boolean doSuccess, int errCode, String errMsg) {
        Task task = null;
        try {
            task = getCurrentTask();
            if (task != null) {
                Callback<Boolean> callback = (Callback<Boolean>) task.getCallback();
                if (callback != null) {
                    if (doSuccess) {
                        callback.onSuccess(true);
                    } else {
                        callback.onFailure(errCode, errMsg);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (task != null) {
                task.setCompleted(true);
            }
        }
    }

    /**
     * Also chosen for boolean payloads. A call such as deliverToCallback(false, false, -1, msg)
     * boxes the second argument to Boolean, which matches Object but neither List nor Map.
     */
    protected void deliverToCallback(boolean doSuccess, Object returnData, int errCode, String errMsg) {
        Task task = null;
        try {
            task = getCurrentTask();
            if (task != null) {
                Callback callback = task.getCallback();
                if (callback != null) {
                    if (doSuccess) {
                        callback.onSuccess(returnData);
                    } else {
                        callback.onFailure(errCode, errMsg);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (task != null) {
                task.setCompleted(true);
            }
        }
    }

    /**
     * Same flow as the Object overload, selected at compile time when the payload's static type is
     * a List. The payload goes to onSuccess unchanged.
     */
    protected void deliverToCallback(boolean doSuccess, List<?> returnData, int errCode, String errMsg) {
        Task task = null;
        try {
            task = getCurrentTask();
            if (task != null) {
                Callback<List<?>> callback = (Callback<List<?>>) task.getCallback();
                if (callback != null) {
                    if (doSuccess) {
                        callback.onSuccess(returnData);
                    } else {
                        callback.onFailure(errCode, errMsg);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (task != null) {
                task.setCompleted(true);
            }
        }
    }

    protected void deliverToCallback(boolean doSuccess, Map<?, ?> returnData, int errCode, String errMsg) {
        Task task = null;
        try {
            task = getCurrentTask();
            if (task != null) {
                Callback<Map<?, ?>> callback = (Callback<Map<?, ?>>) task.getCallback();
                if (callback != null) {
                    if (doSuccess) {
                        callback.onSuccess(returnData);
                    } else {
                        callback.onFailure(errCode, errMsg);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (task != null) {
                task.setCompleted(true);
            }
        }
    }

}
