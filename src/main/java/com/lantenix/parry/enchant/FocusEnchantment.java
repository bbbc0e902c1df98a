/*
 * Rare enchantment whose m_5975_ check rejects two others, and each of those rejects this one back
 * in its own m_5975_.
 */
package com.lantenix.parry.enchant;

import net.minecraft.world.item.enchantment.Enchantment;

public class FocusEnchantment extends ParryBaseEnchantment {
    public FocusEnchantment() { super(Rarity.RARE); }
    @Override public int m_6586_() { return 3; }
    /**
     * Level 1 gives 12, level 2 gives 22 and level 3 gives 32; m_6175_ then adds 20, so level 3
     * yields 52.
     */
    @Override public int m_6183_(int level) { return 12 + (level - 1) * 10; }
    @Override public int m_6175_(int level) { return m_6183_(level) + 20; }

    @Override
    protected boolean m_5975_(Enchantment other) {
        // Exclusive with Momentum and Parry Extension
        return other != ParryEnchantments.MOMENTUM.get() && other != ParryEnchantments.PARRY_EXTENSION.get();
    }
}
