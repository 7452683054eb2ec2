/*
 * Carries the four settings of a sweeping echo particle (scale, yaw, pitch and lifetime) and
 * converts them between command text, network bytes and a codec. Every path builds the object
 * through the constructor, so the lifetime floor applies to parsed, received and decoded values
 * alike.
 */
package com.selrinor.particle;

import com.selrinor.Selrinor;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Locale;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;

public final class SweepingEchoParticleData implements ParticleOptions {
    public static final Deserializer<SweepingEchoParticleData> DESERIALIZER = new Deserializer<>() {
        @Override
        public SweepingEchoParticleData m_5739_(ParticleType<SweepingEchoParticleData> type, StringReader reader)
                throws CommandSyntaxException {
            // Command text lists the values after the type in the order scale, yaw, pitch,
            // lifetime, with one space before each.
            reader.expect(' ');
            float scale = reader.readFloat();
            reader.expect(' ');
            float yaw = reader.readFloat();
            reader.expect(' ');
            float pitch = reader.readFloat();
            reader.expect(' ');
            int lifetime = reader.readInt();
            return new SweepingEchoParticleData(scale, yaw, pitch, lifetime);
        }

        @Override
        public SweepingEchoParticleData m_6507_(ParticleType<SweepingEchoParticleData> type, FriendlyByteBuf buffer) {
            // Reads in the same order, and with the same int encoding, that the write method below
            // uses. Changing either side alone misaligns the fields.
            return new SweepingEchoParticleData(buffer.readFloat(), buffer.readFloat(), buffer.readFloat(), buffer.m_130242_());
        }
    };

    private final float scale;
    private final float yaw;
    private final float pitch;
    private final int lifetime;

    public SweepingEchoParticleData(float scale, float yaw, float pitch, int lifetime) {
        this.scale = scale;
        this.yaw = yaw;
        this.pitch = pitch;
        // Lifetime is kept at 1 or more, so 0 or -5 become 1 while 20 stays 20.
        this.lifetime = Math.max(1, lifetime);
    }

    /**
     * Maps four named fields to the getters, and back through the constructor.
     */
    public static Codec<SweepingEchoParticleData> codec(ParticleType<SweepingEchoParticleData> type) {
        return RecordCodecBuilder.create(instance -> instance.group(
                Codec.FLOAT.fieldOf("scale").forGetter(SweepingEchoParticleData::scale),
                Codec.FLOAT.fieldOf("yaw").forGetter(SweepingEchoParticleData::yaw),
                Codec.FLOAT.fieldOf("pitch").forGetter(SweepingEchoParticleData::pitch),
                Codec.INT.fieldOf("lifetime").forGetter(SweepingEchoParticleData::lifetime)
        ).apply(instance, SweepingEchoParticleData::new));
    }

    @Override
    public void m_7711_(FriendlyByteBuf buffer) {
        buffer.writeFloat(this.scale);
        buffer.writeFloat(this.yaw);
        buffer.writeFloat(this.pitch);
        buffer.m_130130_(this.lifetime);
    }

    @Override
    public String m_5942_() {
        // Produces the type's registry name followed by the values, with floats rounded to two
        // decimals. Locale.ROOT keeps the decimal point a dot, so scale 1.5 prints as 1.50.
        return String.format(
                Locale.ROOT,
                "%s %.2f %.2f %.2f %d",
                BuiltInRegistries.f_257034_.m_7981_(this.m_6012_()),
                this.scale,
                this.yaw,
                this.pitch,
                this.lifetime);
    }

    @Override
    public ParticleType<SweepingEchoParticleData> m_6012_() {
        // Resolved from the registered holder on each call, so registration must have run first.
        return Selrinor.SWEEPING_ECHO_PARTICLE.get();
    }

    public float scale() {
        return this.scale;
    }

    public float yaw() {
        return this.yaw;
    }

    public float pitch() {
        return this.pitch;
    }

    public int lifetime() {
        return this.lifetime;
    }
}
