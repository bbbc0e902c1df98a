/*
 * Defines a rare enchantment whose m_6183_ value grows by 10 per level, whose m_6175_ value sits
 * 30 above it, and which rejects Riposte in m_5975_.
 */
package com.lantenix.parry.enchant;

import net.minecraft.world.item.enchantment.Enchantment;

public class BlessedParryEnchantment extends ParryBaseEnchantment {
    public BlessedParryEnchantment() { super(Rarity.RARE); }
    @Override public int m_6586_() { return 3; }
    /**
     * Level 1 gives 20, level 2 gives 30 and level 3 gives 40.
     */
    @Override public int m_6183_(int level) { return 20 + (level - 1) * 10; }
    @Override public int m_6175_(int level) { return m_6183_(level) + 30; }

    @Override
    protected boolean m_5975_(Enchantment other) {
        // Mutually exclusive with Riposte
        return other != ParryEnchantments.RIPOSTE.get();
    }
}
