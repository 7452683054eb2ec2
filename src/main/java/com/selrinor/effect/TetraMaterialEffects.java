/*
 * Holds the Tetra ItemEffect handles for this module's material effects, each fetched once by its
 * string id through ItemEffect.get. Handlers pass these constants to EffectHelper.getEffectLevel
 * or getEffectEfficiency to read how strongly an item carries an effect; blank lines split them
 * into groups.
 */
package com.selrinor.effect;

import se.mickelus.tetra.effect.ItemEffect;

public final class TetraMaterialEffects {
    /**
     * The sweep handler reads CLOUD_CUT and MOUNTAIN_CLEAVE together, and the second only acts on
     * items that also have the first.
     */
    public static final ItemEffect CLOUD_CUT = ItemEffect.get("cloud_cut");
    public static final ItemEffect MOUNTAIN_CLEAVE = ItemEffect.get("mountain_cleave");

    public static final ItemEffect MOMENTUM = ItemEffect.get("momentum");
    public static final ItemEffect FIERY_BREATH = ItemEffect.get("fiery_breath");
    public static final ItemEffect CRITICAL_CONVERSION = ItemEffect.get("critical_conversion");
    public static final ItemEffect GAMBLER = ItemEffect.get("gambler");
    public static final ItemEffect INDESTRUCTIBLE = ItemEffect.get("indestructible");

    public static final ItemEffect WIND_FORCE = ItemEffect.get("wind_force");
    public static final ItemEffect CONDENSING_WIND = ItemEffect.get("condensing_wind");
    public static final ItemEffect RETURNING_WIND = ItemEffect.get("returning_wind");
    public static final ItemEffect WIND_EYE = ItemEffect.get("wind_eye");
    public static final ItemEffect LEVITATION = ItemEffect.get("levitation");

    public static final ItemEffect PLAGUE = ItemEffect.get("plague");
    public static final ItemEffect ARMOR_BREAK = ItemEffect.get("armor_break");
    public static final ItemEffect CATALYST = ItemEffect.get("catalyst");

    private TetraMaterialEffects() {
    }
}
