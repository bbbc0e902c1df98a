// Stand-in for Minecraft 1.20.1's Player: a living entity that is shown messages and scored by name.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    public Player(Level level, String name) { super(level, name); }

    public void m_5661_(Component message, boolean actionBar) {
        System.out.println("[" + name + (actionBar ? " action bar] " : " chat] ") + message.text());
    }

    @Override
    public String m_6302_() { return name; }
}
