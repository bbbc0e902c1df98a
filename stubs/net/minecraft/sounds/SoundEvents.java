// Stand-in for Minecraft 1.20.1's SoundEvents: the sounds the mod plays, labelled by field name.
package net.minecraft.sounds;

public class SoundEvents {
    public static final SoundEvent f_11668_ = new SoundEvent("f_11668_");
    public static final SoundEvent f_12018_ = new SoundEvent("f_12018_");
    public static final SoundEvent f_12346_ = new SoundEvent("f_12346_");
    public static final SoundEvent f_12347_ = new SoundEvent("f_12347_");
    public static final SoundEvent f_12513_ = new SoundEvent("f_12513_");
}
