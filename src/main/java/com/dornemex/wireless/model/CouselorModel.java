package com.dornemex.wireless.model;

import java.io.Serializable;

/**
 * A patient's counsellor: the consultation's status ("1" ongoing, "2" ended), price in cents, unread
 * count and last message, and the counsellor's IM account, name, department and avatar.
 */
public class CouselorModel implements Serializable {
    private String status;
    private String consultCost;
    private String unread;
    private String content;
    private String time;
    private String name;
    private String headUrl;
    private String major;
    private String accid;

    public String getStatus() {
        return status;
    }

    public String getConsultCost() {
        return consultCost;
    }

    public String getUnread() {
        return unread;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public String getName() {
        return name;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getMajor() {
        return major;
    }

    public String getAccid() {
        return accid;
    }
}
