/*
 * Entry point of the mod. The constructor registers the config first, then the enchantments, then
 * the listeners. Server-side handlers go on the Forge game bus on both sides. Keybinds, the HUD
 * overlay and client events are registered only on the client. Network packets are registered
 * later, during common setup.
 */
package com.lantenix.parry;

import com.lantenix.parry.client.ClientEvents;
import com.lantenix.parry.client.ModKeybinds;
import com.lantenix.parry.client.ParryHudOverlay;
import com.lantenix.parry.enchant.ParryEnchantments;
import com.lantenix.parry.network.NetworkHandler;
import com.lantenix.parry.server.ParryEventHandler;
import com.lantenix.parry.server.ParryManager;
import com.lantenix.parry.server.ParryStunManager;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(EmberParryMod.MOD_ID)
public class EmberParryMod {
    public static final String MOD_ID = "emberparry";
    public static final Logger LOGGER = LogManager.getLogger(MOD_ID);

    public EmberParryMod() {
        // Lifecycle and registration events arrive on this mod bus, while gameplay events go to
        // MinecraftForge.EVENT_BUS.
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();

        // Конфиг — регистрируем первым делом
        ParryConfig.register();

        // Чары
        ParryEnchantments.register(modBus);

        // Общий сетап (регистрация пакетов и т.п.)
        modBus.addListener(this::commonSetup);

        // Общие (серверные) обработчики
        MinecraftForge.EVENT_BUS.register(new ParryEventHandler());
        MinecraftForge.EVENT_BUS.register(new ParryStunManager());
        MinecraftForge.EVENT_BUS.register(new ParryManager());

        // Клиентские регистрации — только на клиенте
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
            // The nested supplier only runs on Dist.CLIENT, so a dedicated server never loads
            // these client classes.
            modBus.addListener(ModKeybinds::registerKeybinds);
            modBus.addListener(this::registerOverlay);
            MinecraftForge.EVENT_BUS.register(new ClientEvents());
        });
    }

    private void registerOverlay(RegisterGuiOverlaysEvent event) {
        // The overlay is registered above all others, so the icon draws over the vanilla HUD.
        event.registerAboveAll("parry_indicator", ParryHudOverlay.INSTANCE);
    }

    private void commonSetup(FMLCommonSetupEvent e) {
        // enqueueWork runs NetworkHandler.register on the main thread, because common setup can
        // run in parallel with other mods.
        e.enqueueWork(NetworkHandler::register);
        LOGGER.info("EmberParry загружен: окно={} мс, кулдаун={} мс, урон={}%",
                ParryManager.BASE_WINDOW_MS,
                ParryManager.COOLDOWN_MS,
                25);
    }
}
