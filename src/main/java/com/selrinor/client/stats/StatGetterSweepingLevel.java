package com.selrinor.client.stats;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import se.mickelus.tetra.effect.ItemEffect;
import se.mickelus.tetra.effect.SweepingEffect;
import se.mickelus.tetra.gui.stats.getter.IStatGetter;
import se.mickelus.tetra.items.modular.IModularItem;
import se.mickelus.tetra.module.ItemModule;

/**
 * The sweeping level Tetra gives an item, the same level the sweeping event carries; the slot forms give the level
 * that the module in that slot gives.
 */
public class StatGetterSweepingLevel implements IStatGetter {
    @Override
    public double getValue(Player player, ItemStack itemStack) {
        return SweepingEffect.getSweepingLevel(itemStack);
    }

    /**
     * Gives 0 when the item is not modular or the slot holds no module. It is not the item-wide
     * level, so two slots with 2 and 1 give 2 for the first.
     */
    @Override
    public double getValue(Player player, ItemStack itemStack, String slot) {
        ItemModule module = itemStack.getItem() instanceof IModularItem item ? item.getModuleFromSlot(itemStack, slot) : null;
        return module == null ? 0 : module.getEffectLevel(itemStack, ItemEffect.sweeping);
    }

    /**
     * The improvement is ignored, and the whole slot's level is reported.
     */
    @Override
    public double getValue(Player player, ItemStack itemStack, String slot, String improvement) {
        return getValue(player, itemStack, slot);
    }
}
