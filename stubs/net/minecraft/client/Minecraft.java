// Minecraft stand-in: the client game, holding its particle engine.
package net.minecraft.client;

import net.minecraft.client.particle.ParticleEngine;

public final class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public final ParticleEngine particleEngine = new ParticleEngine();

    private Minecraft() {
    }

    public static Minecraft getInstance() {
        return INSTANCE;
    }
}
