// Minecraft stand-in: the damage type tag the mod checks.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

public final class DamageTypeTags {
    public static final TagKey<DamageType> f_268490_ =
            new TagKey<>(Registries.f_268580_, new ResourceLocation("minecraft", "bypasses_armor"));

    private DamageTypeTags() {
    }
}
