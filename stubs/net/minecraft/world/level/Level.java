// Stand-in for Minecraft 1.20.1's Level: its entities, game time and sounds.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class Level {
    public final List<Entity> entities = new ArrayList<>();
    public long gameTime;

    public long m_46467_() { return gameTime; }

    public Entity m_6815_(int id) {
        return entities.stream().filter(e -> e.m_19879_() == id).findFirst().orElse(null);
    }

    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        // Only prints and ignores except, the player the game leaves out.
        System.out.printf(Locale.ROOT, "[sound] %s (%s) at %s, volume %.1f, pitch %.1f%n", sound.name(), source, pos, volume, pitch);
    }
}
