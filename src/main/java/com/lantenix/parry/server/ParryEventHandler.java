package com.lantenix.parry.server;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Handles LivingHurtEvent for:
 *   1. Two-pass melee damage handling (parry reduces when found, riposte boosts when marked)
 *   2. Server-side parry feedback: sounds, particles, stun, knockback
 */
public class ParryEventHandler {

    // ── Main hurt handler ──────────────────────────────────────────────────────

    /**
     * Priority HIGH — runs before the NORMAL-priority riposte check.
     * Server-side: we have authority here.
     */
    @SubscribeEvent(priority = EventPriority.HIGH)
    public void onLivingHurt(LivingHurtEvent event) {
        // Only server players can hold a parry window, so every other victim passes through
        // untouched.
        if (!(event.getEntity() instanceof ServerPlayer victim)) return;

        var source = event.getSource();

        // Only intercept melee close-range attacks
        if (!isMeleeDamage(source)) return;

        // The window is consumed here, so a second melee hit inside the same window gets NONE and
        // full damage.
        var result = ParryManager.consumeIfWindowActive(victim);
        if (result == ParryManager.ParryResult.NONE) return;

        boolean perfect = result == ParryManager.ParryResult.PERFECT;
        float multiplier = perfect ? ParryManager.PERFECT_DAMAGE_MULT : ParryManager.DAMAGE_MULT;
        // For example, an 8-damage hit becomes 2.0 on a normal parry and 0.0 on a perfect one.
        event.setAmount(event.getAmount() * multiplier);

        // Feedback and the Blessed effect run for both results even when the attacker is null;
        // only the riposte mark needs an attacker.
        var attacker = source.m_7639_();
        applyParryFeedback(victim, attacker, perfect);
        applyBlessedEffect(victim);

        // Mark the attacker for Riposte enchant
        if (attacker != null) {
            // The mark is keyed by the attacker's UUID and lasts RIPOSTE_MARK_MS; a later parry of
            // the same attacker restarts it.
            ParryManager.markForRiposte(attacker.m_20148_());
        }

    }

    /**
     * Priority NORMAL — runs AFTER onLivingHurt has reduced the parried hit.
     * If the target is riposte-marked (recently parried), this boosts the
     * damage by 30% per riposte level and consumes the mark.
     */
    @SubscribeEvent(priority = EventPriority.NORMAL)
    public void onRiposteCheck(LivingHurtEvent event) {
        // Only player-caused hits can riposte. The level test comes before the mark is consumed,
        // so a hit without Riposte leaves the mark in place.
        if (!(event.getSource().m_7639_() instanceof Player attacker)) return;

        int riposteLevel = ParryManager.getRiposteLevel(attacker);
        if (riposteLevel <= 0) return;

        // Check if this specific target was marked by a parry
        if (!ParryManager.consumeRiposteMark(event.getEntity().m_20148_())) return;

        // The bonus scales the amount as earlier handlers left it. For example, 10 damage with
        // Riposte II gives 10 × 0.60 = 6 extra, 16 in total.
        float bonus = event.getAmount() * (0.30f * riposteLevel);
        event.setAmount(event.getAmount() + bonus);

        // Small particle burst on the riposted target
        if (event.getEntity().m_9236_() instanceof ServerLevel sl) {
            sl.m_8767_(ParticleTypes.f_123797_,
                    event.getEntity().m_20185_(), event.getEntity().m_20186_() + 1.0, event.getEntity().m_20189_(),
                    10, 0.3, 0.3, 0.3, 0.1);
        }
    }

    // ── Melee detection ────────────────────────────────────────────────────────

    /**
     * Returns true only for close-range hits by a living attacker.
     * Excludes tagged projectile, explosion and fall damage, and any hit
     * delivered through another entity.
     */
    private boolean isMeleeDamage(DamageSource source) {
        if (source.m_269533_(DamageTypeTags.f_268524_)) return false;
        if (source.m_269533_(DamageTypeTags.f_268415_)) return false;
        if (source.m_269533_(DamageTypeTags.f_268490_)) return false;

        // Direct entity hit = melee (not projectile-based)
        var direct  = source.m_7640_();
        var attacker = source.m_7639_();
        // The direct entity must be the attacker itself, so anything delivered through another
        // entity is rejected, as is a null or non-living attacker.
        return attacker instanceof LivingEntity
                && direct == attacker; // direct == attacker means no projectile
    }

    // ── Feedback ───────────────────────────────────────────────────────────────

    private void applyParryFeedback(ServerPlayer victim, Entity attackerEntity, boolean perfect) {
        var level = victim.m_284548_();

        // ── Sound ──────────────────────────────────────────────────────────────
        if (perfect) {
            level.m_5594_(null, victim.m_20183_(),
                    SoundEvents.f_12513_, SoundSource.PLAYERS, 0.6f, 1.6f);
            // Extra particle burst for a perfect parry
            level.m_8767_(ParticleTypes.f_123810_,
                    victim.m_20185_(),   victim.m_20188_(), victim.m_20189_(),
                    24, 0.4, 0.4, 0.4, 0.12);
        } else {
            level.m_5594_(null, victim.m_20183_(),
                    SoundEvents.f_12346_, SoundSource.PLAYERS, 1.0f, 1.4f);
        }

        // ── Particles around victim ────────────────────────────────────────────
        level.m_8767_(ParticleTypes.f_123797_,
                victim.m_20185_(), victim.m_20188_(), victim.m_20189_(),
                16, 0.35, 0.35, 0.35, 0.08);

        level.m_8767_(ParticleTypes.f_123766_,
                victim.m_20185_(), victim.m_20186_() + 1.0, victim.m_20189_(),
                perfect ? 4 : 2, 0.2, 0.1, 0.2, 0.0);

        level.m_8767_(ParticleTypes.f_123796_,
                victim.m_20185_(), victim.m_20186_() + 1.0, victim.m_20189_(),
                perfect ? 14 : 8, 0.4, 0.2, 0.4, 0.05);

        // ── Feedback for attacker ──────────────────────────────────────────────
        if (attackerEntity instanceof LivingEntity attacker) {
            // Stagger
            int freezeTicks = perfect ? ParryManager.PERFECT_FREEZE_TICKS : ParryManager.FREEZE_TICKS;
            // stunFor only acts on a Player or a Mob; any other living attacker still gets
            // knockback and visuals but no stun.
            ParryStunManager.stunFor(attacker, freezeTicks);

            // Knockback
            double dx = attacker.m_20185_() - victim.m_20185_();
            double dz = attacker.m_20189_() - victim.m_20189_();
            // Horizontal distance is floored at 0.001 so an attacker standing exactly on the
            // victim does not divide by zero. For example, dx=3 and dz=4 give dist 5 and a unit
            // direction of (0.6, 0.8), which is passed negated.
            double dist = Math.max(Math.sqrt(dx * dx + dz * dz), 0.001);
            double kb   = perfect ? ParryManager.PERFECT_KNOCKBACK : ParryManager.KNOCKBACK;
            attacker.m_147240_(kb, -dx / dist, -dz / dist);

            // Negative visuals on attacker
            level.m_5594_(null, attacker.m_20183_(),
                    SoundEvents.f_11668_, SoundSource.HOSTILE, 0.5f,
                    perfect ? 1.4f : 1.8f);
            level.m_8767_(ParticleTypes.f_123796_,
                    attacker.m_20185_(), attacker.m_20186_() + 0.5, attacker.m_20189_(),
                    6, 0.2, 0.1, 0.2, 0.03);
        }
    }

    // ── Blessed Parry: effect buff after a successful parry ───────────────────
    /**
     * Each level adds 1s to the effect duration; level 1 uses amplifier 0,
     * level 2 and above use amplifier 1.
     */
    private void applyBlessedEffect(ServerPlayer victim) {
        int level = ParryManager.getBlessedParryLevel(victim);
        if (level <= 0) return;
        // For example, level 1 gives 80 ticks at amplifier 0, and level 3 gives 120 ticks at
        // amplifier 1.
        int amplifier = Math.min(level - 1, 1); // capped at amplifier 1
        int duration  = 60 + level * 20;        // 3s + 1s per level
        victim.m_7292_(new MobEffectInstance(MobEffects.f_19600_, duration, amplifier, false, true));
        // Particle feedback so the player knows the perk fired.
        victim.m_284548_().m_8767_(ParticleTypes.f_123810_,
                victim.m_20185_(), victim.m_20188_(), victim.m_20189_(),
                10, 0.3, 0.5, 0.3, 0.02);
    }

    // ── Cleanup ────────────────────────────────────────────────────────────────

    @SubscribeEvent
    public void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        // Clears window, cooldown, riposte-mark and stun state keyed by this UUID so none of it
        // carries into the next login.
        ParryManager.clearPlayer(event.getEntity().m_20148_());
    }
}
