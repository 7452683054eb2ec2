// Tetra replacement: an item effect, named by its key and interned.
package se.mickelus.tetra.effect;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ItemEffect {
    private static final Map<String, ItemEffect> EFFECTS = new ConcurrentHashMap<>();
    public static final ItemEffect criticalStrike = get("criticalStrike");
    public static final ItemEffect sweeping = get("sweeping");
    public static final ItemEffect truesweep = get("truesweep");
    private final String key;

    private ItemEffect(String key) {
        this.key = key;
    }

    public static ItemEffect get(String key) {
        return EFFECTS.computeIfAbsent(key, ItemEffect::new);
    }

    public String getKey() {
        return key;
    }
}
