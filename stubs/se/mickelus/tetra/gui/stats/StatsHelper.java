// Tetra replacement: gathers a tooltip's stat getters and their formats.
package se.mickelus.tetra.gui.stats;

import se.mickelus.tetra.gui.stats.getter.IStatFormat;
import se.mickelus.tetra.gui.stats.getter.IStatGetter;

public final class StatsHelper {
    private StatsHelper() {
    }

    public static IStatGetter[] withStats(IStatGetter... statGetters) {
        return statGetters;
    }

    public static IStatFormat[] withFormat(IStatFormat... formats) {
        return formats;
    }
}
