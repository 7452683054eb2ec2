// Minecraft stand-in: translates keys with the assets/*/lang/en_us.json files on the classpath.
package net.minecraft.client.resources.language;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

public final class I18n {
    private static final Map<String, String> LANGUAGE = load();

    private I18n() {
    }

    public static String get(String key, Object... args) {
        return String.format(LANGUAGE.getOrDefault(key, key), args);
    }

    private static Map<String, String> load() {
        Map<String, String> language = new HashMap<>();
        for (Map.Entry<ResourceLocation, Path> file : ResourceManager.listResources("assets", "lang").entrySet()) {
            // Only en_us is read, whatever the chosen language, unlike Minecraft, which reads the
            // selected language over en_us.
            if (!file.getKey().path().equals("en_us")) {
                continue;
            }
            try (Reader reader = Files.newBufferedReader(file.getValue())) {
                for (Map.Entry<String, JsonElement> entry : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                    language.put(entry.getKey(), entry.getValue().getAsString());
                }
            } catch (IOException e) {
                throw new IllegalStateException("Cannot read " + file.getValue(), e);
            }
        }
        return language;
    }
}
