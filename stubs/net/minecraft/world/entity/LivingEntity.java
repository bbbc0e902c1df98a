// Stand-in for Minecraft 1.20.1's LivingEntity: health, effects, hands, knockback and the hurt path with Forge's events.
package net.minecraft.world.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public class LivingEntity extends Entity {
    public float health = 20, maxHealth = 20;
    /** The damage the last hit dealt after every listener had its say. */
    public float lastHurt;
    public final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    public ItemStack mainHand = ItemStack.EMPTY, offHand = ItemStack.EMPTY;

    public LivingEntity(Level level, String name) { super(level, name); }

    public boolean m_7292_(MobEffectInstance effect) {
        effects.put(effect.effect, effect);
        return true;
    }

    public boolean m_21195_(MobEffect effect) { return effects.remove(effect) != null; }
    public ItemStack m_21205_() { return mainHand; }
    public ItemStack m_21206_() { return offHand; }
    public void m_5634_(float amount) { if (health > 0) health = Math.min(maxHealth, health + amount); }

    @Override
    public boolean m_6084_() { return super.m_6084_() && health > 0; }

    /** Pushes the entity away from the offset (x, z) at the given strength, and up, as on the ground. */
    public void m_147240_(double strength, double x, double z) {
        if (strength <= 0) return;
        double length = Math.sqrt(x * x + z * z);
        double scale = length < 1.0E-4 ? 0 : strength / length;
        Vec3 motion = deltaMovement;
        m_20334_(motion.f_82479_ / 2 - x * scale, Math.min(0.4, motion.f_82480_ / 2 + strength), motion.f_82481_ / 2 - z * scale);
    }

    /** The game's hurt: a cancelled LivingAttackEvent stops the hit; otherwise the amount LivingHurtEvent leaves is taken. */
    public boolean hurt(DamageSource source, float amount) {
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount))) return false;
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        lastHurt = MinecraftForge.EVENT_BUS.post(event) ? 0 : event.getAmount();
        health = Math.max(0, health - lastHurt);
        return true;
    }

    /** One server tick: Forge's LivingTickEvent, then the effects count down and wear off. */
    public void tick() {
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this))) return;
        effects.values().removeIf(effect -> --effect.duration <= 0);
    }
}
