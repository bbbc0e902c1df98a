// Stand-in for Minecraft 1.20.1's HoeItem: a hoe, which carries attack damage.
package net.minecraft.world.item;

public class HoeItem extends Item {
    public HoeItem(String name, double attackDamage) { super(name, attackDamage); }
}
