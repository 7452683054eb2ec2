/*
 * Describes one workbench craft as a cancelable event, holding the player, the workbench tile, the
 * target item stack, the material stacks, the upgrade schematic and the slot name. Each field is
 * set once in the constructor, and a handler may cancel the event, a state the code that posts it
 * can read after posting.
 */
package com.selrinor.event;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

import se.mickelus.tetra.blocks.workbench.WorkbenchTile;
import se.mickelus.tetra.module.schematic.UpgradeSchematic;

@Cancelable
public class TetraWorkbenchCraftEvent extends Event {
    private final Player player;
    private final WorkbenchTile workbench;
    private final ItemStack targetItemStack;
    private final ItemStack[] materials;
    private final UpgradeSchematic schematic;
    private final String slot;

    public TetraWorkbenchCraftEvent(Player player, WorkbenchTile workbench, ItemStack targetItemStack, ItemStack[] materials, UpgradeSchematic schematic, String slot) {
        this.player = player;
        this.workbench = workbench;
        this.targetItemStack = targetItemStack;
        this.materials = materials;
        this.schematic = schematic;
        this.slot = slot;
    }

    public Player getPlayer() {
        return this.player;
    }

    public WorkbenchTile getWorkbench() {
        return this.workbench;
    }

    public ItemStack getTargetItemStack() {
        return this.targetItemStack;
    }

    /**
     * Returns the array the constructor received rather than a copy, so changes to its elements
     * are seen by every later reader of the event.
     */
    public ItemStack[] getMaterials() {
        return this.materials;
    }

    public UpgradeSchematic getSchematic() {
        return this.schematic;
    }

    public String getSlot() {
        return this.slot;
    }
}
