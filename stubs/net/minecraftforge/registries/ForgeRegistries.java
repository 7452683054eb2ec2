// Forge stand-in: the game's registries; MOB_EFFECTS holds a handful of vanilla effects.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public final class ForgeRegistries {
    public static final Registry<ParticleType<?>> PARTICLE_TYPES = BuiltInRegistries.f_257034_;
    /**
     * This registry starts empty in this stub, while Forge's sound registry holds the vanilla
     * sounds.
     */
    public static final Registry<SoundEvent> SOUND_EVENTS = new Registry<>();
    public static final Registry<MobEffect> MOB_EFFECTS = new Registry<>();

    static {
        for (String harmful : new String[]{"slowness", "weakness", "poison", "wither"}) {
            MOB_EFFECTS.register(new ResourceLocation("minecraft", harmful), new MobEffect(MobEffectCategory.HARMFUL));
        }
        for (String beneficial : new String[]{"speed", "regeneration"}) {
            MOB_EFFECTS.register(new ResourceLocation("minecraft", beneficial), new MobEffect(MobEffectCategory.BENEFICIAL));
        }
    }

    private ForgeRegistries() {
    }
}
