/*
 * Tells the client that a window has opened. The duration travels as a single long, and handle
 * forwards it to ClientParryState.onWindowOpened on the client's main thread.
 */
package com.lantenix.parry.network;

import com.lantenix.parry.client.ClientParryState;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client <- Server: inform the client that a parry window just opened, with its duration.
 */
public class ParryWindowOpenPacket {
    private final long durationMs;

    public ParryWindowOpenPacket(long durationMs) { this.durationMs = durationMs; }

    /**
     * decode reads this long back as the only field, so adding a field means changing both methods
     * in the same order.
     */
    public static void encode(ParryWindowOpenPacket pkt, FriendlyByteBuf buf) { buf.m_130103_(pkt.durationMs); }
    public static ParryWindowOpenPacket decode(FriendlyByteBuf buf) { return new ParryWindowOpenPacket(buf.m_130258_()); }

    public static void handle(ParryWindowOpenPacket pkt, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        // The body is deferred to the main thread and skipped outside the client distribution, so
        // ClientParryState is touched only there.
        ctx.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
            ClientParryState.onWindowOpened(pkt.durationMs);
        }));
        ctx.setPacketHandled(true);
    }
}
