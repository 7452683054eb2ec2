// Tetra replacement: a bar of the stats screens; for a player's item it gives its label, value on its range, label text and tooltip.
package se.mickelus.tetra.gui.stats.bar;

import java.util.List;

import net.minecraft.client.resources.language.I18n;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import se.mickelus.tetra.gui.stats.getter.IStatGetter;
import se.mickelus.tetra.gui.stats.getter.ITooltipGetter;
import se.mickelus.tetra.gui.stats.getter.LabelGetterBasic;

public class GuiStatBar {
    public final String label;
    public String labelText;
    public double value;
    public double fill;
    public String valueLabel;
    public String tooltip;
    private final double min;
    private final double max;
    private final IStatGetter statGetter;
    private final LabelGetterBasic labelGetter;
    private final ITooltipGetter tooltipGetter;

    /**
     * This stub ignores x, y, barLength and segmented, while Tetra's bar is a screen element that
     * they place and size.
     */
    public GuiStatBar(int x, int y, int barLength, String label, double min, double max, boolean segmented,
                      IStatGetter statGetter, LabelGetterBasic labelGetter, ITooltipGetter tooltipGetter) {
        this.label = label;
        this.min = min;
        this.max = max;
        this.statGetter = statGetter;
        this.labelGetter = labelGetter;
        this.tooltipGetter = tooltipGetter;
    }

    public static List<GuiStatBar> show(List<GuiStatBar> bars, Player player, ItemStack itemStack) {
        return bars.stream().filter(bar -> bar.update(player, itemStack)).toList();
    }

    private boolean update(Player player, ItemStack itemStack) {
        if (!statGetter.shouldShow(player, itemStack)) {
            return false;
        }
        value = statGetter.getValue(player, itemStack);
        fill = Math.max(0, Math.min(1, (value - min) / (max - min)));
        labelText = I18n.get(label);
        valueLabel = labelGetter.getLabel(value);
        tooltip = tooltipGetter.getTooltip(player, itemStack);
        return true;
    }
}
