// Forge stand-in: a mod's entries for one registry, registered when the registry event runs on its bus.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

public final class DeferredRegister<T> {
    private final Registry<T> registry;
    private final String modid;
    private final List<Runnable> entries = new ArrayList<>();

    private DeferredRegister(Registry<T> registry, String modid) {
        this.registry = registry;
        this.modid = modid;
    }

    public static <B> DeferredRegister<B> create(Registry<B> registry, String modid) {
        return new DeferredRegister<>(registry, modid);
    }

    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        RegistryObject<I> object = new RegistryObject<>(new ResourceLocation(modid, name));
        entries.add(() -> object.value = registry.register(object.id, supplier.get()));
        return object;
    }

    public void register(IEventBus bus) {
        // Each RegisterEvent here runs every entry, whatever registry the event is for, while
        // Forge's DeferredRegister registers its entries only on the event for its own registry.
        bus.addListener(RegisterEvent.class, event -> entries.forEach(Runnable::run));
    }
}
