// Minecraft stand-in: a client particle: how long it lives, its size and its sprite; the stand-in doesn't draw it.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;

public abstract class Particle {
    public int lifetime;
    public float quadSize = 1.0F;
    public ResourceLocation sprite;
    protected final RandomSource random = RandomSource.create();

    /**
     * Unlike Minecraft's Particle, the level and position are dropped.
     */
    protected Particle(ClientLevel level, double x, double y, double z) {
    }

    public void m_107257_(int lifetime) {
        this.lifetime = lifetime;
    }

    public Particle m_6569_(float scale) {
        quadSize *= scale;
        return this;
    }

    public void m_108339_(SpriteSet sprites) {
        sprite = sprites.get(random);
    }
}
