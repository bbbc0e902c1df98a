package com.lantenix.parry.client;

import com.lantenix.parry.network.NetworkHandler;
import com.lantenix.parry.network.ParryAttemptPacket;

import net.minecraft.client.Minecraft;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Client-side game bus handlers, registered on the client only.
 */
public class ClientEvents {

    /**
     * Each click of the parry key sends one attempt. The client does not filter on its own state:
     * the server decides and answers DENY on cooldown.
     */
    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.f_91073_ == null) return;
        while (ModKeybinds.PARRY_KEY.m_90859_()) {
            NetworkHandler.CHANNEL.sendToServer(new ParryAttemptPacket());
        }
    }
}
