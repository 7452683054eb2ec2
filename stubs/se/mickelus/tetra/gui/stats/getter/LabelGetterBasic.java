// Tetra replacement: the text beside a stat bar: the value as a percentage, or nothing.
package se.mickelus.tetra.gui.stats.getter;

import java.util.Locale;

public class LabelGetterBasic {
    public static final LabelGetterBasic percentageLabel = new LabelGetterBasic("%.0f%%");
    public static final LabelGetterBasic noLabel = new LabelGetterBasic("");
    private final String format;

    private LabelGetterBasic(String format) {
        this.format = format;
    }

    public String getLabel(double value) {
        return String.format(Locale.ROOT, format, value);
    }
}
