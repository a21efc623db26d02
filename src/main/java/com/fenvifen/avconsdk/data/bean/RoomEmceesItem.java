/*
 * Holds one member entry of a meeting room as Gson reads it from keys such as "memberid",
 * "votenum" and "status", and can be passed between Android components as a Parcelable. All seven
 * fields are Strings stored exactly as given, with no validation or conversion. writeToParcel and
 * the Parcel constructor move the fields in declaration order and must be kept in step when fields
 * change.
 */
package com.fenvifen.avconsdk.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 *   获取会议里面的领导成员
 */

public class RoomEmceesItem implements Parcelable {
    @SerializedName("memberid")
    private String memberid;
    @SerializedName("membertype")
    private String membertype;
    /**
     * The vote count stays text, so any numeric use requires the caller to parse it and handle
     * null or non-numeric values.
     */
    @SerializedName("votenum")
    private String votenum;
    @SerializedName("groupid")
    private String groupid;
    @SerializedName("roomid")
    private String roomid;
    @SerializedName("nodeid")
    private String nodeid;
    @SerializedName("status")
    private String mStatus;

    public String getMemberid() {
        return memberid;
    }

    public void setMemberid(String memberid) {
        this.memberid = memberid;
    }

    public String getMembertype() {
        return membertype;
    }

    public void setMembertype(String membertype) {
        this.membertype = membertype;
    }

    public String getVotenum() {
        return votenum;
    }

    public void setVotenum(String votenum) {
        this.votenum = votenum;
    }

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public String getRoomid() {
        return roomid;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public String getNodeid() {
        return nodeid;
    }

    public void setNodeid(String nodeid) {
        this.nodeid = nodeid;
    }

    /**
     * Returns the raw status string; unlike other beans in this package, this class does not
     * interpret it as online or offline.
     */
    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String status) {
        mStatus = status;
    }
    /**
     * Leaves every field null until Gson or the setters fill it.
     */
    public RoomEmceesItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is memberid, membertype, votenum, groupid, roomid, nodeid, status; the
        // Parcel constructor reads in the same order, and a mismatch would shift values into the
        // wrong fields.
        dest.writeString(this.memberid);
        dest.writeString(this.membertype);
        dest.writeString(this.votenum);
        dest.writeString(this.groupid);
        dest.writeString(this.roomid);
        dest.writeString(this.nodeid);
        dest.writeString(this.mStatus);
    }

    protected RoomEmceesItem(Parcel in) {
        this.memberid = in.readString();
        this.membertype = in.readString();
        this.votenum = in.readString();
        this.groupid = in.readString();
        this.roomid = in.readString();
        this.nodeid = in.readString();
        this.mStatus = in.readString();
    }

    /**
     * Android locates this field by name to unparcel instances; createFromParcel delegates to the
     * protected Parcel constructor.
     */
    public static final Parcelable.Creator<RoomEmceesItem> CREATOR = new Parcelable.Creator<RoomEmceesItem>() {
        @Override
        public RoomEmceesItem createFromParcel(Parcel source) {
            return new RoomEmceesItem(source);
        }

        @Override
        public RoomEmceesItem[] newArray(int size) {
            return new RoomEmceesItem[size];
        }
    };
}
