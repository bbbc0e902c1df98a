// Stand-in for Minecraft 1.20.1's PathNavigation: a mob's walking path.
package net.minecraft.world.entity.ai.navigation;

public class PathNavigation {
    /** Nothing plans a path here, so there is none to stop. */
    public void m_26573_() {}
}
