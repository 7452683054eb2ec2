// Minecraft stand-in: one instance of damage: its type and the entity that caused it.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final Holder<DamageType> type;
    @Nullable
    private final Entity entity;

    public DamageSource(Holder<DamageType> type, @Nullable Entity entity) {
        this.type = type;
        this.entity = entity;
    }

    @Nullable
    public Entity getEntity() {
        return entity;
    }

    @Nullable
    public Entity m_7639_() {
        return entity;
    }

    /**
     * This is the same entity as getEntity here; vanilla keeps the direct and the causing entity
     * apart, such as an arrow and its shooter.
     */
    @Nullable
    public Entity getDirectEntity() {
        return entity;
    }

    @Nullable
    public Entity m_7640_() {
        return entity;
    }

    public boolean m_269533_(TagKey<DamageType> tag) {
        return type.tags().contains(tag.location());
    }

    public boolean m_276093_(ResourceKey<DamageType> key) {
        return type.key().equals(key);
    }
}
