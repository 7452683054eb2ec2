// Legendary Monsters replacement: the mod's entry, registering the sounds and particles the mod uses.
package net.miauczel.legendary_monsters;

import net.miauczel.legendary_monsters.Particle.ModParticles;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

@Mod("legendary_monsters")
public class LegendaryMonsters {
    private static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "legendary_monsters");

    static {
        for (String name : new String[]{"heavy_stab", "the_warped_one_stun"}) {
            SOUNDS.register(name, () -> new SoundEvent(new ResourceLocation("legendary_monsters", name)));
        }
    }

    public LegendaryMonsters() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        SOUNDS.register(modBus);
        ModParticles.PARTICLE_TYPES.register(modBus);
    }
}
