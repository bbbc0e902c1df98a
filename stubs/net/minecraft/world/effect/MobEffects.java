// Stand-in for Minecraft 1.20.1's MobEffects: the status effects the mod uses.
package net.minecraft.world.effect;

public class MobEffects {
    public static final MobEffect f_19597_ = new MobEffect("slowness");
    public static final MobEffect f_19599_ = new MobEffect("mining_fatigue");
    public static final MobEffect f_19600_ = new MobEffect("strength");
    public static final MobEffect f_19603_ = new MobEffect("jump");
    public static final MobEffect f_19606_ = new MobEffect("resistance");
    public static final MobEffect f_19613_ = new MobEffect("weakness");
    public static final MobEffect f_19619_ = new MobEffect("glowing");
}
