// Tetra replacement: the tooltip of a stat bar, for a player's item.
package se.mickelus.tetra.gui.stats.getter;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public interface ITooltipGetter {
    String getTooltip(Player player, ItemStack itemStack);
}
