package com.elteren.app.lib.protocol;

/** A portal request's head: the action ("login", "logout" or "reg"), the operator code and key. */
public class ReqHead {
    public String action;
    public String vnoCode;
    public String desKey;
}
