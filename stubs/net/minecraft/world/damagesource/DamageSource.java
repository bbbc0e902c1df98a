// Stand-in for Minecraft 1.20.1's DamageSource: the type tags, direct entity and causing entity of a hit.
package net.minecraft.world.damagesource;

import java.util.Set;

import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final Entity direct, causing;
    private final Set<TagKey> tags;

    public DamageSource(Entity direct, Entity causing, TagKey... tags) {
        this.direct = direct;
        this.causing = causing;
        this.tags = Set.of(tags);
    }

    public boolean m_269533_(TagKey tag) { return tags.contains(tag); }
    public Entity m_7640_() { return direct; }
    public Entity m_7639_() { return causing; }
}
