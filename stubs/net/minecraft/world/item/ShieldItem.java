// Stand-in for Minecraft 1.20.1's ShieldItem: a shield.
package net.minecraft.world.item;

public class ShieldItem extends Item {
    public ShieldItem(String name) { super(name); }
}
