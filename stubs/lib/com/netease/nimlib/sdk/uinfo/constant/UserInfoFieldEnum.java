// Stand-in for the NetEase IM SDK (no registry serves it): the profile fields, by their name on the server.
package com.netease.nimlib.sdk.uinfo.constant;

public enum UserInfoFieldEnum {
    Name("name"), AVATAR("icon");

    public final String key;

    UserInfoFieldEnum(String key) {
        this.key = key;
    }
}
