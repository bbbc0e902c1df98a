// Stand-in for Minecraft 1.20.1's ItemStack: an item with its enchantments and attribute modifiers.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.enchantment.Enchantment;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(new Item("air"));

    private final Item item;
    public final Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();

    public ItemStack(Item item) { this.item = item; }

    public Item m_41720_() { return item; }
    /**
     * Only the EMPTY instance counts as empty here, while the game's ItemStack is also empty for
     * air or a count of zero or less.
     */
    public boolean m_41619_() { return this == EMPTY; }

    public Multimap<Attribute, AttributeModifier> m_41638_(EquipmentSlot slot) {
        Multimap<Attribute, AttributeModifier> modifiers = ArrayListMultimap.create();
        if (slot == EquipmentSlot.MAINHAND && item.attackDamage != null) {
            modifiers.put(Attributes.f_22281_, new AttributeModifier("Weapon modifier", item.attackDamage));
        }
        return modifiers;
    }
}
