// Stand-in for the NetEase IM SDK (no registry serves it): a user's profile.
package com.netease.nimlib.sdk.uinfo.model;

public class NimUserInfo {
    private final String account;
    private final String name;

    public NimUserInfo(String account, String name) {
        this.account = account;
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
