// Stand-in for the NetEase IM UI kit (no registry serves it): the cache of teams (this app has none).
package com.netease.nim.uikit.impl.cache;

import com.netease.nimlib.sdk.team.model.Team;

import java.util.HashMap;
import java.util.Map;

public class TeamDataCache {
    private static final TeamDataCache instance = new TeamDataCache();
    private final Map<String, Team> teams = new HashMap<>();

    public static TeamDataCache getInstance() {
        return instance;
    }

    public Team getTeamById(String id) {
        return teams.get(id);
    }
}
