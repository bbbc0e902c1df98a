// Stand-in for Minecraft 1.20.1's ServerLevel: the server's world, with its scoreboard and particles.
package net.minecraft.server.level;

import java.util.Locale;

import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.world.level.Level;
import net.minecraft.world.scores.Scoreboard;

public class ServerLevel extends Level {
    private final Scoreboard scoreboard = new Scoreboard();

    public Scoreboard m_6188_() { return scoreboard; }

    public int m_8767_(SimpleParticleType type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        // Only prints, while the game sends packets and returns how many players got them.
        System.out.printf(Locale.ROOT, "[particles] %d x %s at (%.1f, %.1f, %.1f)%n", count, type.name(), x, y, z);
        return count;
    }
}
