// Stand-in for Minecraft 1.20.1's MobEffectTextureManager: the icon sprite of each status effect.
package net.minecraft.client.resources;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.world.effect.MobEffect;

public class MobEffectTextureManager {
    public TextureAtlasSprite m_118732_(MobEffect effect) { return new TextureAtlasSprite("mob_effect/" + effect.name()); }
}
