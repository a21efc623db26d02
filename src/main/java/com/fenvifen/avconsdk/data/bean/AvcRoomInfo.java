/*
 * Keeps the state of the current conference room: id, name, password, domain, room type, handle
 * id, active group, flags for meeting, discussion, hand-up and handle start, plus node id and
 * template data for a 3GC participant. The class only stores values: no setter checks its input,
 * and the one derived value is is3GCHOnline().
 */
package com.fenvifen.avconsdk.data.bean;

import com.fenvifen.items.AvcMMSType;

public class AvcRoomInfo {
    private String mRoomID;
    private String mRoomName;

    private int mAduioSetType;

    public void clear() {

        // Resets every field to the constructor's default: empty strings, zero handle, false flags
        // and a temporary room type; mAduioSetType is the one field left untouched.
        mRoomID = "";
        mRoomName = "";
        mRoomType = AvcMMSType.MMS_ROOM_TYPE.MRT_TEMPORARY;
        mRoomPwd = "";
        mRoomDomain = "";
        mRoomActiveGrpID = "";
        mHandleID = 0;
        mIsMeeting = false;
        mIsDiscuss = false;
        mIsStartHandle = false;
        mIsHandsup = false;

        m3GCNodeID = "";
        m3GCMemberId = "";
        m3GCMemberName = "";
    }

    public AvcRoomInfo() {
        m3GCMemberId = "";
        m3GCMemberName = "";
        // -1 is the initial value; since clear() does not reset it, it keeps its last setting
        // after clear().
        mAduioSetType = -1;
        mRoomID = "";
        mRoomName = "";
        // Both the constructor and clear() start the room type as MRT_TEMPORARY, so getRoomType()
        // never returns null until setRoomType(null) is called.
        mRoomType = AvcMMSType.MMS_ROOM_TYPE.MRT_TEMPORARY;
        mRoomPwd = "";
        mRoomDomain = "";
        mRoomActiveGrpID = "";
        mHandleID = 0;
        mIsMeeting = false;
        mIsDiscuss = false;
        mIsStartHandle = false;
        mIsHandsup = false;
        m3GCNodeID = "";
    }

    public String getRoomID() {
        return mRoomID;
    }

    public String getRoomName() {
        return mRoomName;
    }

    public void setRoomID(String id) {
        mRoomID = id;
    }

    public void setRoomName(String name) {
        mRoomName = name;
    }

    private String mRoomPwd;

    public void setRoomPwd(String pwd) {
        mRoomPwd = pwd;
    }

    public String getRoomPwd() {
        return mRoomPwd;
    }

    private String mRoomDomain;

    public void setRoomDomain(String domain) {
        mRoomDomain = domain;
    }

    public String getRoomDomain() {
        return mRoomDomain;
    }

    //会议的句柄ID
    private int mHandleID = 0;

    public void setHandleID(int id) {
        mHandleID = id;
    }

    public int getHandleID() {
        return mHandleID;
    }

    private boolean mIsMeeting = false;

    public void setIsMeeting(boolean ismeeting) {
        mIsMeeting = ismeeting;
    }

    public boolean isMeeting() {
        return mIsMeeting;
    }

    private boolean mIsDiscuss = false;

    public void setIsDiscuss(boolean isD) {
        mIsDiscuss = isD;
    }

    public boolean isDiscuss() {
        return mIsDiscuss;
    }

    private boolean mIsStartHandle = false;

    public void setIsStartHandle(boolean isStartHandle) {
        mIsStartHandle = isStartHandle;
    }

    public boolean isStartHandle() {
        return mIsStartHandle;
    }

    private boolean mIsHandsup = false;

    public void setIsHandsup(boolean hand) {
        mIsHandsup = hand;
    }

    public boolean isHandsup() {
        return mIsHandsup;
    }

    /**
     * Starts as "" both here and in the constructor and clear(), so getRoomActiveGrpID() returns
     * an empty string rather than null by default.
     */
    private String mRoomActiveGrpID = "";

    public void setRoomActiveGrpID(String groupID) {
        mRoomActiveGrpID = groupID;
    }

    public String getRoomActiveGrpID() {
        return mRoomActiveGrpID;
    }

    private String m3GCNodeID = "";

    public void setM3GCNodeID(String id) {
        this.m3GCNodeID = id;
    }

    public String getM3GCNodeID() {
        return m3GCNodeID;
    }

    public boolean is3GCHOnline() {
        // Any non-empty node id counts as online; the id must not be null, since length() is
        // called on it directly.
        return (m3GCNodeID.length() > 0);
    }

    private AvcMMSType.MMS_ROOM_TYPE mRoomType;

    public AvcMMSType.MMS_ROOM_TYPE getRoomType() {
        return mRoomType;
    }

    public void setRoomType(AvcMMSType.MMS_ROOM_TYPE type) {
        mRoomType = type;
    }

    public int getmAduioSetType() {
        return mAduioSetType;
    }

    public void setmAduioSetType(int mAduioSetType) {
        this.mAduioSetType = mAduioSetType;
    }

    private String m3GCMemberId;   // 3GC会议模板ID
    private String m3GCMemberName; // 3GC会议模板名称

    public String get3GCMemberId() {
        return m3GCMemberId;
    }

    public void set3GCMemberId(String m3GCMemberId) {
        this.m3GCMemberId = m3GCMemberId;
    }

    public String get3GCMemberName() {
        return m3GCMemberName;
    }

    public void set3GCMemberName(String m3GCMemberName) {
        this.m3GCMemberName = m3GCMemberName;
    }
}
