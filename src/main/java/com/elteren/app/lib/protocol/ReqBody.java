package com.elteren.app.lib.protocol;

/** A portal request's body: the user and the phone's and network's addresses. */
public class ReqBody {
    public String custCode;
    public String pass;
    public String ssid;
    public String mac;
    public String ip;
    public String bssid;
    public String mobilephone;
    public String wlanapmac;
    public String wlanacname;
    public String wlanacip;
    public String acip;
}
