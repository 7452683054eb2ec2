// Minecraft stand-in: a particle type without options, which is its own options.
package net.minecraft.core.particles;

import com.mojang.brigadier.StringReader;
import com.mojang.serialization.Codec;

import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;

public class SimpleParticleType extends ParticleType<SimpleParticleType> implements ParticleOptions {
    private static final Deserializer<SimpleParticleType> DESERIALIZER = new Deserializer<>() {
        @Override
        public SimpleParticleType m_5739_(ParticleType<SimpleParticleType> type, StringReader reader) {
            return (SimpleParticleType) type;
        }

        @Override
        public SimpleParticleType m_6507_(ParticleType<SimpleParticleType> type, FriendlyByteBuf buffer) {
            return (SimpleParticleType) type;
        }
    };

    public SimpleParticleType(boolean overrideLimiter) {
        super(overrideLimiter, DESERIALIZER);
    }

    @Override
    public Codec<SimpleParticleType> m_7652_() {
        return new Codec<>() {
            @Override
            public SimpleParticleType decode(Object data) {
                return SimpleParticleType.this;
            }

            @Override
            public Object encode(SimpleParticleType value) {
                return Map.of();
            }
        };
    }

    @Override
    public SimpleParticleType m_6012_() {
        return this;
    }

    @Override
    public void m_7711_(FriendlyByteBuf buffer) {
    }

    @Override
    public String m_5942_() {
        // An unregistered type gives "null" here; Minecraft's call would fail on the null key.
        return String.valueOf(BuiltInRegistries.f_257034_.m_7981_(this));
    }
}
