package com.dornemex.wireless.model;

import java.io.Serializable;

/**
 * A doctor's patient: the consultation's status, unread count and last message, and the patient's
 * name, age, sex (1 male), phone (the IM account) and avatar.
 */
public class Patient implements Serializable {
    private String status;
    private String time;
    private String unread;
    private String content;
    private String name;
    private String headUrl;
    private int age;
    private int sex;
    private String mobile;

    public String getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }

    public String getUnread() {
        return unread;
    }

    public String getContent() {
        return content;
    }

    public String getName() {
        return name;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public int getAge() {
        return age;
    }

    public int getSex() {
        return sex;
    }

    public String getMobile() {
        return mobile;
    }
}
