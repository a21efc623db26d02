/*
 * Holds one person's basic record as Gson reads it from the keys in @SerializedName: user,
 * department and organization ids, name, status, node id, domain and terminal type. Getters and
 * setters pass values through unchanged. The only derived value is isOnline, which combines the
 * node id and the status. toString lists all eight fields under short labels.
 */
package com.fenvifen.avconsdk.data.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 *
 *   人员信息
 */
public class UserBaseInfo {
    @SerializedName("userid")
    private String mUserId;
    @SerializedName("username")
    private String mUserName;
    @SerializedName("departid")
    private String mDepartId;
    @SerializedName("orgid")
    private String mOrgId;
    @SerializedName("status")
    private String mStatus;
    /**
     * A non-empty node id is one of the two conditions isOnline checks.
     */
    @SerializedName("nodeid")
    private String mNodeId;
    @SerializedName("domain")
    private String mDomain;
    @SerializedName("termtype")
    private String mTermType;

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }

    public String getUserName() {
        return mUserName;
    }

    public void setUserName(String userName) {
        mUserName = userName;
    }

    public String getDepartId() {
        return mDepartId;
    }

    public void setDepartId(String departId) {
        mDepartId = departId;
    }

    public String getOrgId() {
        return mOrgId;
    }

    public void setOrgId(String orgId) {
        mOrgId = orgId;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String status) {
        mStatus = status;
    }

    public String getNodeId() {
        return mNodeId;
    }

    public void setNodeId(String nodeid) {
        mNodeId = nodeid;
    }

    public String getDomain() {
        return mDomain;
    }

    public void setDomain(String domain) {
        mDomain = domain;
    }

    public String getTermType() {
        return mTermType;
    }

    public void setTermType(String termType) {
        mTermType = termType;
    }
    /**
     * Online requires a non-empty node id and a status other than "offline", compared ignoring
     * case. For example, node "n1" with status null gives true, node "n1" with "OFFLINE" gives
     * false, and an empty node id gives false whatever the status.
     */
    public boolean isOnline() {
        return !TextUtils.isEmpty(mNodeId) && !"offline".equalsIgnoreCase(mStatus);

    }
    @Override
    public String toString() {
        // Appends every field in declaration order, with null values rendered as "null" by
        // StringBuilder.append.
        final StringBuilder sb = new StringBuilder("UserBaseInfo{");
        sb.append("UserId='").append(mUserId).append('\'');
        sb.append(",UserName='").append(mUserName).append('\'');
        sb.append(",DepartId='").append(mDepartId).append('\'');
        sb.append(",OrgId='").append(mOrgId).append('\'');
        sb.append(",Status='").append(mStatus).append('\'');
        sb.append(",Nodeid='").append(mNodeId).append('\'');
        sb.append(",Domain='").append(mDomain).append('\'');
        sb.append(",TermType='").append(mTermType).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
