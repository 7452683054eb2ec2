// Minecraft stand-in: the sprites a particle type may be drawn with.
package net.minecraft.client.particle;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;

public interface SpriteSet {
    ResourceLocation get(RandomSource random);
}
