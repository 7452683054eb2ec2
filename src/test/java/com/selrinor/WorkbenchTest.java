/*
 * Crafts upgrades onto a held sword through a workbench tile and checks the stack's tag
 * afterwards. Both tests craft into slot1 with no materials. One checks that INDESTRUCTIBLE sets
 * Unbreakable and that removing it restores the tag's earlier state; the other checks that a
 * cancelled TetraWorkbenchCraftEvent stops the craft.
 */
package com.selrinor;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selrinor.effect.TetraMaterialEffects;
import com.selrinor.event.TetraWorkbenchCraftEvent;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;

import org.junit.jupiter.api.Test;

import se.mickelus.tetra.blocks.workbench.WorkbenchTile;
import se.mickelus.tetra.module.schematic.ModuleSchematic;
import se.mickelus.tetra.module.schematic.UpgradeSchematic;

class WorkbenchTest {
    private final Game game = new Game();

    private void craft(ItemStack sword, UpgradeSchematic schematic) {
        new WorkbenchTile(game.level, sword, new ItemStack[0], schematic, "slot1").craft(game.player);
    }

    private ItemStack craftIndestructibleOn(ItemStack sword) {
        craft(sword, ModuleSchematic.module(0).with(TetraMaterialEffects.INDESTRUCTIBLE, 1, 0));
        return sword;
    }

    @Test
    void indestructibleMakesTheItemUnbreakableAndRestoresItsStateWhenRemoved() {
        CompoundTag tag = craftIndestructibleOn(game.hold(ModuleSchematic.module(4))).m_41784_();
        assertTrue(tag.m_128471_("Unbreakable"));
        // Type 10 is NBT's compound id; the saved compound is empty because the sword had no
        // Unbreakable key before.
        assertTrue(tag.m_128425_("selrinor_indestructible", 10));
        assertTrue(tag.m_128469_("selrinor_indestructible").getAllKeys().isEmpty());
        // A second INDESTRUCTIBLE craft must not save the Unbreakable it set itself, or removal
        // would leave the key behind, which the asserts below would catch.
        craftIndestructibleOn(game.player.getMainHandItem());
        craft(game.player.getMainHandItem(), ModuleSchematic.removal());
        assertFalse(tag.contains("Unbreakable"));
        assertFalse(tag.contains("selrinor_indestructible"));

        ItemStack keptFalse = game.hold(ModuleSchematic.module(4));
        keptFalse.m_41784_().m_128379_("Unbreakable", false);
        assertTrue(craftIndestructibleOn(keptFalse).m_41784_().m_128471_("Unbreakable"));
        craft(keptFalse, ModuleSchematic.removal());
        // Type 1 is NBT's byte id, so the earlier false is written back rather than deleted.
        assertTrue(keptFalse.m_41784_().m_128425_("Unbreakable", 1));
        assertFalse(keptFalse.m_41784_().m_128471_("Unbreakable"));
    }

    @Test
    void aCancelledCraftEventLeavesTheTargetUnchanged() {
        ItemStack sword = game.hold(ModuleSchematic.module(4));
        // Comparing by identity limits the cancellation to crafts on this one stack, whatever else
        // reaches the global bus.
        MinecraftForge.EVENT_BUS.addListener(TetraWorkbenchCraftEvent.class, event -> event.setCanceled(event.getTargetItemStack() == sword));
        CompoundTag tag = craftIndestructibleOn(sword).m_41784_();
        assertFalse(tag.contains("Unbreakable"));
        assertFalse(tag.m_128469_("modules").contains("slot1"));
    }
}
