// Stand-in for Forge's PacketDistributor: who a server-to-client message goes to.
package net.minecraftforge.network;

import java.util.function.Supplier;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class PacketDistributor<T extends Entity> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(false);
    public static final PacketDistributor<Entity> TRACKING_ENTITY_AND_SELF = new PacketDistributor<>(true);

    private final boolean tracking;

    private PacketDistributor(boolean tracking) { this.tracking = tracking; }

    public PacketTarget with(Supplier<T> entity) { return new PacketTarget(entity.get(), tracking); }

    public record PacketTarget(Entity entity, boolean tracking) {
        /** One world here, so every client tracks every entity; PLAYER reaches only that player's client. */
        public boolean reaches(Player client) { return tracking || entity.m_20148_().equals(client.m_20148_()); }
    }
}
