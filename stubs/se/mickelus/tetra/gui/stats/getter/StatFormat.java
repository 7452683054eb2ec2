// Tetra replacement: the stat formats the mod uses.
package se.mickelus.tetra.gui.stats.getter;

import java.util.Locale;

public class StatFormat implements IStatFormat {
    /**
     * This stub has only the whole-number format, while Tetra's StatFormat also offers decimal
     * formats.
     */
    public static final StatFormat noDecimal = new StatFormat("%.0f");
    private final String format;

    private StatFormat(String format) {
        this.format = format;
    }

    @Override
    public String get(double value) {
        return String.format(Locale.ROOT, format, value);
    }
}
