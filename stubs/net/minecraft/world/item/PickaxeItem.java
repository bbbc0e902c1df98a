// Stand-in for Minecraft 1.20.1's PickaxeItem: a pickaxe, which carries attack damage.
package net.minecraft.world.item;

public class PickaxeItem extends Item {
    public PickaxeItem(String name, double attackDamage) { super(name, attackDamage); }
}
