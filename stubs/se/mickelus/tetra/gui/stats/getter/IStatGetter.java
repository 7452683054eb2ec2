// Tetra replacement: reads one stat of an item, whole or for one slot.
package se.mickelus.tetra.gui.stats.getter;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public interface IStatGetter {
    default boolean shouldShow(Player player, ItemStack itemStack) {
        return getValue(player, itemStack) > 0;
    }

    double getValue(Player player, ItemStack itemStack);

    double getValue(Player player, ItemStack itemStack, String slot);

    double getValue(Player player, ItemStack itemStack, String slot, String improvement);
}
