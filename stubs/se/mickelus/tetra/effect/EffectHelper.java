// Tetra replacement: an item's effect level and efficiency, summed over its modules.
package se.mickelus.tetra.effect;

import net.minecraft.world.item.ItemStack;

import se.mickelus.tetra.items.modular.IModularItem;
import se.mickelus.tetra.module.ItemModule;

public final class EffectHelper {
    private EffectHelper() {
    }

    public static int getEffectLevel(ItemStack itemStack, ItemEffect effect) {
        return itemStack.getItem() instanceof IModularItem item
                ? item.getAllModules(itemStack).stream().mapToInt(module -> module.getEffectLevel(itemStack, effect)).sum()
                : 0;
    }

    public static float getEffectEfficiency(ItemStack itemStack, ItemEffect effect) {
        return itemStack.getItem() instanceof IModularItem item
                ? (float) item.getAllModules(itemStack).stream().mapToDouble(module -> module.getEffectEfficiency(itemStack, effect)).sum()
                : 0;
    }
}
