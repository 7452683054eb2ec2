// Tetra replacement: how a stat value is written in a tooltip.
package se.mickelus.tetra.gui.stats.getter;

public interface IStatFormat {
    String get(double value);
}
