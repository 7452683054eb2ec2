// Minecraft stand-in: an animal that may have an owner.
package net.minecraft.world.entity;

import javax.annotation.Nullable;

import net.minecraft.world.level.Level;

public class TamableAnimal extends LivingEntity {
    @Nullable
    private final LivingEntity owner;

    public TamableAnimal(Level level, String name, @Nullable LivingEntity owner) {
        super(level, name);
        this.owner = owner;
    }

    @Nullable
    public LivingEntity getOwner() {
        return owner;
    }
}
