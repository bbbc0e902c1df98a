package com.lantenix.parry.network;

import com.lantenix.parry.server.ParryManager;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client -> Server: the player pressed the parry key. No payload; the server decides.
 */
public class ParryAttemptPacket {

    public static void encode(ParryAttemptPacket pkt, FriendlyByteBuf buf) {}
    public static ParryAttemptPacket decode(FriendlyByteBuf buf) { return new ParryAttemptPacket(); }

    public static void handle(ParryAttemptPacket pkt, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        ctx.enqueueWork(() -> {
            ServerPlayer player = ctx.getSender();
            // Null only when the packet did not come from a connected player.
            if (player != null) ParryManager.tryStartParryWindow(player);
        });
        ctx.setPacketHandled(true);
    }
}
