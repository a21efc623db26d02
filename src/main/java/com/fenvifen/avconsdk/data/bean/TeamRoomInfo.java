/*
 * Holds the identifiers of a team room (room id, password, admin id, top group id and domain) as
 * Gson reads them from the keys in @SerializedName. Every field starts as "", so a fresh instance,
 * or one parsed from JSON that lacks a key, returns "" instead of null. The setters store whatever
 * is passed, including null, without normalizing it.
 */
package com.fenvifen.avconsdk.data.bean;

import com.google.gson.annotations.SerializedName;

public class TeamRoomInfo {
    @SerializedName("roomid")
    private String mRoomid = "";
    @SerializedName("password")
    private String mPassword = "";
    @SerializedName("adminid")
    private String mAdminid = "";
    @SerializedName("topgroupid")
    private String mTopgroupid = "";
    @SerializedName("domain")
    private String mDomain = "";

    public String getRoomid() {
        return mRoomid;
    }

    public void setRoomid(String roomid) {
        mRoomid = roomid;
    }

    public String getPassword() {
        return mPassword;
    }

    public void setPassword(String password) {
        mPassword = password;
    }

    public String getAdminid() {
        return mAdminid;
    }

    public void setAdminid(String adminid) {
        mAdminid = adminid;
    }

    public String getTopgroupid() {
        return mTopgroupid;
    }

    public void setTopgroupid(String topgroupid) {
        mTopgroupid = topgroupid;
    }

    public String getDomain() {
        return mDomain;
    }

    public void setDomain(String domain) {
        mDomain = domain;
    }

    /**
     * Prints all five fields as currently stored, so a null passed to a setter appears as "null".
     */
    @Override
    public String toString() {
        return "TeamRoomInfo{" +
                "mRoomid='" + mRoomid + '\'' +
                ", mPassword='" + mPassword + '\'' +
                ", mAdminid='" + mAdminid + '\'' +
                ", mTopgroupid='" + mTopgroupid + '\'' +
                ", mDomain='" + mDomain + '\'' +
                '}';
    }
}
