// Stand-in for Minecraft 1.20.1's ShovelItem: a shovel, which carries attack damage.
package net.minecraft.world.item;

public class ShovelItem extends Item {
    public ShovelItem(String name, double attackDamage) { super(name, attackDamage); }
}
