/*
 * Rare enchantment that rejects Blessed Parry in m_5975_, the counterpart of Blessed Parry's check
 * against this one.
 */
package com.lantenix.parry.enchant;

import net.minecraft.world.item.enchantment.Enchantment;

public class RiposteEnchantment extends ParryBaseEnchantment {
    public RiposteEnchantment() { super(Rarity.RARE); }
    @Override public int m_6586_() { return 3; }
    /**
     * Gives 15, 25 and 35 for levels 1 to 3; m_6175_ adds 25, so level 1 yields 40.
     */
    @Override public int m_6183_(int level) { return 15 + (level - 1) * 10; }
    @Override public int m_6175_(int level) { return m_6183_(level) + 25; }

    @Override
    protected boolean m_5975_(Enchantment other) {
        return other != ParryEnchantments.BLESSED_PARRY.get();
    }
}
