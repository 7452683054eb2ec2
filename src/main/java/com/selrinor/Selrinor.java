/*
 * Registers the mod's common config spec and a deferred particle-type registry while the mod is
 * constructed. The single particle type, the sweeping echo, is declared statically and enters the
 * game registry only once the deferred register is attached to the mod event bus.
 */
package com.selrinor;

import com.selrinor.config.PlagueEffectConfig;
import com.selrinor.particle.SweepingEchoParticleData;
import com.mojang.serialization.Codec;

import net.minecraft.core.particles.ParticleType;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod("selrinor")
public class Selrinor {
    public static final String MODID = "selrinor";
    /**
     * Entries added here are only queued; nothing reaches the particle registry until this
     * register is attached to the mod event bus in the constructor.
     */
    public static final DeferredRegister<ParticleType<?>> PARTICLES =
            DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, MODID);
    /**
     * The override supplies the codec built from SweepingEchoParticleData bound to this particle
     * type, alongside the network deserializer passed to the constructor.
     */
    public static final RegistryObject<ParticleType<SweepingEchoParticleData>> SWEEPING_ECHO_PARTICLE =
            PARTICLES.register("sweeping_echo", () -> new ParticleType<>(false, SweepingEchoParticleData.DESERIALIZER) {
                @Override
                public Codec<SweepingEchoParticleData> m_7652_() {
                    return SweepingEchoParticleData.codec(this);
                }
            });

    public Selrinor() {
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, PlagueEffectConfig.SPEC);
        // Without this attachment the queued particle type is never registered, and later get()
        // calls on it would fail.
        PARTICLES.register(FMLJavaModLoadingContext.get().getModEventBus());
    }
}
