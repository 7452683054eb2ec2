// Minecraft stand-in: a registered value, with its key and the ids of the tags it is in.
package net.minecraft.core;

import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public record Holder<T>(ResourceKey<T> key, T value, Set<ResourceLocation> tags) {
}
