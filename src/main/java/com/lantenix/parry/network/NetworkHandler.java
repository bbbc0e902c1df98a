/*
 * Creates the mod's single network channel and gives each of the four parry packets a numeric id
 * together with its encode, decode and handle methods. The ids come from a counter that increments
 * on each registration call. Because of that, register must run on both sides with the same calls
 * in the same order.
 */
package com.lantenix.parry.network;

import com.lantenix.parry.EmberParryMod;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkHandler {
    private static final String PROTOCOL_VERSION = "1";
    /**
     * Both peers report "1" and accept only an exactly equal string, so changing PROTOCOL_VERSION
     * makes peers with the old value refuse the channel.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(EmberParryMod.MOD_ID, "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    private static int packetId = 0;

    /**
     * Post-increment hands out 0 first, then 1, 2 and 3 across the four registrations below.
     */
    private static int nextId() { return packetId++; }

    public static void register() {
        // Registration order fixes the ids: attempt is 0, window-open 1, animation 2 and feedback
        // 3. Inserting a packet earlier shifts every later id.
        CHANNEL.registerMessage(nextId(), ParryAttemptPacket.class,
                ParryAttemptPacket::encode,
                ParryAttemptPacket::decode,
                ParryAttemptPacket::handle);

        CHANNEL.registerMessage(nextId(), ParryWindowOpenPacket.class,
                ParryWindowOpenPacket::encode,
                ParryWindowOpenPacket::decode,
                ParryWindowOpenPacket::handle);

        CHANNEL.registerMessage(nextId(), ParryAnimationPacket.class,
                ParryAnimationPacket::encode,
                ParryAnimationPacket::decode,
                ParryAnimationPacket::handle);

        CHANNEL.registerMessage(nextId(), ParryFeedbackPacket.class,
                ParryFeedbackPacket::encode,
                ParryFeedbackPacket::decode,
                ParryFeedbackPacket::handle);
    }
}
