// Minecraft stand-in: the client's particle engine: a provider for each type, with sprite sets from assets/*/particles/*.json.
package net.minecraft.client.particle;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class ParticleEngine {
    private final Map<ParticleType<?>, ParticleProvider<?>> providers = new HashMap<>();
    private final ClientLevel level = new ClientLevel();

    public interface SpriteParticleRegistration<T extends ParticleOptions> {
        ParticleProvider<T> create(SpriteSet sprites);
    }

    public <T extends ParticleOptions> void register(ParticleType<T> type, SpriteParticleRegistration<T> registration) {
        // Sprites are loaded from the classpath right here, and a missing definition or texture
        // throws; Minecraft instead fills the sprite set later, on resource reload.
        providers.put(type, registration.create(loadSprites(BuiltInRegistries.f_257034_.m_7981_(type))));
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public <T extends ParticleOptions> Particle createParticle(T options, double x, double y, double z,
                                                              double xSpeed, double ySpeed, double zSpeed) {
        ParticleProvider<T> provider = (ParticleProvider<T>) providers.get(options.m_6012_());
        // The particle is only returned, not added for ticking or drawing, unlike Minecraft, which
        // adds it to the engine.
        return provider == null ? null : provider.m_6966_(options, level, x, y, z, xSpeed, ySpeed, zSpeed);
    }

    private static SpriteSet loadSprites(ResourceLocation id) {
        String path = "assets/" + id.namespace() + "/particles/" + id.path() + ".json";
        List<ResourceLocation> textures = new ArrayList<>();
        try (InputStream in = ClassLoader.getSystemResourceAsStream(path)) {
            if (in == null) {
                throw new IllegalStateException("Missing particle definition " + path);
            }
            for (JsonElement texture : JsonParser.parseReader(new InputStreamReader(in)).getAsJsonObject().getAsJsonArray("textures")) {
                ResourceLocation sprite = ResourceLocation.m_135820_(texture.getAsString());
                String texturePath = "assets/" + sprite.namespace() + "/textures/particle/" + sprite.path() + ".png";
                if (ClassLoader.getSystemResource(texturePath) == null) {
                    throw new IllegalStateException("Missing texture " + texturePath + " for " + path);
                }
                textures.add(sprite);
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + path, e);
        }
        return random -> textures.get(random.m_188503_(textures.size()));
    }
}
