// Minecraft stand-in: the data-driven registries a level reads; here the damage types and their tags from data/*/.
package net.minecraft.core;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.damagesource.DamageType;

public final class RegistryAccess {
    public static final RegistryAccess INSTANCE = new RegistryAccess();
    private final Registry<DamageType> damageTypes = new Registry<>();

    private RegistryAccess() {
        for (Map.Entry<ResourceLocation, Path> entry : ResourceManager.listResources("data", "damage_type").entrySet()) {
            JsonObject json = read(entry.getValue());
            damageTypes.register(entry.getKey(), new DamageType(json.get("message_id").getAsString(),
                    json.get("scaling").getAsString(), json.get("exhaustion").getAsFloat()));
        }
        for (Map.Entry<ResourceLocation, Path> entry : ResourceManager.listResources("data", "tags/damage_type").entrySet()) {
            Set<ResourceLocation> members = new HashSet<>();
            for (JsonElement member : read(entry.getValue()).getAsJsonArray("values")) {
                // Each tag value is taken as a plain id; Minecraft also resolves #tag references
                // and optional-entry objects.
                members.add(ResourceLocation.m_135820_(member.getAsString()));
            }
            damageTypes.addTag(entry.getKey(), members);
        }
    }

    private static JsonObject read(Path file) {
        try (Reader reader = Files.newBufferedReader(file)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + file, e);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> Registry<T> m_175515_(ResourceKey<? extends Registry<? extends T>> key) {
        // Only the damage-type registry exists here, and any other key throws, though Minecraft
        // holds every data-driven registry.
        if (!key.equals(Registries.f_268580_)) {
            throw new IllegalStateException("Missing registry: " + key);
        }
        return (Registry<T>) damageTypes;
    }
}
