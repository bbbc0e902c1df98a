/*
 * Rare enchantment whose values step by 10 per level with a 20-point spread, and which refuses
 * Focus in m_5975_ just as Focus refuses it.
 */
package com.lantenix.parry.enchant;

import net.minecraft.world.item.enchantment.Enchantment;

public class ParryExtensionEnchantment extends ParryBaseEnchantment {
    public ParryExtensionEnchantment() {
        super(Rarity.RARE);
    }

    @Override
    public int m_6586_() { return 3; }

    @Override
    public int m_6183_(int level) {
        return 10 + (level - 1) * 10; // 10,20,30
    }

    @Override
    public int m_6175_(int level) {
        // At level 2 this is 20 + 20 = 40.
        return m_6183_(level) + 20;
    }

    @Override
    protected boolean m_5975_(Enchantment other) {
        // Exclusive with Focus
        return other != ParryEnchantments.FOCUS.get();
    }
}
