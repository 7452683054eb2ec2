/*
 * Round-trips SweepingEchoParticleData through the network buffer, the particle command text and
 * the codec. Also checks that the client particle engine builds a SweepingEchoParticle with the
 * same fields and the matching sprite.
 */
package com.selrinor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.serialization.Codec;
import com.selrinor.client.particle.SweepingEchoParticle;
import com.selrinor.particle.SweepingEchoParticleData;

import io.netty.buffer.Unpooled;

import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.arguments.ParticleArgument;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.network.FriendlyByteBuf;

import org.junit.jupiter.api.Test;

class ParticleTest {
    private final Game game = new Game();
    private final ParticleType<SweepingEchoParticleData> type = Selrinor.SWEEPING_ECHO_PARTICLE.get();

    @Test
    void theDataTravelsThroughTheBufferTheCommandTextAndTheCodec() throws Exception {
        SweepingEchoParticleData data = new SweepingEchoParticleData(2.0F, 1.5F, 0.2F, 300);
        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
        data.m_7711_(buffer);
        // Fixing the byte count also fixes the wire layout, so any change to what is written fails
        // here.
        assertEquals(14, buffer.readableBytes());
        // The buffer keeps the exact values, so the tolerance is 0.
        assertSame(data, type.m_123743_().m_6507_(type, buffer), 0F);

        assertEquals("selrinor:sweeping_echo 2.00 1.50 0.20 300", data.m_5942_());
        // The command text rounds to two decimals, so fields read back from it may differ by up to
        // 0.005.
        assertSame(data, (SweepingEchoParticleData) ParticleArgument.readParticle(new StringReader(data.m_5942_())), 0.005F);
        // Text with missing fields is a syntax error, not a partial read.
        assertThrows(CommandSyntaxException.class,
                () -> ParticleArgument.readParticle(new StringReader("selrinor:sweeping_echo 2.00 1.50")));

        Codec<SweepingEchoParticleData> codec = type.m_7652_();
        assertSame(data, codec.decode(codec.encode(data)), 0F);
        // A lifetime of 0 decodes as 1, so the codec raises the lifetime to at least 1.
        assertEquals(1, codec.decode(Map.of("scale", 1F, "yaw", 0F, "pitch", 0F, "lifetime", 0)).lifetime());
    }

    @Test
    void theClientEngineMakesASweepingEchoParticle() {
        SweepingEchoParticle particle = assertInstanceOf(SweepingEchoParticle.class, Minecraft.getInstance().particleEngine
                .createParticle(new SweepingEchoParticleData(2.0F, 1.5F, 0.2F, 16), 0, 0, 0, 0, 0, 0));
        assertEquals(16, particle.lifetime);
        assertEquals(2.0F, particle.scale);
        assertEquals(1.5F, particle.yaw);
        assertEquals(0.2F, particle.pitch);
        assertEquals("selrinor:sweeping_echo", particle.sprite.toString());
    }

    /**
     * Floats are compared within the given delta, and the lifetime must match exactly.
     */
    private static void assertSame(SweepingEchoParticleData expected, SweepingEchoParticleData actual, float delta) {
        assertEquals(expected.scale(), actual.scale(), delta);
        assertEquals(expected.yaw(), actual.yaw(), delta);
        assertEquals(expected.pitch(), actual.pitch(), delta);
        assertEquals(expected.lifetime(), actual.lifetime());
    }
}
