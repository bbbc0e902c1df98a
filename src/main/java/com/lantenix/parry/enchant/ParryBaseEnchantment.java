/*
 * Shared parent of all six parry enchantments. It fixes the weapon category and the main-hand
 * slot, and narrows which items accept the enchantment. Subclasses supply only their rarity, their
 * level numbers and any m_5975_ exclusions.
 */
package com.lantenix.parry.enchant;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public abstract class ParryBaseEnchantment extends Enchantment {
    protected ParryBaseEnchantment(Rarity rarity) {
        super(rarity, EnchantmentCategory.WEAPON, new EquipmentSlot[]{EquipmentSlot.MAINHAND});
    }

    // Disallow on mining tools (shovels, hoes, pickaxes)
    @Override
    public boolean m_6081_(ItemStack stack) {
        // The three mining-tool checks run before super, so these items are refused whatever super
        // would return; any other item falls through to the inherited check.
        if (stack.m_41720_() instanceof ShovelItem) return false;
        if (stack.m_41720_() instanceof HoeItem) return false;
        if (stack.m_41720_() instanceof PickaxeItem) return false;
        return super.m_6081_(stack);
    }

    @Override
    public boolean m_6591_() {
        return false; // not treasure
    }

    @Override
    public boolean isAllowedOnBooks() {
        return true;
    }
}
