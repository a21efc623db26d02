// Stand-in for the NetEase IM SDK (no registry serves it): a team.
package com.netease.nimlib.sdk.team.model;

public class Team {
    private String name;

    public String getName() {
        return name;
    }
}
