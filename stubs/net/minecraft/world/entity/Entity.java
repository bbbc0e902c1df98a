// Stand-in for Minecraft 1.20.1's Entity: id, UUID, level, position, motion and Forge's saved data.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private static int nextId;

    public int id = nextId++;
    public UUID uuid = UUID.randomUUID();
    public final String name;
    public final Level level;
    public double x, y, z;
    public Vec3 deltaMovement = Vec3.ZERO;
    public boolean removed;
    private final CompoundTag persistentData = new CompoundTag();

    public Entity(Level level, String name) {
        this.level = level;
        this.name = name;
    }

    public int m_19879_() { return id; }
    public UUID m_20148_() { return uuid; }
    public Level m_9236_() { return level; }
    public BlockPos m_20183_() { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    /**
     * Eye height is fixed at 1.62 for every entity here, while the game takes it from each
     * entity's size and pose.
     */
    public double m_20188_() { return y + 1.62; }
    public Vec3 m_20184_() { return deltaMovement; }
    public void m_20334_(double x, double y, double z) { deltaMovement = new Vec3(x, y, z); }
    public boolean m_6084_() { return !removed; }
    public String m_6302_() { return uuid.toString(); }
    /** Forge's per-entity data, saved with the entity. */
    public CompoundTag getPersistentData() { return persistentData; }
}
