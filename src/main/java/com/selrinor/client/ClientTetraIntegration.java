/*
 * Adds stat bars for the mod's Tetra material effects to Tetra's holosphere and workbench stat
 * screens on the client, and registers the sprite-based provider for the sweeping echo particle.
 * Setup runs each bar factory once per screen, so the two screens never share a GuiStatBar object.
 * Each factory pairs a bar value read from an effect's level with a label getter and a tooltip
 * that shows that level, the effect's efficiency or, for momentum, the sweeping level, each
 * formatted without decimals.
 */
package com.selrinor.client;

import com.selrinor.Selrinor;
import com.selrinor.client.particle.SweepingEchoParticle;
import com.selrinor.client.stats.StatGetterSweepingLevel;
import com.selrinor.effect.TetraMaterialEffects;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

import se.mickelus.tetra.blocks.workbench.gui.WorkbenchStatsGui;
import se.mickelus.tetra.gui.stats.StatsHelper;
import se.mickelus.tetra.gui.stats.bar.GuiStatBar;
import se.mickelus.tetra.gui.stats.getter.IStatFormat;
import se.mickelus.tetra.gui.stats.getter.IStatGetter;
import se.mickelus.tetra.gui.stats.getter.LabelGetterBasic;
import se.mickelus.tetra.gui.stats.getter.StatFormat;
import se.mickelus.tetra.gui.stats.getter.StatGetterEffectEfficiency;
import se.mickelus.tetra.gui.stats.getter.StatGetterEffectLevel;
import se.mickelus.tetra.gui.stats.getter.TooltipGetterMultiValue;
import se.mickelus.tetra.gui.stats.getter.TooltipGetterNone;
import se.mickelus.tetra.items.modular.impl.holo.gui.craft.HoloStatsGui;

/**
 * Listens on the mod bus and only on the client dist, so a dedicated server never loads the Tetra
 * GUI classes referenced here.
 */
@Mod.EventBusSubscriber(modid = Selrinor.MODID, bus = Mod.EventBusSubscriber.Bus.MOD,
        value = Dist.CLIENT)
public final class ClientTetraIntegration {

    /**
     * Holds only static event handlers and factories, so it is never instantiated.
     */
    private ClientTetraIntegration() {
    }

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // enqueueWork runs the registrations on the main thread after the parallel setup stage,
        // instead of on a setup worker thread.
        event.enqueueWork(() -> {
            // Each factory call builds new getters and a new bar, so the instances added to
            // HoloStatsGui are separate from the workbench ones below.
            HoloStatsGui.addBar(createCloudCutStatBar());
            HoloStatsGui.addBar(createMountainCleaveStatBar());
            HoloStatsGui.addBar(createMomentumStatBar());
            HoloStatsGui.addBar(createFieryBreathStatBar());
            HoloStatsGui.addBar(createCriticalConversionStatBar());
            HoloStatsGui.addBar(createIndestructibleStatBar());
            HoloStatsGui.addBar(createGamblerStatBar());
            HoloStatsGui.addBar(createPlagueStatBar());
            HoloStatsGui.addBar(createArmorBreakStatBar());
            HoloStatsGui.addBar(createCatalystStatBar());
            HoloStatsGui.addBar(createWindForceStatBar());
            HoloStatsGui.addBar(createCondensingWindStatBar());
            HoloStatsGui.addBar(createReturningWindStatBar());
            HoloStatsGui.addBar(createWindEyeStatBar());
            HoloStatsGui.addBar(createLevitationStatBar());
            // The workbench receives the same fifteen bars in the same order as the holosphere
            // above.
            WorkbenchStatsGui.addBar(createCloudCutStatBar());
            WorkbenchStatsGui.addBar(createMountainCleaveStatBar());
            WorkbenchStatsGui.addBar(createMomentumStatBar());
            WorkbenchStatsGui.addBar(createFieryBreathStatBar());
            WorkbenchStatsGui.addBar(createCriticalConversionStatBar());
            WorkbenchStatsGui.addBar(createIndestructibleStatBar());
            WorkbenchStatsGui.addBar(createGamblerStatBar());
            WorkbenchStatsGui.addBar(createPlagueStatBar());
            WorkbenchStatsGui.addBar(createArmorBreakStatBar());
            WorkbenchStatsGui.addBar(createCatalystStatBar());
            WorkbenchStatsGui.addBar(createWindForceStatBar());
            WorkbenchStatsGui.addBar(createCondensingWindStatBar());
            WorkbenchStatsGui.addBar(createReturningWindStatBar());
            WorkbenchStatsGui.addBar(createWindEyeStatBar());
            WorkbenchStatsGui.addBar(createLevitationStatBar());
        });
    }

    @SubscribeEvent
    public static void onRegisterParticleProviders(RegisterParticleProvidersEvent event) {
        // Relies on the sweeping echo type having been registered through the deferred register in
        // Selrinor; Provider::new receives the sprite set for that type.
        event.registerSpriteSet(Selrinor.SWEEPING_ECHO_PARTICLE.get(),
                SweepingEchoParticle.Provider::new);
    }

    /**
     * Throughout these factories, each withFormat array matches its withStats array position by
     * position, so adding a stat to a tooltip also needs a format at the same index.
     */
    private static GuiStatBar createCloudCutStatBar() {
        StatGetterEffectLevel cloudCutLevel = new StatGetterEffectLevel(TetraMaterialEffects.CLOUD_CUT, 1);
        // The bar spans 0 to 100 with a percentage label, so a cloud cut level of 25 fills a
        // quarter of it; the tooltip shows that same level with no decimals.
        return new GuiStatBar(0, 0, 59, "tetra.stats.cloud_cut", 0, 100, false, cloudCutLevel,
                LabelGetterBasic.percentageLabel,
                new TooltipGetterMultiValue("tetra.stats.cloud_cut.tooltip",
                        StatsHelper.withStats(new IStatGetter[]{cloudCutLevel}),
                        StatsHelper.withFormat(new IStatFormat[]{StatFormat.noDecimal})));
    }

    private static GuiStatBar createMountainCleaveStatBar() {
        // A range of 0 to 1 with no label makes this bar an on/off marker: any level of 1 or more
        // fills it, and the tooltip shows text without values.
        return new GuiStatBar(0, 0, 59, "tetra.stats.mountain_cleave", 0, 1, false,
                new StatGetterEffectLevel(TetraMaterialEffects.MOUNTAIN_CLEAVE, 1), LabelGetterBasic.noLabel,
                new TooltipGetterNone("tetra.stats.mountain_cleave.tooltip"));
    }

    private static GuiStatBar createMomentumStatBar() {
        StatGetterEffectLevel momentumLevel = new StatGetterEffectLevel(TetraMaterialEffects.MOMENTUM, 1);
        StatGetterEffectEfficiency momentumEfficiency =
                new StatGetterEffectEfficiency(TetraMaterialEffects.MOMENTUM, 1);
        StatGetterSweepingLevel sweepingLevel = new StatGetterSweepingLevel();
        // The bar tracks the momentum level on a 0 to 1 range, yet the tooltip shows the effect's
        // efficiency and then the sweeping level rather than the bar's own value.
        return new GuiStatBar(0, 0, 59, "tetra.stats.momentum", 0, 1, false,
                momentumLevel, LabelGetterBasic.noLabel,
                new TooltipGetterMultiValue("tetra.stats.momentum.tooltip",
                        StatsHelper.withStats(new IStatGetter[]{momentumEfficiency, sweepingLevel}),
                        StatsHelper.withFormat(new IStatFormat[]{StatFormat.noDecimal, StatFormat.noDecimal})));
    }

    private static GuiStatBar createFieryBreathStatBar() {
        StatGetterEffectLevel fieryBreathDuration =
                new StatGetterEffectLevel(TetraMaterialEffects.FIERY_BREATH, 1);
        StatGetterEffectEfficiency fieryBreathDamage =
                new StatGetterEffectEfficiency(TetraMaterialEffects.FIERY_BREATH, 1);
        // With a range of 0 to 10, a fiery breath level of 5 fills half the bar; the tooltip lists
        // the level first and the efficiency second.
        return new GuiStatBar(0, 0, 59, "tetra.stats.fiery_breath", 0, 10, false,
                fieryBreathDuration, LabelGetterBasic.noLabel,
                new TooltipGetterMultiValue("tetra.stats.fiery_breath.tooltip",
                        StatsHelper.withStats(new IStatGetter[]{fieryBreathDuration, fieryBreathDamage}),
                        StatsHelper.withFormat(new IStatFormat[]{StatFormat.noDecimal, StatFormat.noDecimal})));
    }

    private static GuiStatBar createCriticalConversionStatBar() {
        StatGetterEffectLevel criticalConversionLevel =
                new StatGetterEffectLevel(TetraMaterialEffects.CRITICAL_CONVERSION, 1);
        // Same percentage layout as the cloud cut bar, driven by the critical conversion level.
        return new GuiStatBar(0, 0, 59, "tetra.stats.critical_conversion", 0, 100,
                false, criticalConversionLevel, LabelGetterBasic.percentageLabel,
                new TooltipGetterMultiValue("tetra.stats.critical_conversion.tooltip",
                        StatsHelper.withStats(new IStatGetter[]{criticalConversionLevel}),
                        StatsHelper.withFormat(new IStatFormat[]{StatFormat.noDecimal})));
    }

    private static GuiStatBar createGamblerStatBar() {
        StatGetterEffectLevel gamblerLevel = new StatGetterEffectLevel(TetraMaterialEffects.GAMBLER, 1);
        // Percentage bar over 0 to 100 whose tooltip repeats the gambler level.
        return new GuiStatBar(0, 0, 59, "tetra.stats.gambler", 0, 100, false,
                gamblerLevel, LabelGetterBasic.percentageLabel,
                new TooltipGetterMultiValue("tetra.stats.gambler.tooltip",
                        StatsHelper.withStats(new IStatGetter[]{gamblerLevel}),
                        StatsHelper.withFormat(new IStatFormat[]{StatFormat.noDecimal})));
    }

    private static GuiStatBar createIndestructibleStatBar() {
        // On/off bar like mountain cleave; only whether the indestructible level reaches 1 is
        // visible.
        return new GuiStatBar(0, 0, 59, "tetra.stats.indestructible", 0, 1, false,
                new StatGetterEffectLevel(TetraMaterialEffects.INDESTRUCTIBLE, 1), LabelGetterBasic.noLabel,
                new TooltipGetterNone("tetra.stats.indestructible.tooltip"));
    }

    private static GuiStatBar createPlagueStatBar() {
        StatGetterEffectLevel plagueDebuffLimit = new StatGetterEffectLevel(TetraMaterialEffects.PLAGUE, 1);
        StatGetterEffectEfficiency plagueDamageBonus = new StatGetterEffectEfficiency(TetraMaterialEffects.PLAGUE, 1);
        // A 0 to 10 bar of the plague level with no label; the tooltip shows that level, then the
        // plague efficiency, in that order.
        return new GuiStatBar(0, 0, 59, "tetra.stats.plague", 0, 10, false,
                plagueDebuffLimit, LabelGetterBasic.noLabel,
                new TooltipGetterMultiValue("tetra.stats.plague.tooltip",
                        StatsHelper.withStats(new IStatGetter[]{plagueDebuffLimit, plagueDamageBonus}),
                        StatsHelper.withFormat(new IStatFormat[]{StatFormat.noDecimal, StatFormat.noDecimal})));
    }

    private static GuiStatBar createArmorBreakStatBar() {
        StatGetterEffectLevel armorBreakLevel = new StatGetterEffectLevel(TetraMaterialEffects.ARMOR_BREAK, 1);
        // Unlike most 0 to 100 bars here, this one uses no label, so the armor break value appears
        // only in the tooltip.
        return new GuiStatBar(0, 0, 59, "tetra.stats.armor_break", 0, 100,
                false, armorBreakLevel, LabelGetterBasic.noLabel,
                new TooltipGetterMultiValue("tetra.stats.armor_break.tooltip",
                        StatsHelper.withStats(new IStatGetter[]{armorBreakLevel}),
                        StatsHelper.withFormat(new IStatFormat[]{StatFormat.noDecimal})));
    }

    private static GuiStatBar createCatalystStatBar() {
        StatGetterEffectLevel catalystChance = new StatGetterEffectLevel(TetraMaterialEffects.CATALYST, 1);
        // Percentage bar whose tooltip repeats the catalyst level.
        return new GuiStatBar(0, 0, 59, "tetra.stats.catalyst", 0, 100, false,
                catalystChance, LabelGetterBasic.percentageLabel,
                new TooltipGetterMultiValue("tetra.stats.catalyst.tooltip",
                        StatsHelper.withStats(new IStatGetter[]{catalystChance}),
                        StatsHelper.withFormat(new IStatFormat[]{StatFormat.noDecimal})));
    }

    private static GuiStatBar createWindForceStatBar() {
        StatGetterEffectLevel windForceLevel = new StatGetterEffectLevel(TetraMaterialEffects.WIND_FORCE, 1);
        // Percentage bar over 0 to 100 for the wind force level.
        return new GuiStatBar(0, 0, 59, "tetra.stats.wind_force", 0, 100, false,
                windForceLevel, LabelGetterBasic.percentageLabel,
                new TooltipGetterMultiValue("tetra.stats.wind_force.tooltip",
                        StatsHelper.withStats(new IStatGetter[]{windForceLevel}),
                        StatsHelper.withFormat(new IStatFormat[]{StatFormat.noDecimal})));
    }

    private static GuiStatBar createCondensingWindStatBar() {
        StatGetterEffectLevel condensingWindLevel = new StatGetterEffectLevel(TetraMaterialEffects.CONDENSING_WIND, 1);
        // Percentage bar for the condensing wind level with a single-value tooltip.
        return new GuiStatBar(0, 0, 59, "tetra.stats.condensing_wind", 0, 100,
                false, condensingWindLevel, LabelGetterBasic.percentageLabel,
                new TooltipGetterMultiValue("tetra.stats.condensing_wind.tooltip",
                        StatsHelper.withStats(new IStatGetter[]{condensingWindLevel}),
                        StatsHelper.withFormat(new IStatFormat[]{StatFormat.noDecimal})));
    }

    private static GuiStatBar createReturningWindStatBar() {
        StatGetterEffectLevel returningWindLevel = new StatGetterEffectLevel(TetraMaterialEffects.RETURNING_WIND, 1);
        // Like armor break, a 0 to 100 bar without a label; the returning wind level is shown only
        // in the tooltip.
        return new GuiStatBar(0, 0, 59, "tetra.stats.returning_wind", 0, 100,
                false, returningWindLevel, LabelGetterBasic.noLabel,
                new TooltipGetterMultiValue("tetra.stats.returning_wind.tooltip",
                        StatsHelper.withStats(new IStatGetter[]{returningWindLevel}),
                        StatsHelper.withFormat(new IStatFormat[]{StatFormat.noDecimal})));
    }

    private static GuiStatBar createWindEyeStatBar() {
        // On/off bar for wind eye, filled by any level of 1 or more, with a value-free tooltip.
        return new GuiStatBar(0, 0, 59, "tetra.stats.wind_eye", 0, 1, false,
                new StatGetterEffectLevel(TetraMaterialEffects.WIND_EYE, 1), LabelGetterBasic.noLabel,
                new TooltipGetterNone("tetra.stats.wind_eye.tooltip"));
    }

    private static GuiStatBar createLevitationStatBar() {
        StatGetterEffectLevel levitationLevel = new StatGetterEffectLevel(TetraMaterialEffects.LEVITATION, 1);
        StatGetterEffectEfficiency levitationEfficiency =
                new StatGetterEffectEfficiency(TetraMaterialEffects.LEVITATION, 1);
        // A percentage bar of the levitation level whose tooltip shows that level first and the
        // levitation efficiency second.
        return new GuiStatBar(0, 0, 59, "tetra.stats.levitation", 0, 100,
                false, levitationLevel, LabelGetterBasic.percentageLabel,
                new TooltipGetterMultiValue("tetra.stats.levitation.tooltip",
                        StatsHelper.withStats(new IStatGetter[]{levitationLevel, levitationEfficiency}),
                        StatsHelper.withFormat(new IStatFormat[]{StatFormat.noDecimal, StatFormat.noDecimal})));
    }
}
