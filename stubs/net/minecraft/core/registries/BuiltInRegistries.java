// Minecraft stand-in: the built-in registries; particle types are one registry with Forge's.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleType;

public final class BuiltInRegistries {
    public static final Registry<ParticleType<?>> f_257034_ = new Registry<>();

    private BuiltInRegistries() {
    }
}
