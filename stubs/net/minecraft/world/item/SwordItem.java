// Stand-in for Minecraft 1.20.1's SwordItem: a sword, which carries attack damage.
package net.minecraft.world.item;

public class SwordItem extends Item {
    public SwordItem(String name, double attackDamage) { super(name, attackDamage); }
}
