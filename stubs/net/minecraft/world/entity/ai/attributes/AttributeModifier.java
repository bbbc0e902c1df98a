// Stand-in for Minecraft 1.20.1's AttributeModifier: an amount added to an attribute.
package net.minecraft.world.entity.ai.attributes;

public record AttributeModifier(String name, double amount) {}
