/*
 * Rare enchantment with no m_5975_ override, so its compatibility comes from the inherited check;
 * its values are 15, 27 and 39 for levels 1 to 3.
 */
package com.lantenix.parry.enchant;

public class VampiricEdgeEnchantment extends ParryBaseEnchantment {
    public VampiricEdgeEnchantment() { super(Rarity.RARE); }
    @Override public int m_6586_() { return 3; }
    @Override public int m_6183_(int level) { return 15 + (level - 1) * 12; }
    @Override public int m_6175_(int level) { return m_6183_(level) + 25; }
}
