package com.lantenix.parry.client;

import com.lantenix.parry.EmberParryMod;

import dev.kosmx.playerAnim.api.firstPerson.FirstPersonMode;
import dev.kosmx.playerAnim.api.layered.IAnimation;
import dev.kosmx.playerAnim.api.layered.KeyframeAnimationPlayer;
import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.api.layered.modifier.AbstractFadeModifier;
import dev.kosmx.playerAnim.core.data.KeyframeAnimation;
import dev.kosmx.playerAnim.core.util.Ease;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationRegistry;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.resources.ResourceLocation;

/**
 * Client-side only. Keeps one animation layer per player UUID for the whole session, since map
 * entries are never removed.
 */
public class ParryAnimationHandler {

    private static final ResourceLocation PARRY_ANIM_ID =
            new ResourceLocation(EmberParryMod.MOD_ID, "block");

    // Карта: UUID игрока → его ModifierLayer
    // Создаём ОДИН РАЗ и больше никогда не удаляем и не пересоздаём.
    private static final Map<UUID, ModifierLayer<IAnimation>> playerLayers = new HashMap<>();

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
        ModifierLayer<IAnimation> layer = playerLayers.get(player.m_20148_());
        if (layer != null) {
            layer.replaceAnimationWithFade(
                    AbstractFadeModifier.standardFadeIn(3, Ease.LINEAR), // плавный переход за 3 тика
                    null // null = убрать анимацию, слой остаётся
            );
        }
    }

    private static ModifierLayer<IAnimation> getOrCreateLayer(AbstractClientPlayer player) {
        // computeIfAbsent makes addAnimLayer run at most once per UUID, so repeated calls never
        // attach a second layer to the same player.
        return playerLayers.computeIfAbsent(player.m_20148_(), id -> {
            EmberParryMod.LOGGER.warn("[DEBUG] Creating NEW layer for " + id + " (this should happen ONCE per player)");
            ModifierLayer<IAnimation> layer = new ModifierLayer<>();
            var access = PlayerAnimationAccess.getPlayerAnimLayer(player);
            access.addAnimLayer(900, layer);
            return layer;
        });
    }
}
