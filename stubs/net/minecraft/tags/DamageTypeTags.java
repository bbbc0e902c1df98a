// Stand-in for Minecraft 1.20.1's DamageTypeTags: the damage type tags the mod checks.
package net.minecraft.tags;

public class DamageTypeTags {
    public static final TagKey f_268524_ = new TagKey("is_projectile");
    public static final TagKey f_268415_ = new TagKey("is_explosion");
    public static final TagKey f_268490_ = new TagKey("is_fall");
}
