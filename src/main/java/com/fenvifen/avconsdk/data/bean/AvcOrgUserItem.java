/*
 * Models one member of an organization tree, built from the constructor's arguments or from JSON
 * whose nodeid, departid, userid, status and isFriend keys Gson maps onto the fields. Presence has
 * two sources: the mIsOnline flag set by online() and offline(), and a non-empty node id, which on
 * its own makes isOnline() true. Meeting state likewise combines the mIsMeeting flag with the
 * "meeting" status string, and onMeeting() and offMeeting() set both together. Phone numbers and
 * the voip code are plain stored values.
 */
package com.fenvifen.avconsdk.data.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class AvcOrgUserItem extends AvcOrgItem{

    private boolean mIsOnline;

    @SerializedName("nodeid")
    private String mNodeId;

    @SerializedName("departid")
    private String mDepartId;

    @SerializedName("userid")
    private String mUserId;

    private boolean mIsMeeting;

    @SerializedName("status")
    private String mStatus;

    private String companyPhoneContent = null;
    private String homePhoneContent = null;
    private String mobileContent = null;
    private String voipCode = null;

    @SerializedName("isFriend")
    private String isFriend;

    public AvcOrgUserItem(String orgId, String pid, String userid, String username,
                          String nodeid, String companyPhone,
                          String homePhone, String mobile,
                          String voipPhone) {
        super(orgId, pid, userid, username, OrgItemType.ORG_ITEM_MEMBER);
        setNodeID(nodeid);
        setCompanyPhoneContent(companyPhone);
        setHomePhoneContent(homePhone);
        setMobileContent(mobile);
        setVoipCode(voipPhone);
    }

    @Override
    public String getPid() {
        // Falls back to the JSON departid when the base class holds no parent id or only
        // whitespace, so items parsed from JSON still resolve a parent.
        String pid = super.getPid();
        if(pid == null || pid.trim().isEmpty()){
            pid = mDepartId;
        }
        return pid;
    }

    @Override
    public String getId() {
        // The id is the user id field rather than any base class id, and setId writes the same
        // field, so getId, getUserId, setId and setUserId all read or write one value.
        return mUserId;
    }

    @Override
    public void setId(String id) {
        this.mUserId = id;
    }

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String userId) {
        this.mUserId = userId;
    }

    @Override
    public OrgItemType getType() {
        return OrgItemType.ORG_ITEM_MEMBER;
    }

    @Override
    public void online() {
        // The parent's online() is called only when no node id is set and a parent exists; in
        // every case the flag ends up true.
        if(TextUtils.isEmpty(mNodeId) && mParentItem != null) {
            mIsOnline = true;
            mParentItem.online();
        }
        mIsOnline = true;
    }

    @Override
    public void offline() {
        // Here parent notification and offMeeting() run only when a node id is set; the flag ends
        // up false either way, though isOnline() still reports true while a node id remains.
        if(!TextUtils.isEmpty(mNodeId) && mParentItem != null) {
            mIsOnline = false;
            mParentItem.offline();
            offMeeting();
        }
        mIsOnline = false;
    }

    @Override
    public boolean isOnline() {
        return mIsOnline || !TextUtils.isEmpty(mNodeId);
    }

    public boolean isFriend() {
        // The field holds the string "1" or "0" as carried in JSON; any other value, including
        // null, reads as not a friend.
        return "1".equals(isFriend);
    }

    public void setIsFriend(boolean isFriend) {
        this.isFriend = isFriend?"1":"0";
    }

    public void onMeeting() {
        if(!mIsMeeting && mParentItem != null) {
            mIsMeeting = true;
        }
        // Setting both the status string and the flag here, and resetting the status to "online"
        // in offMeeting(), keeps isMeeting() consistent after either call.
        mStatus = "meeting";
        mIsMeeting = true;
    }

    public void offMeeting() {
        if(mIsMeeting && mParentItem != null) {
            mIsMeeting = false;
        }
        mStatus = "online";
        mIsMeeting = false;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String status) {
        mStatus = status;
    }

    public boolean isMeeting() {
        // True if either source says so, so setStatus("meeting") alone is enough.
        return mIsMeeting || "meeting".equals(mStatus);
    }

    public void setNodeID(String mNodeID) {
        this.mNodeId = mNodeID;
    }

    public String getNodeID() {
        return mNodeId;
    }

    public String getCompanyPhoneContent() {
        return companyPhoneContent;
    }

    public void setCompanyPhoneContent(String companyPhoneContent) {
        this.companyPhoneContent = companyPhoneContent;
    }

    public String getHomePhoneContent() {
        return homePhoneContent;
    }

    public void setHomePhoneContent(String homePhoneContent) {
        this.homePhoneContent = homePhoneContent;
    }

    public String getMobileContent() {
        return mobileContent;
    }

    public void setMobileContent(String mobileContent) {
        this.mobileContent = mobileContent;
    }

    public String getVoipCode() {
        return voipCode;
    }

    public void setVoipCode(String voipCode) {
        this.voipCode = voipCode;
    }
}
