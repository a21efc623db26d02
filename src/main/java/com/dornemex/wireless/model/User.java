/*
 * Serializable user record whose public fields are read and written directly, holding token,
 * profile and role data; uid and pushtest are ints.
 */
package com.dornemex.wireless.model;

import java.io.Serializable;

public class User implements Serializable{
    public String mobile;
    public String token;
    public String headurl;
    public String expiretime;
    public String usermac;
    public String privdata;
    public int uid;
    public String tags;
    public int pushtest;
    public String sex;
    public String role;
    public String roles;
    public String nickname;
}
