package com.lantenix.parry.server;

import com.lantenix.parry.enchant.ParryEnchantments;
import com.lantenix.parry.network.NetworkHandler;
import com.lantenix.parry.network.ParryAnimationPacket;
import com.lantenix.parry.network.ParryFeedbackPacket;
import com.lantenix.parry.network.ParryWindowOpenPacket;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.scores.PlayerTeam;
import net.minecraft.world.scores.Scoreboard;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * Owns all authoritative parry logic. Lives on the server.
 *
 * Flow:
 *   1. tryStartParryWindow() opens a timed window for the player
 *   2. While the window is open, the player's own attacks are cancelled (onAttack)
 *   3. consumeIfWindowActive(victim) is called from the damage event and
 *      returns the parry result, consuming the window
 *   4. Windows that expire without a hit apply a debuff (onServerTick)
 */
public class ParryManager {

    // ── Tuning constants ────────────────────────────────────────────────────
    public static final long  BASE_WINDOW_MS     = 700;   // base parry window = 0.7 seconds
    public static final long  EXTENSION_PER_LEVEL_MS = 150; // each Parry Extension level adds this much window
    public static final long  PERFECT_WINDOW_MS_BASE = 150; // base perfect (early) window
    public static final long  FOCUS_BONUS_PER_LEVEL_MS = 50; // each Focus level extends perfect window
    public static final long  COOLDOWN_MS        = 1_000; // cooldown added after the window when a parry is started
    public static final long  SUCCESS_COOLDOWN_MS = 400; // shorter cooldown after landing a parry
    public static final long  MOMENTUM_REDUCTION_PER_LEVEL_MS = 100; // each Momentum level subtracts this from SUCCESS_COOLDOWN
    public static final long  MIN_COOLDOWN_MS    = 100; // floor for the Momentum-reduced cooldown

    public static final int   DEBUFF_TICKS       = 30;   // 1.5 seconds
    public static final float DAMAGE_MULT        = 0.25f; // normal parry: 75% reduction
    public static final float PERFECT_DAMAGE_MULT = 0.0f; // perfect parry: zero damage
    public static final double KNOCKBACK         = 0.8;  // normal parry knockback
    public static final double PERFECT_KNOCKBACK = 1.3;  // perfect parry knockback
    public static final int    FREEZE_TICKS      = 20;   // normal stagger duration
    public static final int    PERFECT_FREEZE_TICKS = 35; // perfect parry stagger

    /** Riposte: how long (ms) after a parry the attacker is "marked" for a riposte. */
    public static final long RIPOSTE_MARK_MS = 2_000;

    // ── Glow team name ──────────────────────────────────────────────────────
    private static final String GLOW_TEAM_NAME = "emberparry_glow";
    /** Scoreboard name → the team the glow took the player from, rejoined when the glow ends. */
    private static final Map<String, String> teamBeforeGlow = new ConcurrentHashMap<>();

    // ── Parry result ────────────────────────────────────────────────────────
    public enum ParryResult { NONE, NORMAL, PERFECT }

    // ── State (cleaned on logout & window expiry) ───────────────────────────
    private static final Map<UUID, Long>         windowOpenedAt    = new ConcurrentHashMap<>();
    private static final Map<UUID, Long>         windowDurationMs  = new ConcurrentHashMap<>();
    private static final Map<UUID, Long>         perfectWindowMs   = new ConcurrentHashMap<>();
    private static final Map<UUID, Long>         cooldownUntil     = new ConcurrentHashMap<>();
    private static final Map<UUID, ServerPlayer> activePlayers     = new ConcurrentHashMap<>();

    /** Riposte: attacker UUIDs that recently got parried (UUID → expiry ms). */
    private static final Map<UUID, Long> riposteMarked = new ConcurrentHashMap<>();

    // ════════════════════════════════════════════════════════════════════════
    //  Public API
    // ════════════════════════════════════════════════════════════════════════

    public static void tryStartParryWindow(ServerPlayer player) {
        UUID id = player.m_20148_();
        long now = System.currentTimeMillis();

        // An open window blocks a new one outright, with no deny sound or packet.
        if (windowOpenedAt.containsKey(id)) return;

        Long cd = cooldownUntil.get(id);
        // Cooldown entries are never removed on expiry; only the comparison with now decides.
        if (cd != null && now < cd) {
            debug(player, "§c⚔ Cooldown: " + (cd - now) + " ms");

            denySound(player);
            sendFeedback(player, ParryFeedbackPacket.FeedbackType.DENY);
            return;
        }

        if (!isHoldingValidWeapon(player)) {
            debug(player, "§c⚔ Need a weapon in hand!");

            denySound(player);
            sendFeedback(player, ParryFeedbackPacket.FeedbackType.DENY);
            return;
        }

        // Calculate window size with all modifiers
        long extension = getParryExtensionBonus(player);
        double weaponFactor = getWeaponSpeedFactor(player);
        // For example, the 700 ms base plus Parry Extension III (450) gives 1150 ms, and the
        // result is then clamped to 200–3000 ms.
        long duration = Math.round((BASE_WINDOW_MS + extension) / weaponFactor);
        duration = Math.max(200, Math.min(duration, 3000));

        // Calculate perfect window (subset of total)
        long perfectWindow = PERFECT_WINDOW_MS_BASE + getFocusBonus(player);
        // The perfect window is measured from the window's start, so it can never run longer than
        // the whole window. For example, Focus II gives 250 ms.
        perfectWindow = Math.min(perfectWindow, duration);

        windowOpenedAt.put(id, now);
        windowDurationMs.put(id, duration);
        perfectWindowMs.put(id, perfectWindow);
        // The cooldown runs from the press and covers the whole window plus COOLDOWN_MS; a 700 ms
        // window blocks a new press for 1700 ms. A successful parry overwrites this with the
        // shorter success cooldown.
        cooldownUntil.put(id, now + duration + COOLDOWN_MS);
        activePlayers.put(id, player);

        // ── Visual feedback (server side) ──────────────────────────────────
        int windowTicks = msToTicks((int) duration) + 2;

        // Very high slowness amplifier holds the player in place during the window
        player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, windowTicks, 200, false, false));
        // windowTicks is the duration in ticks plus 2 (700 ms → 14 + 2 = 16), so these effects
        // outlast the window until the tick handler or a parry removes them.
        applyGlow(player, windowTicks);

        // ── Notify client of the open window ───────────────────────────────
        NetworkHandler.CHANNEL.send(
                PacketDistributor.PLAYER.with(() -> player),
                new ParryWindowOpenPacket(duration)
        );
        sendAnimation(player, true);

        debug(player, "§a⚔ Parry window open! (" + duration + " ms, perfect: " + perfectWindow + " ms)");

    }

    // ════════════════════════════════════════════════════════════════════════
    //  Event hooks and damage interception
    // ════════════════════════════════════════════════════════════════════════

    /**
     * Cancels attacks made by a player while their own parry window is open.
     */
    @SubscribeEvent
    public void onAttack(LivingAttackEvent event) {
        // Only player-sourced attacks are checked, and the cancel applies to every target while
        // the window is open.
        if (!(event.getSource().m_7639_() instanceof Player player)) return;
        if (windowOpenedAt.containsKey(player.m_20148_())) {
            event.setCanceled(true);
        }
    }

    /**
     * Expiry uses wall-clock time checked once per server tick at END, so a window can run up to a
     * tick past its duration.
     */
    @SubscribeEvent
    public void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        if (windowOpenedAt.isEmpty()) return;

        long now = System.currentTimeMillis();
        // Expired ids are collected first and removed afterwards, keeping the scan separate from
        // the removals across the parallel maps.
        List<UUID> expired = new ArrayList<>();

        for (var entry : windowOpenedAt.entrySet()) {
            long duration = windowDurationMs.getOrDefault(entry.getKey(), BASE_WINDOW_MS);
            // This uses >= while consumeIfWindowActive uses >, so a hit at exactly elapsed ==
            // duration still parries if it lands before this tick checks it.
            if (now - entry.getValue() >= duration) {
                expired.add(entry.getKey());
            }
        }

        for (UUID id : expired) {
            windowOpenedAt.remove(id);
            windowDurationMs.remove(id);
            perfectWindowMs.remove(id);
            ServerPlayer player = activePlayers.remove(id);
            // The map entries are removed regardless, but effects, glow and the debuff are only
            // handled when a stored player exists and passes m_6084_.
            if (player != null && player.m_6084_()) {
                player.m_21195_(MobEffects.f_19597_);
                removeGlow(player);
                sendAnimation(player, false);
                debug(player, "§e⚔ Missed — no one struck");
                applyFailedParryDebuff(player);
            }
        }
    }

    /**
     * Returns the parry result if this player has an active parry window right now,
     * and CONSUMES the window in that case. Called from the damage event.
     */
    public static ParryResult consumeIfWindowActive(ServerPlayer player) {
        UUID id = player.m_20148_();
        Long openedAt = windowOpenedAt.get(id);
        if (openedAt == null) return ParryResult.NONE;

        long duration = windowDurationMs.getOrDefault(id, BASE_WINDOW_MS);
        long perfectWindow = perfectWindowMs.getOrDefault(id, PERFECT_WINDOW_MS_BASE);
        long now = System.currentTimeMillis();
        long elapsed = now - openedAt;
        // A late hit returns NONE without removing the window; the tick handler then expires it
        // and applies the missed-parry debuff.
        if (elapsed > duration) return ParryResult.NONE;

        // State is removed before any feedback or return, so the same window can never be consumed
        // twice.
        windowOpenedAt.remove(id);
        windowDurationMs.remove(id);
        perfectWindowMs.remove(id);
        activePlayers.remove(id);
        player.m_21195_(MobEffects.f_19597_);
        removeGlow(player);
        sendAnimation(player, false);

        // Momentum: subtract from SUCCESS_COOLDOWN (the post-successful-parry cooldown)
        int momentumLevel = EnchantmentHelper
                .m_44843_(ParryEnchantments.MOMENTUM.get(), player.m_21205_());
        // For example, Momentum II gives 400 − 200 = 200 ms, while Momentum IV would give 0, which
        // is floored to 100 ms.
        long reducedCooldown = Math.max(MIN_COOLDOWN_MS,
                SUCCESS_COOLDOWN_MS - momentumLevel * MOMENTUM_REDUCTION_PER_LEVEL_MS);
        // This replaces the longer cooldown set when the window opened.
        cooldownUntil.put(id, now + reducedCooldown);

        // Vampiric Edge: heal on parry — flat half-heart per level on any successful parry.
        int vampiricLevel = EnchantmentHelper
                .m_44843_(ParryEnchantments.VAMPIRIC_EDGE.get(), player.m_21205_());
        if (vampiricLevel > 0) {
            // Heals on both normal and perfect parries, for example 3.0 at level 3.
            player.m_5634_(vampiricLevel);
        }

        // elapsed counts from the window opening, so the perfect zone is the early part of the
        // window.
        if (elapsed <= perfectWindow) {
            debug(player, "§d⚔ PERFECT PARRY!");
            sendFeedback(player, ParryFeedbackPacket.FeedbackType.PERFECT);
            return ParryResult.PERFECT;
        }

        // Normal parry: no feedback packet
        debug(player, "§b⚔ PARRIED!");
        return ParryResult.NORMAL;
    }

    // ════════════════════════════════════════════════════════════════════════
    //  Visual helpers
    // ════════════════════════════════════════════════════════════════════════

    private static void applyGlow(ServerPlayer player, int ticks) {
        player.m_7292_(new MobEffectInstance(MobEffects.f_19619_, ticks, 0, false, false));

        // Force color to red via scoreboard team so the outline renders red
        ServerLevel level = player.m_284548_();
        Scoreboard scoreboard = level.m_6188_();
        PlayerTeam glowTeam = scoreboard.m_83489_(GLOW_TEAM_NAME);
        // The team is created once per scoreboard and reused afterwards; its colour is only set at
        // creation.
        if (glowTeam == null) {
            glowTeam = scoreboard.m_83492_(GLOW_TEAM_NAME);
            glowTeam.m_83351_(ChatFormatting.RED);
        }
        PlayerTeam previous = scoreboard.m_83500_(player.m_6302_());
        if (previous != null && previous != glowTeam) teamBeforeGlow.put(player.m_6302_(), previous.m_5758_());
        scoreboard.m_6546_(player.m_6302_(), glowTeam);
    }

    private static void removeGlow(ServerPlayer player) {
        player.m_21195_(MobEffects.f_19619_);
        ServerLevel level = player.m_284548_();
        Scoreboard scoreboard = level.m_6188_();
        PlayerTeam current =
                scoreboard.m_83500_(player.m_6302_());
        // Membership is only changed when the player's current team has the glow team's name, so
        // any other team the player joined is left in place.
        if (current != null && current.m_5758_().equals(GLOW_TEAM_NAME)) {
            scoreboard.m_6519_(player.m_6302_(), current);
            String previous = teamBeforeGlow.remove(player.m_6302_());
            PlayerTeam before = previous == null ? null : scoreboard.m_83489_(previous);
            if (before != null) scoreboard.m_6546_(player.m_6302_(), before);
        }
    }

    /** Send a ParryFeedbackPacket for the given event to the client. */
    private static void sendFeedback(ServerPlayer player, ParryFeedbackPacket.FeedbackType type) {
        NetworkHandler.CHANNEL.send(
                PacketDistributor.PLAYER.with(() -> player),
                new ParryFeedbackPacket(type)
        );
    }

    /** Plays (true) or stops (false) the parry pose for every client tracking the player, and the player's own. */
    private static void sendAnimation(ServerPlayer player, boolean play) {
        NetworkHandler.CHANNEL.send(
                PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player),
                new ParryAnimationPacket(player.m_19879_(), play)
        );
    }

    /**
     * All three effects use amplifier 1 for DEBUFF_TICKS, that is 30 ticks or 1.5 s.
     */
    private static void applyFailedParryDebuff(ServerPlayer player) {
        // Brief debuffs after a missed parry
        player.m_7292_(new MobEffectInstance(MobEffects.f_19613_, DEBUFF_TICKS, 1, false, true));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19599_, DEBUFF_TICKS, 1, false, true));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, DEBUFF_TICKS, 1, false, true));
        player.m_9236_().m_5594_(null, player.m_20183_(),
                SoundEvents.f_12347_, SoundSource.PLAYERS, 0.4f, 0.7f);
    }

    /**
     * Short deny sound — heard when the parry was rejected
     * (on cooldown or no weapon held).
     */
    private static void denySound(ServerPlayer player) {
        player.m_9236_().m_5594_(
                null,
                player.m_20183_(),
                SoundEvents.f_12018_,
                SoundSource.PLAYERS,
                0.3f,
                1.8f
        );
    }

    // ════════════════════════════════════════════════════════════════════════
    //  Helpers
    // ════════════════════════════════════════════════════════════════════════

    private static boolean isHoldingValidWeapon(ServerPlayer player) {
        ItemStack main = player.m_21205_();
        ItemStack off  = player.m_21206_();

        // An empty main hand, or a shield in either hand, rules the parry out before the modifier
        // check.
        if (main.m_41619_()) return false;
        if (main.m_41720_() instanceof ShieldItem) return false;
        if (off.m_41720_() instanceof ShieldItem) return false;

        // Main-hand item must carry an attack damage modifier
        var modifiers = main.m_41638_(EquipmentSlot.MAINHAND);
        Collection<AttributeModifier> dmgMods = modifiers.get(Attributes.f_22281_);
        // A null or empty modifier collection counts as holding no weapon.
        return dmgMods != null && !dmgMods.isEmpty();
    }

    /** Returns the speed factor for the player's main-hand weapon. Currently always 1.0. */
    private static double getWeaponSpeedFactor(ServerPlayer player) {
        return 1.0;
    }

    /** Each level of Parry Extension adds EXTENSION_PER_LEVEL_MS to the total window. */
    private static long getParryExtensionBonus(ServerPlayer player) {
        int level = EnchantmentHelper
                .m_44843_(ParryEnchantments.PARRY_EXTENSION.get(), player.m_21205_());
        return level * EXTENSION_PER_LEVEL_MS;
    }

    /** Each level of Focus adds FOCUS_BONUS_PER_LEVEL_MS to the perfect timing window. */
    private static long getFocusBonus(ServerPlayer player) {
        int level = EnchantmentHelper
                .m_44843_(ParryEnchantments.FOCUS.get(), player.m_21205_());
        return level * FOCUS_BONUS_PER_LEVEL_MS;
    }

    /** Returns the Blessed Parry enchant level on the player's main-hand item. */
    public static int getBlessedParryLevel(ServerPlayer player) {
        return EnchantmentHelper
                .m_44843_(ParryEnchantments.BLESSED_PARRY.get(), player.m_21205_());
    }

    /** Returns the Riposte enchant level on the attacker's main-hand weapon. */
    public static int getRiposteLevel(Player attacker) {
        return EnchantmentHelper
                .m_44843_(ParryEnchantments.RIPOSTE.get(), attacker.m_21205_());
    }

    /** Marks an attacker for riposte for RIPOSTE_MARK_MS milliseconds. */
    public static void markForRiposte(UUID attackerId) {
        // A repeat mark overwrites the expiry, so the full 2000 ms restarts.
        riposteMarked.put(attackerId, System.currentTimeMillis() + RIPOSTE_MARK_MS);
    }

    /**
     * Removes the entity's riposte mark, if any, and returns true if it had not yet expired.
     * Called from the damage event to boost damage against the marked entity.
     */
    public static boolean consumeRiposteMark(UUID attackerId) {
        Long expiry = riposteMarked.get(attackerId);
        if (expiry == null) return false;
        // The mark is removed whether or not it had expired, so a stale mark is dropped on its
        // first check.
        boolean valid = System.currentTimeMillis() < expiry;
        riposteMarked.remove(attackerId);
        return valid;
    }

    private static int msToTicks(int ms) {
        // There are 50 ms per tick at 20 ticks a second, floored at 1, so 30 ms gives 1 tick and
        // 700 ms gives 14.
        return Math.max(1, ms / 50);
    }

    public static void clearPlayer(UUID id) {
        windowOpenedAt.remove(id);
        windowDurationMs.remove(id);
        perfectWindowMs.remove(id);
        cooldownUntil.remove(id);
        activePlayers.remove(id);
        riposteMarked.remove(id);
        ParryStunManager.clearPlayer(id);
    }

    private static void debug(ServerPlayer player, String msg) {
        player.m_5661_(Component.m_237113_(msg), true);
    }
}
