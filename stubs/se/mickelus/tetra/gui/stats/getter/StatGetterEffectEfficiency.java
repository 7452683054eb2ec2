// Tetra replacement: an effect's efficiency on an item, or on the module in a slot, times a multiplier.
package se.mickelus.tetra.gui.stats.getter;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import se.mickelus.tetra.effect.EffectHelper;
import se.mickelus.tetra.effect.ItemEffect;
import se.mickelus.tetra.items.modular.IModularItem;
import se.mickelus.tetra.module.ItemModule;

public class StatGetterEffectEfficiency implements IStatGetter {
    private final ItemEffect effect;
    private final double multiplier;

    public StatGetterEffectEfficiency(ItemEffect effect, double multiplier) {
        this.effect = effect;
        this.multiplier = multiplier;
    }

    @Override
    public double getValue(Player player, ItemStack itemStack) {
        return EffectHelper.getEffectEfficiency(itemStack, effect) * multiplier;
    }

    @Override
    public double getValue(Player player, ItemStack itemStack, String slot) {
        ItemModule module = itemStack.getItem() instanceof IModularItem item ? item.getModuleFromSlot(itemStack, slot) : null;
        return module == null ? 0 : module.getEffectEfficiency(itemStack, effect) * multiplier;
    }

    @Override
    public double getValue(Player player, ItemStack itemStack, String slot, String improvement) {
        // The improvement is ignored, so this gives the efficiency of the slot's whole module,
        // while Tetra reads the efficiency of that improvement alone.
        return getValue(player, itemStack, slot);
    }
}
