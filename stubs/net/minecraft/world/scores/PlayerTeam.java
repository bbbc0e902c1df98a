// Stand-in for Minecraft 1.20.1's PlayerTeam: a scoreboard team with a colour and members.
package net.minecraft.world.scores;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.ChatFormatting;

public class PlayerTeam {
    private final String name;
    public ChatFormatting color;
    public final Set<String> players = new LinkedHashSet<>();

    public PlayerTeam(String name) { this.name = name; }

    public String m_5758_() { return name; }
    public void m_83351_(ChatFormatting color) { this.color = color; }
}
