package com.dornemex.wireless.model;

import java.io.Serializable;

/**
 * The 802.1X account that the community's Wi-Fi gateway gives a phone: network name, identity and
 * password.
 */
public class WifiAuther implements Serializable {
    private String ssid;
    private String account;
    private String password;

    public String getSsid() {
        return ssid;
    }

    public String getAccount() {
        return account;
    }

    public String getPassword() {
        return password;
    }
}
