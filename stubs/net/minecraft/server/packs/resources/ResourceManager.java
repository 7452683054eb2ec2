// Minecraft stand-in: lists the files of one kind in every namespace on the classpath, such as data/*/damage_type/*.json.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;

public final class ResourceManager {
    private ResourceManager() {
    }

    /**
     * This is static here, its keys drop the folder and .json, and it skips subfolders, unlike
     * vanilla's instance listResources, whose keys keep the full path.
     */
    public static Map<ResourceLocation, Path> listResources(String type, String folder) {
        Map<ResourceLocation, Path> found = new LinkedHashMap<>();
        try {
            for (URL root : Collections.list(ClassLoader.getSystemClassLoader().getResources(type))) {
                List<Path> namespaces;
                try (Stream<Path> list = Files.list(Path.of(root.toURI()))) {
                    namespaces = list.toList();
                }
                for (Path namespace : namespaces) {
                    Path dir = namespace.resolve(folder);
                    if (!Files.isDirectory(dir)) {
                        continue;
                    }
                    try (Stream<Path> files = Files.list(dir)) {
                        files.filter(file -> file.toString().endsWith(".json")).forEach(file -> found.put(
                                new ResourceLocation(namespace.getFileName().toString(),
                                        file.getFileName().toString().replace(".json", "")), file));
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Cannot list " + type + "/*/" + folder, e);
        }
        return found;
    }
}
