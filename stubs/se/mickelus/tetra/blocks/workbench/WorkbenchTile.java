// Tetra replacement: the workbench: a target item, materials, and the schematic and slot chosen for it.
package se.mickelus.tetra.blocks.workbench;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import se.mickelus.tetra.items.modular.IModularItem;
import se.mickelus.tetra.module.schematic.UpgradeSchematic;

public class WorkbenchTile {
    private final Level level;
    private final ItemStack[] materials;
    private final UpgradeSchematic currentSchematic;
    private final String currentSlot;
    private ItemStack targetItemStack;

    public WorkbenchTile(Level level, ItemStack targetItemStack, ItemStack[] materials, UpgradeSchematic currentSchematic, String currentSlot) {
        this.level = level;
        this.targetItemStack = targetItemStack;
        this.materials = materials;
        this.currentSchematic = currentSchematic;
        this.currentSlot = currentSlot;
    }

    public ItemStack getTargetItemStack() {
        return targetItemStack;
    }

    public ItemStack[] getMaterials() {
        return materials;
    }

    public UpgradeSchematic getCurrentSchematic() {
        return currentSchematic;
    }

    public String getCurrentSlot() {
        return currentSlot;
    }

    public void craft(Player player) {
        ItemStack upgraded = currentSchematic.applyUpgrade(targetItemStack, materials, true, currentSlot, player);
        if (upgraded.getItem() instanceof IModularItem item) {
            // The replacement has no destabilization, so the severity is always 0.
            item.assemble(upgraded, level, 0.0F);
        }
        targetItemStack = upgraded;
    }
}
