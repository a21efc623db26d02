/*
 * Serializable user view with public fields; unlike User, uid is a String here, and it adds save,
 * total and tip.
 */
package com.dornemex.wireless.model;

import java.io.Serializable;

public class UserInfoVo implements Serializable {
    public String mobile;
    public String token;
    public String headurl;
    public String expiretime;
    public String usermac;
    public String uid;
    public String sex;
    public int save;
    public int total;
    public String role;
    public String roles;
    public String nickname;
    public String tip;

}
