// Minecraft and Forge stand-in: a registry of values by id, answering both games' look-ups.
package net.minecraft.core;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private final Map<ResourceLocation, T> values = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> keys = new HashMap<>();
    private final Map<ResourceLocation, Set<ResourceLocation>> tags = new HashMap<>();

    /**
     * Registering an id again silently replaces its value here, while Minecraft's registries
     * reject a duplicate key.
     */
    public <V extends T> V register(ResourceLocation id, V value) {
        values.put(id, value);
        keys.put(value, id);
        return value;
    }

    public void addTag(ResourceLocation tag, Set<ResourceLocation> members) {
        tags.put(tag, members);
    }

    @Nullable
    public T getValue(@Nullable ResourceLocation id) {
        return values.get(id);
    }

    public Collection<T> getValues() {
        return values.values();
    }

    @Nullable
    public ResourceLocation getKey(T value) {
        return keys.get(value);
    }

    @Nullable
    public ResourceLocation m_7981_(T value) {
        return getKey(value);
    }

    public Holder<T> m_246971_(ResourceKey<T> key) {
        T value = values.get(key.location());
        if (value == null) {
            throw new IllegalStateException("Missing key in " + key.registry() + ": " + key.location());
        }
        return new Holder<>(key, value, tags.entrySet().stream()
                .filter(tag -> tag.getValue().contains(key.location()))
                .map(Map.Entry::getKey)
                .collect(Collectors.toSet()));
    }
}
