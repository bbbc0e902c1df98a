package com.lantenix.parry.client;

import com.lantenix.parry.EmberParryMod;

import com.google.common.collect.MapMaker;

import dev.kosmx.playerAnim.api.firstPerson.FirstPersonMode;
import dev.kosmx.playerAnim.api.layered.IAnimation;
import dev.kosmx.playerAnim.api.layered.KeyframeAnimationPlayer;
import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.api.layered.modifier.AbstractFadeModifier;
import dev.kosmx.playerAnim.core.data.KeyframeAnimation;
import dev.kosmx.playerAnim.core.util.Ease;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationRegistry;

import java.util.Map;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.resources.ResourceLocation;

/**
 * Client-side only. Keeps one animation layer per player entity, so a new entity for the same
 * player (respawn, rejoin, back in range) gets its own; entries go with their entity.
 */
public class ParryAnimationHandler {

    private static final ResourceLocation PARRY_ANIM_ID =
            new ResourceLocation(EmberParryMod.MOD_ID, "block");

    // Player entity (compared by identity, held weakly) → its ModifierLayer
    private static final Map<AbstractClientPlayer, ModifierLayer<IAnimation>> playerLayers =
            new MapMaker().weakKeys().makeMap();

    public static void playBlockPose(AbstractClientPlayer player) {
        EmberParryMod.LOGGER.warn("[DEBUG] playBlockPose() called for " + player.m_20148_());

        // The layer is created before the animation lookup, so a missing animation still leaves
        // the player's layer attached.
        ModifierLayer<IAnimation> layer = getOrCreateLayer(player);

        KeyframeAnimation animation = PlayerAnimationRegistry.getAnimation(PARRY_ANIM_ID);

        if (animation == null) {
            EmberParryMod.LOGGER.warn("Анимация block_parry не найдена — проверь assets/emberparry/player_animation/");
            return;
        }

        EmberParryMod.LOGGER.warn("[DEBUG] setAnimation() called, layer=" + System.identityHashCode(layer));
        layer.setAnimation(
                new KeyframeAnimationPlayer(animation)
                        .setFirstPersonMode(FirstPersonMode.THIRD_PERSON_MODEL)
        );
    }

    /**
     * Does nothing for a player who never got a layer. The null target fades out but keeps the
     * layer registered, so the next playBlockPose reuses it.
     */
    public static void stop(AbstractClientPlayer player) {
        // Вместо удаления — заменяем с fade (null = убрать анимацию)
        ModifierLayer<IAnimation> layer = playerLayers.get(player);
        if (layer != null) {
            layer.replaceAnimationWithFade(
                    AbstractFadeModifier.standardFadeIn(3, Ease.LINEAR), // плавный переход за 3 тика
                    null // null = убрать анимацию, слой остаётся
            );
        }
    }

    private static ModifierLayer<IAnimation> getOrCreateLayer(AbstractClientPlayer player) {
        // computeIfAbsent makes addAnimLayer run at most once per entity, so repeated calls never
        // attach a second layer to the same player entity.
        return playerLayers.computeIfAbsent(player, p -> {
            EmberParryMod.LOGGER.warn("[DEBUG] Creating NEW layer for " + p.m_20148_() + " (this should happen ONCE per player entity)");
            ModifierLayer<IAnimation> layer = new ModifierLayer<>();
            var access = PlayerAnimationAccess.getPlayerAnimLayer(player);
            access.addAnimLayer(900, layer);
            return layer;
        });
    }
}
