// Minecraft stand-in: a client particle: where it is, how long it lives, its size and sprite.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;

public abstract class Particle {
    public final double x;
    public final double y;
    public final double z;
    public int lifetime;
    public float quadSize = 1.0F;
    public ResourceLocation sprite;
    protected final ClientLevel level;
    protected final RandomSource random = RandomSource.create();

    protected Particle(ClientLevel level, double x, double y, double z) {
        this.level = level;
        this.x = x;
        this.y = y;
        this.z = z;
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
