// Legendary Monsters replacement: its particle types.
package net.miauczel.legendary_monsters.Particle;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModParticles {
    public static final DeferredRegister<ParticleType<?>> PARTICLE_TYPES =
            DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "legendary_monsters");
    public static final RegistryObject<SimpleParticleType> FLAME_STATIC =
            PARTICLE_TYPES.register("flame_static", () -> new SimpleParticleType(false));

    private ModParticles() {
    }
}
