// Stand-in for Minecraft 1.20.1's Minecraft client: its player, level, options and effect sprites.
package net.minecraft.client;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.MobEffectTextureManager;
import net.minecraft.server.level.ServerPlayer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public LocalPlayer f_91074_;
    public ClientLevel f_91073_;
    public final Options f_91066_ = new Options();
    /** The integrated server's player for this client: the sender of what it sends. */
    public ServerPlayer serverPlayer;
    private final MobEffectTextureManager mobEffectTextures = new MobEffectTextureManager();

    public static Minecraft m_91087_() { return INSTANCE; }
    public MobEffectTextureManager m_91306_() { return mobEffectTextures; }
}
