// Minecraft stand-in: a particle type, with the deserializer and codec of its options.
package net.minecraft.core.particles;

import com.mojang.serialization.Codec;

public abstract class ParticleType<T extends ParticleOptions> {
    private final ParticleOptions.Deserializer<T> deserializer;

    protected ParticleType(boolean overrideLimiter, ParticleOptions.Deserializer<T> deserializer) {
        // Unlike Minecraft, this stub does not keep overrideLimiter.
        this.deserializer = deserializer;
    }

    public ParticleOptions.Deserializer<T> m_123743_() {
        return deserializer;
    }

    public abstract Codec<T> m_7652_();
}
