// Stand-in for Minecraft 1.20.1's ParticleTypes: the particle types the mod sends, labelled by field name.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final SimpleParticleType f_123766_ = new SimpleParticleType("f_123766_");
    public static final SimpleParticleType f_123796_ = new SimpleParticleType("f_123796_");
    public static final SimpleParticleType f_123797_ = new SimpleParticleType("f_123797_");
    public static final SimpleParticleType f_123810_ = new SimpleParticleType("f_123810_");
}
