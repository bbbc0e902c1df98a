// Stand-in for Minecraft 1.20.1's Scoreboard: teams by name and each scoreboard name's team.
package net.minecraft.world.scores;

import java.util.HashMap;
import java.util.Map;

public class Scoreboard {
    private final Map<String, PlayerTeam> teams = new HashMap<>();
    private final Map<String, PlayerTeam> teamOf = new HashMap<>();

    public PlayerTeam m_83489_(String name) { return teams.get(name); }

    public PlayerTeam m_83492_(String name) {
        PlayerTeam team = new PlayerTeam(name);
        teams.put(name, team);
        return team;
    }

    /** Joins the team, leaving any team the player was on. */
    public boolean m_6546_(String player, PlayerTeam team) {
        PlayerTeam old = teamOf.put(player, team);
        if (old != null) old.players.remove(player);
        return team.players.add(player);
    }

    public PlayerTeam m_83500_(String player) { return teamOf.get(player); }

    public void m_6519_(String player, PlayerTeam team) {
        if (teamOf.get(player) != team) throw new IllegalStateException(player + " is not on team " + team.m_5758_());
        teamOf.remove(player);
        team.players.remove(player);
    }
}
