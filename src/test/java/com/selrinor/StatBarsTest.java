/*
 * Checks that the holo screen and the workbench screen show the same 15 mod stat bars, with the
 * right values, fills, labels and tooltips for a sword. Also checks that StatGetterSweepingLevel
 * reads each slot's own sweeping level.
 */
package com.selrinor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selrinor.client.stats.StatGetterSweepingLevel;
import com.selrinor.effect.TetraMaterialEffects;

import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

import se.mickelus.tetra.blocks.workbench.gui.WorkbenchStatsGui;
import se.mickelus.tetra.effect.ItemEffect;
import se.mickelus.tetra.gui.stats.bar.GuiStatBar;
import se.mickelus.tetra.items.modular.impl.holo.gui.craft.HoloStatsGui;
import se.mickelus.tetra.module.schematic.ModuleSchematic;

class StatBarsTest {
    private final Game game = new Game();

    @Test
    void bothScreensShowTheModsBarsForAnItem() {
        assertEquals(15, HoloStatsGui.BARS.size());
        // Both screens list the same labels in the same order.
        assertEquals(labels(HoloStatsGui.BARS), labels(WorkbenchStatsGui.BARS));
        // Slot0 holds cloud cut, momentum and sweeping 2; slot1 adds sweeping 1, giving the sword
        // a sweeping level of 3 in total.
        ItemStack sword = game.hold(ModuleSchematic.module(4).with(TetraMaterialEffects.CLOUD_CUT, 35, 0)
                        .with(TetraMaterialEffects.MOMENTUM, 1, 10).with(ItemEffect.sweeping, 2, 0),
                ModuleSchematic.module(0).with(ItemEffect.sweeping, 1, 0));

        List<GuiStatBar> shown = HoloStatsGui.show(game.player, sword);
        assertEquals(labels(shown), labels(WorkbenchStatsGui.show(game.player, sword)));
        Map<String, GuiStatBar> bars = shown.stream().collect(Collectors.toMap(bar -> bar.label, Function.identity()));
        GuiStatBar cloudCut = bars.get("tetra.stats.cloud_cut");
        assertEquals(35, cloudCut.value);
        // A value of 35 fills 0.35 of the bar, so the full bar stands for 100.
        assertEquals(0.35, cloudCut.fill, 1e-9);
        assertEquals("35%", cloudCut.valueLabel);
        assertTrue(cloudCut.tooltip.contains("35"));
        // The tooltip names the efficiency of 10 and the whole sword's sweeping level of 3, which
        // caps the stacks.
        assertTrue(bars.get("tetra.stats.momentum").tooltip.matches(".*\\b10\\b.*\\b3\\b.*"));
        // Every visible text is translated, so no raw key shows up.
        shown.forEach(bar -> assertFalse((bar.labelText + bar.valueLabel + bar.tooltip).contains("tetra.stats")));

        StatGetterSweepingLevel sweeping = new StatGetterSweepingLevel();
        assertEquals(2, sweeping.getValue(game.player, sword, "slot0"));
        // A slot with no module reads as 0, not an error.
        assertEquals(0, sweeping.getValue(game.player, sword, "slot9"));
    }

    private static List<String> labels(List<GuiStatBar> bars) {
        return bars.stream().map(bar -> bar.label).toList();
    }
}
