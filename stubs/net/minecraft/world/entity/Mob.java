// Stand-in for Minecraft 1.20.1's Mob: a living entity with AI and path navigation.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;

public class Mob extends LivingEntity {
    public boolean noAi;
    private final PathNavigation navigation = new PathNavigation();

    public Mob(Level level, String name) { super(level, name); }

    public void m_21557_(boolean noAi) { this.noAi = noAi; }
    public boolean m_21525_() { return noAi; }
    public PathNavigation m_21573_() { return navigation; }
}
