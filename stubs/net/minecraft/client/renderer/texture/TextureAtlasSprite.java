// Stand-in for Minecraft 1.20.1's TextureAtlasSprite: a named sprite on a texture atlas.
package net.minecraft.client.renderer.texture;

public record TextureAtlasSprite(String name) {}
