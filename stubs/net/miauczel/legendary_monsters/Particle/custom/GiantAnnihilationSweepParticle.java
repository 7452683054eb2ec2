// Legendary Monsters replacement: the giant sweep particle, sized and turned by its scale, yaw and pitch.
package net.miauczel.legendary_monsters.Particle.custom;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.SpriteSet;

public class GiantAnnihilationSweepParticle extends Particle {
    public final float scale;
    public final float yaw;
    public final float pitch;

    public GiantAnnihilationSweepParticle(ClientLevel level, double x, double y, double z, SpriteSet sprites,
                                          double xSpeed, double ySpeed, double zSpeed, float scale, float yaw, float pitch) {
        super(level, x, y, z);
        this.scale = scale;
        this.yaw = yaw;
        this.pitch = pitch;
        this.quadSize = scale;
        this.m_108339_(sprites);
    }
}
