/*
 * Sends one of two outcomes to the client. handle passes it to ClientParryState on the main
 * thread, where DENY calls markDeny and PERFECT calls markPerfect.
 */
package com.lantenix.parry.network;

import com.lantenix.parry.client.ClientParryState;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client <- Server: inform client if a parry attempt was perfect or denied.
 */
public class ParryFeedbackPacket {
    public enum FeedbackType { DENY, PERFECT }
    private final FeedbackType type;

    public ParryFeedbackPacket(FeedbackType type){ this.type = type; }

    /**
     * decode passes FeedbackType.class so the value comes back as this enum; both sides need the
     * same set of constants.
     */
    public static void encode(ParryFeedbackPacket pkt, FriendlyByteBuf buf){ buf.m_130068_(pkt.type); }
    public static ParryFeedbackPacket decode(FriendlyByteBuf buf){ return new ParryFeedbackPacket(buf.m_130066_(FeedbackType.class)); }

    public static void handle(ParryFeedbackPacket pkt, Supplier<NetworkEvent.Context> ctxSupplier){
        NetworkEvent.Context ctx = ctxSupplier.get();
        // The body runs only on the client distribution, after enqueueWork has moved it onto the
        // main thread.
        ctx.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
            if (pkt.type == FeedbackType.DENY){
                ClientParryState.markDeny();
            } else if (pkt.type == FeedbackType.PERFECT){
                ClientParryState.markPerfect();
            }
        }));
        ctx.setPacketHandled(true);
    }
}
