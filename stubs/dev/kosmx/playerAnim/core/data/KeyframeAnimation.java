// Stand-in for PlayerAnimator's KeyframeAnimation: an animation loaded from its JSON file.
package dev.kosmx.playerAnim.core.data;

import net.minecraft.resources.ResourceLocation;

public record KeyframeAnimation(ResourceLocation id, String json) {}
