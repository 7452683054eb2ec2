// Tetra replacement: a translated tooltip showing several stat values, each in its own format.
package se.mickelus.tetra.gui.stats.getter;

import net.minecraft.client.resources.language.I18n;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class TooltipGetterMultiValue implements ITooltipGetter {
    private final String key;
    private final IStatGetter[] statGetters;
    private final IStatFormat[] formatters;

    public TooltipGetterMultiValue(String key, IStatGetter[] statGetters, IStatFormat[] formatters) {
        this.key = key;
        this.statGetters = statGetters;
        this.formatters = formatters;
    }

    @Override
    public String getTooltip(Player player, ItemStack itemStack) {
        Object[] values = new Object[statGetters.length];
        for (int index = 0; index < values.length; index++) {
            values[index] = formatters[index].get(statGetters[index].getValue(player, itemStack));
        }
        return I18n.get(key, values);
    }
}
