// Stand-in for Minecraft 1.20.1's TagKey: the name of a tag.
package net.minecraft.tags;

public record TagKey(String name) {}
