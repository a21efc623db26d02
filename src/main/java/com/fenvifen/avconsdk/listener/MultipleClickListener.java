/*
 * Base click handler that calls onMultipleClick only after a run of taps in which each tap comes
 * less than one second after the previous one. The counter and the timestamp are per-instance
 * state, and the count resets after each trigger.
 */
package com.fenvifen.avconsdk.listener;

import android.view.View;

import com.fenvifen.annotation.NotProguard;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * @Description 多击事件 1秒内连续点击指定次数后触发
 **/
@NotProguard
@NBSInstrumented
public abstract class MultipleClickListener implements View.OnClickListener {
    private long lastClickTime;
    private int clickCounts;
    private int mClickTimes = 1;

    public MultipleClickListener(int clickTimes) {
        this.mClickTimes = clickTimes;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The gap is measured between consecutive clicks, not over the whole run. With clickTimes
        // 3, clicks at 0, 400 and 800 ms give counts 1, 2 and 3 and fire; a gap of 1000 ms or more
        // restarts the count at 1.
        if (0 != lastClickTime && System.currentTimeMillis() - lastClickTime < 1000) {
            clickCounts++;
        } else {
            clickCounts = 1;
        }
        lastClickTime = System.currentTimeMillis();

        if (mClickTimes <= clickCounts) {
            // Both values are cleared before the callback, so the next click starts a new run with
            // count 1.
            clickCounts = 0;
            lastClickTime = 0;
            onMultipleClick();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public abstract void onMultipleClick();

    /**
     * 敲击次数
     *
     * @param num
     */
    public void setClickTimes(int num) {
        this.mClickTimes = num;
    }
}
