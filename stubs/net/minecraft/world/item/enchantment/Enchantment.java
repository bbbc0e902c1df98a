// Stand-in for Minecraft 1.20.1's Enchantment: rarity, levels, costs, the items it fits and its compatibility.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

public abstract class Enchantment {
    public enum Rarity { RARE }

    private final EnchantmentCategory category;

    protected Enchantment(Rarity rarity, EnchantmentCategory category, EquipmentSlot[] slots) { this.category = category; }

    public int m_6586_() { return 1; }
    public int m_6183_(int level) { return 1 + level * 10; }
    public int m_6175_(int level) { return m_6183_(level) + 5; }
    public boolean m_6081_(ItemStack stack) { return category.canEnchant(stack.m_41720_()); }
    public boolean m_6591_() { return false; }
    public boolean isAllowedOnBooks() { return true; }
    protected boolean m_5975_(Enchantment other) { return this != other; }

    /** Both sides must accept each other, as the game's enchant command checks. */
    public final boolean isCompatibleWith(Enchantment other) { return m_5975_(other) && other.m_5975_(this); }
}
