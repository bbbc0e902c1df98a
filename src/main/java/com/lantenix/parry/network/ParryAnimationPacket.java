/*
 * Carries an entity id and a play flag. encode and decode move the two fields in the same order.
 * handle applies them on the client's main thread, starting or stopping the block pose on that
 * player through ParryAnimationHandler.
 */
package com.lantenix.parry.network;

import com.lantenix.parry.client.ParryAnimationHandler;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server -> clients: show or stop the parry pose for the given entity.
 */
public class ParryAnimationPacket {
    private final int entityId;
    private final boolean play; // true to play, false to cancel

    public ParryAnimationPacket(int entityId, boolean play) {
        this.entityId = entityId;
        this.play = play;
    }

    public static void encode(ParryAnimationPacket pkt, FriendlyByteBuf buf) {
        // The id is written first and the flag second; decode reads them back in exactly this
        // order, so the two methods must change together.
        buf.m_130130_(pkt.entityId);
        buf.writeBoolean(pkt.play);
    }

    public static ParryAnimationPacket decode(FriendlyByteBuf buf) {
        return new ParryAnimationPacket(buf.m_130242_(), buf.readBoolean());
    }

    public static void handle(ParryAnimationPacket pkt, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        // enqueueWork defers the body to the main thread, and DistExecutor runs it only on the
        // client distribution, which keeps the client-only classes out of server execution.
        ctx.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
            Minecraft mc = Minecraft.m_91087_();
            // The entity lookup below goes through f_91073_, so the packet is dropped when that is
            // null.
            if (mc.f_91073_ == null) return;
            Entity e = mc.f_91073_.m_6815_(pkt.entityId);
            // Ids that resolve to nothing, or to an entity that is not a client player, are
            // ignored.
            if (e instanceof AbstractClientPlayer player) {
                if (pkt.play) ParryAnimationHandler.playBlockPose(player);
                else ParryAnimationHandler.stop(player);
            }
        }));
        // The packet is marked handled right away, even though the queued work runs later.
        ctx.setPacketHandled(true);
    }
}
