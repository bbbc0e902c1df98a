/*
 * Registers the six parry enchantments with Forge's enchantment registry under the mod id through
 * one DeferredRegister. Each field holds a RegistryObject whose constructor reference runs only
 * when registration fires. The enchantment classes call get() on these fields inside their m_5975_
 * checks, so the checks resolve only after registration. register must be handed the mod event
 * bus, or none of these entries are created.
 */
package com.lantenix.parry.enchant;

import com.lantenix.parry.EmberParryMod;

import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ParryEnchantments {
    public static final DeferredRegister<Enchantment> ENCHANTMENTS = DeferredRegister.create(ForgeRegistries.ENCHANTMENTS, EmberParryMod.MOD_ID);

    /**
     * Each string becomes the registry path under the mod id, so renaming one changes that
     * enchantment's id.
     */
    public static final RegistryObject<Enchantment> PARRY_EXTENSION = ENCHANTMENTS.register("parry_extension", ParryExtensionEnchantment::new);
    public static final RegistryObject<Enchantment> RIPOSTE = ENCHANTMENTS.register("riposte", RiposteEnchantment::new);
    public static final RegistryObject<Enchantment> BLESSED_PARRY = ENCHANTMENTS.register("blessed_parry", BlessedParryEnchantment::new);
    public static final RegistryObject<Enchantment> VAMPIRIC_EDGE = ENCHANTMENTS.register("vampiric_edge", VampiricEdgeEnchantment::new);
    public static final RegistryObject<Enchantment> FOCUS = ENCHANTMENTS.register("focus", FocusEnchantment::new);
    public static final RegistryObject<Enchantment> MOMENTUM = ENCHANTMENTS.register("momentum", MomentumEnchantment::new);

    /**
     * Attaching the DeferredRegister to the mod bus is what makes it create each entry when the
     * registry event fires.
     */
    public static void register(IEventBus modBus) {
        ENCHANTMENTS.register(modBus);
    }
}
