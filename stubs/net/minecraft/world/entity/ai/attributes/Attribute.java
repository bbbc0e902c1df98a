// Stand-in for Minecraft 1.20.1's Attribute: a kind of entity attribute.
package net.minecraft.world.entity.ai.attributes;

public record Attribute(String name) {}
