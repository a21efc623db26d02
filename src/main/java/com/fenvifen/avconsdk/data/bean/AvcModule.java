/*
 * Holds which modules are enabled, read by Gson from the keys MON, MEET and VOIP. Each flag counts
 * as enabled only when its value is exactly 1, so 0, 2 or a missing key (default 0) mean disabled.
 * toString renders the object back to JSON through the instrumentation wrapper around Gson.
 */
package com.fenvifen.avconsdk.data.bean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class AvcModule {

    @SerializedName("MON")
    private int mMonitor;

    @SerializedName("MEET")
    private int mMeeting;

    @SerializedName("VOIP")
    private int mVoip;

    public AvcModule() {
    }

    public AvcModule(int monitor, int meeting, int voip) {
        mMonitor = monitor;
        mMeeting = meeting;
        mVoip = voip;
    }

    public boolean isEnableMonitor() {
        return mMonitor == 1;
    }

    public void setMonitor(int monitor) {
        this.mMonitor = monitor;
    }

    public boolean isEnableMeeting() {
        return mMeeting == 1;
    }

    public void setMeeting(int meeting) {
        this.mMeeting = meeting;
    }

    public boolean isEnableVoip() {
        return mVoip == 1;
    }

    public void setVoip(int voip) {
        this.mVoip = voip;
    }

    @Override
    public String toString() {
        Gson gson = new Gson();
        return NBSGsonInstrumentation.toJson(gson,this);
    }
}
