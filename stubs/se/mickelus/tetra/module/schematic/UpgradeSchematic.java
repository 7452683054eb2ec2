// Tetra replacement: a workbench upgrade of one slot of an item.
package se.mickelus.tetra.module.schematic;

import javax.annotation.Nullable;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public interface UpgradeSchematic {
    ItemStack applyUpgrade(ItemStack itemStack, ItemStack[] materials, boolean consumeMaterials, String slot, @Nullable Player player);
}
