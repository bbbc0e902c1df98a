/*
 * Rare enchantment that rejects Focus in m_5975_, mirroring Focus's own rejection of this one.
 */
package com.lantenix.parry.enchant;

import net.minecraft.world.item.enchantment.Enchantment;

public class MomentumEnchantment extends ParryBaseEnchantment {
    public MomentumEnchantment() { super(Rarity.RARE); }
    @Override public int m_6586_() { return 3; }
    /**
     * Steps by 12 per level, giving 18, 30 and 42; m_6175_ adds 25, so level 3 yields 67.
     */
    @Override public int m_6183_(int level) { return 18 + (level - 1) * 12; }
    @Override public int m_6175_(int level) { return m_6183_(level) + 25; }

    @Override
    protected boolean m_5975_(Enchantment other) {
        return other != ParryEnchantments.FOCUS.get();
    }
}
