// Forge stand-in: loads Legendary Monsters' and Tetra's replacements, then the mod that META-INF/mods.toml names, for one side.
package net.minecraftforge.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.miauczel.legendary_monsters.LegendaryMonsters;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.MixinAgent;
import net.minecraftforge.registries.RegisterEvent;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;

import se.mickelus.tetra.TetraMod;

public final class ModLoader {
    private static String modId;
    private static Map<String, ClassNode> classes;

    private ModLoader() {
    }

    public static void load(Dist dist) throws Exception {
        MixinAgent.audit();
        ModLoadingContext context = ModLoadingContext.get();
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        context.activeModId = "legendary_monsters";
        new LegendaryMonsters();
        context.activeModId = "tetra";
        new TetraMod();

        scan();
        context.activeModId = modId;
        for (Map.Entry<String, ClassNode> entry : classes.entrySet()) {
            Map<String, Object> mod = annotation(entry.getValue(), Mod.class);
            if (mod != null && modId.equals(mod.get("value"))) {
                Class.forName(entry.getKey()).getDeclaredConstructor().newInstance();
            }
        }
        for (Map.Entry<String, Mod.EventBusSubscriber.Bus> subscriber : findSubscribers(dist).entrySet()) {
            IEventBus bus = subscriber.getValue() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS;
            bus.register(Class.forName(subscriber.getKey()));
        }

        // Posted once here; Forge posts one RegisterEvent per registry.
        modBus.post(new RegisterEvent());
        for (ModConfig config : context.configs) {
            Path file = Path.of("config", config.getFileName());
            Files.createDirectories(file.getParent());
            config.spec().load(file);
        }
        // No FMLCommonSetupEvent is posted here, though Forge posts it on both sides before client
        // setup.
        if (dist == Dist.CLIENT) {
            modBus.post(new RegisterParticleProvidersEvent(Minecraft.getInstance().particleEngine));
            List<Runnable> work = new ArrayList<>();
            modBus.post(new FMLClientSetupEvent(work));
            work.forEach(Runnable::run);
        }
    }

    /**
     * The mod's classes marked @Mod.EventBusSubscriber for it on this side, with their bus, read without loading them.
     */
    public static Map<String, Mod.EventBusSubscriber.Bus> findSubscribers(Dist dist) throws IOException, URISyntaxException {
        scan();
        Map<String, Mod.EventBusSubscriber.Bus> subscribers = new HashMap<>();
        classes.forEach((name, node) -> {
            Map<String, Object> subscriber = annotation(node, Mod.EventBusSubscriber.class);
            @SuppressWarnings("unchecked")
            List<String[]> sides = subscriber == null ? null : (List<String[]>) subscriber.get("value");
            // A subscriber without a modid is skipped here; Forge takes it as the scanning mod's
            // own.
            if (subscriber != null && modId.equals(subscriber.get("modid"))
                    && (sides == null || sides.stream().anyMatch(side -> side[1].equals(dist.name())))) {
                String[] bus = (String[]) subscriber.get("bus");
                subscribers.put(name, bus == null ? Mod.EventBusSubscriber.Bus.FORGE : Mod.EventBusSubscriber.Bus.valueOf(bus[1]));
            }
        });
        return subscribers;
    }

    /**
     * Reads the mod's id from its mods.toml, and the annotations of the classes beside it; a mixin class is never loaded.
     */
    private static void scan() throws IOException, URISyntaxException {
        if (classes != null) {
            return;
        }
        URL modsToml = ModLoader.class.getClassLoader().getResource("META-INF/mods.toml");
        try (InputStream in = modsToml.openStream()) {
            List<Config> mods = new TomlParser().parse(new InputStreamReader(in)).get("mods");
            // Only the first mods entry counts; Forge loads each one listed.
            modId = mods.get(0).get("modId");
        }
        classes = new HashMap<>();
        try (Stream<Path> files = Files.walk(Path.of(modsToml.toURI()).getParent().getParent())) {
            for (Path file : files.filter(path -> path.toString().endsWith(".class")).toList()) {
                ClassNode node = new ClassNode();
                new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
                if (node.visibleAnnotations != null) {
                    classes.put(node.name.replace('/', '.'), node);
                }
            }
        }
    }

    private static Map<String, Object> annotation(ClassNode node, Class<?> type) {
        for (AnnotationNode annotation : node.visibleAnnotations) {
            if (annotation.desc.equals(Type.getDescriptor(type))) {
                Map<String, Object> values = new HashMap<>();
                for (int index = 0; annotation.values != null && index < annotation.values.size(); index += 2) {
                    values.put((String) annotation.values.get(index), annotation.values.get(index + 1));
                }
                return values;
            }
        }
        return null;
    }
}
