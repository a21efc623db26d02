package com.dornemex.wireless.model;

import java.io.Serializable;

/**
 * Durations are strings with underscore names, and the accessors keep those names; values are null
 * until set.
 */
public class FlowInfoModel implements Serializable {
    //使用总时长
    private String total_flow;
    //剩余时长
    private String session_time;
    //用户使用时长
    private String user_flow;

    public String getTotal_flow() {
        return total_flow;
    }

    public void setTotal_flow(String total_flow) {
        this.total_flow = total_flow;
    }

    public String getSession_time() {
        return session_time;
    }

    public void setSession_time(String session_time) {
        this.session_time = session_time;
    }

    public String getUser_flow() {
        return user_flow;
    }

    public void setUser_flow(String user_flow) {
        this.user_flow = user_flow;
    }
}
