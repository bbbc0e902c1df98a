// Stand-in for Minecraft 1.20.1's Item: a kind of item.
package net.minecraft.world.item;

public class Item {
    public final String name;
    /** The attack damage its main-hand modifier carries; null when it has none. */
    public final Double attackDamage;

    public Item(String name) { this(name, null); }

    public Item(String name, Double attackDamage) {
        this.name = name;
        this.attackDamage = attackDamage;
    }
}
