// Minecraft stand-in: the vanilla sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public final class SoundEvents {
    public static final SoundEvent BLAZE_SHOOT = register("entity.blaze.shoot");

    private SoundEvents() {
    }

    private static SoundEvent register(String name) {
        ResourceLocation id = new ResourceLocation("minecraft", name);
        return ForgeRegistries.SOUND_EVENTS.register(id, new SoundEvent(id));
    }
}
