package com.lantenix.parry.server;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Handles "frozen" state for mobs and players after a successful parry.
 * A frozen player cannot attack, and a frozen mob has its AI disabled,
 * until the stun expires.
 */
public class ParryStunManager {

    /** UUID → game tick when freeze expires */
    private static final Map<UUID, Long> frozenMobs    = new ConcurrentHashMap<>();
    private static final Map<UUID, Long> frozenPlayers = new ConcurrentHashMap<>();
    /** A frozen mob's expiry tick, also saved with the mob as its no-AI flag is, for after a restart. */
    private static final String FROZEN_UNTIL_KEY = "emberparry_frozen_until";

    // ── Public API ──────────────────────────────────────────────────────────

    public static void stun(LivingEntity attacker) {
        stunFor(attacker, ParryManager.FREEZE_TICKS);
    }

    public static void stunFor(LivingEntity attacker, int freezeTicks) {
        // Zero or negative durations store no state and apply nothing.
        if (freezeTicks <= 0) return;
        // Expiry is counted in game ticks of the attacker's level, unlike the wall-clock windows
        // in ParryManager; a new stun replaces any earlier expiry.
        long expireTick = attacker.m_9236_().m_46467_() + freezeTicks;

        if (attacker instanceof Player player) {
            frozenPlayers.put(player.m_20148_(), expireTick);
            // Extreme effect amplifiers keep the player rooted for the freeze window;
            // attacks are blocked separately in onAttack.
            player.m_7292_(new MobEffectInstance(
                    MobEffects.f_19597_, freezeTicks, 200, false, false));
            player.m_7292_(new MobEffectInstance(
                    MobEffects.f_19603_, freezeTicks, 128, false, false));
        } else if (attacker instanceof Mob mob) {
            // Living entities that are neither Player nor Mob match neither branch and are not
            // stunned.
            // Entries of mobs that died or left while frozen are dropped once expired
            frozenMobs.values().removeIf(expire -> expire <= expireTick - freezeTicks);
            frozenMobs.put(mob.m_20148_(), expireTick);
            mob.getPersistentData().m_128356_(FROZEN_UNTIL_KEY, expireTick);
            mob.m_21557_(true);
            mob.m_21573_().m_26573_();
        }
    }

    // ── Tick handler ────────────────────────────────────────────────────────

    @SubscribeEvent
    public void onLivingTick(LivingEvent.LivingTickEvent event) {
        if (!(event.getEntity() instanceof Mob mob)) return;

        Long expire = frozenMobs.get(mob.m_20148_());
        // Without an entry (after a restart, or once dropped) the expiry saved with a mob whose AI
        // is off decides; the AI check keeps every other mob from getting Forge data each tick
        if (expire == null && mob.m_21525_() && mob.getPersistentData().m_128441_(FROZEN_UNTIL_KEY)) {
            expire = mob.getPersistentData().m_128454_(FROZEN_UNTIL_KEY);
        }
        if (expire == null) return;

        long now = mob.m_9236_().m_46467_();
        // Once expired, the flag is reset and the entry and saved expiry dropped. Until then, the
        // first and third velocity components are zeroed each tick while the middle one is kept.
        if (now >= expire) {
            mob.m_21557_(false);
            frozenMobs.remove(mob.m_20148_());
            mob.getPersistentData().m_128473_(FROZEN_UNTIL_KEY);
        } else {
            // Keep mob physically still
            mob.m_20334_(0.0, mob.m_20184_().f_82480_, 0.0);
        }
    }

    // ── Attack interception ──────────────────────────────────────────────────

    @SubscribeEvent
    public void onAttack(LivingAttackEvent event) {
        DamageSource source = event.getSource();
        if (!(source.m_7639_() instanceof Player attacker)) return;

        Long expire = frozenPlayers.get(attacker.m_20148_());
        if (expire == null) return;

        long now = attacker.m_9236_().m_46467_();
        // Expired player entries are only dropped here, on the first attack attempt after expiry.
        if (now >= expire) {
            frozenPlayers.remove(attacker.m_20148_());
            return;
        }

        // Every attack by the frozen player is cancelled, whatever the target.
        event.setCanceled(true);
    }

    // ── Cleanup ──────────────────────────────────────────────────────────────

    public static void clearPlayer(UUID id) {
        frozenPlayers.remove(id);
    }
}
