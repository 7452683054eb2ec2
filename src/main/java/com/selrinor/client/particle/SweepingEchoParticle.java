/*
 * Client-only particle that reuses the inherited sweep particle and is driven by a
 * SweepingEchoParticleData. The data's scale, yaw and pitch go to the superclass constructor, and
 * its lifetime is applied right after. The nested Provider keeps one SpriteSet and builds a fresh
 * particle from it for each spawn request.
 */
package com.selrinor.client.particle;

import com.selrinor.particle.SweepingEchoParticleData;

import net.miauczel.legendary_monsters.Particle.custom.GiantAnnihilationSweepParticle;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SpriteSet;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class SweepingEchoParticle extends GiantAnnihilationSweepParticle {
    /**
     * Every shape value comes from data, so this one class draws each sweep variant the handlers
     * spawn; the speed arguments are passed through untouched.
     */
    public SweepingEchoParticle(ClientLevel level, double x, double y, double z, SpriteSet sprites, double xSpeed,
                                double ySpeed, double zSpeed, SweepingEchoParticleData data) {
        super(level, x, y, z, sprites, xSpeed, ySpeed, zSpeed, data.scale(), data.yaw(), data.pitch());
        this.m_107257_(data.lifetime());
        this.m_108339_(sprites);
        this.m_6569_(1.0F);
    }

    public static class Provider implements ParticleProvider<SweepingEchoParticleData> {
        private final SpriteSet sprites;

        public Provider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle m_6966_(SweepingEchoParticleData data, ClientLevel level, double x, double y, double z,
                                double xSpeed, double ySpeed, double zSpeed) {
            return new SweepingEchoParticle(level, x, y, z, this.sprites, xSpeed, ySpeed, zSpeed, data);
        }
    }
}
