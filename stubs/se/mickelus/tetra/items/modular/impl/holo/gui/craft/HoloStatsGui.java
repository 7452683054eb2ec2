// Tetra replacement: the holosphere's stats screen: its stat bars, shown for a player's item.
package se.mickelus.tetra.items.modular.impl.holo.gui.craft;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import se.mickelus.tetra.gui.stats.bar.GuiStatBar;

public final class HoloStatsGui {
    public static final List<GuiStatBar> BARS = new ArrayList<>();

    private HoloStatsGui() {
    }

    public static void addBar(GuiStatBar bar) {
        BARS.add(bar);
    }

    public static List<GuiStatBar> show(Player player, ItemStack itemStack) {
        return GuiStatBar.show(BARS, player, itemStack);
    }
}
