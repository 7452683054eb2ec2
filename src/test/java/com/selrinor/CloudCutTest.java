/*
 * Tests cloud cut. A sweep hurts mobs in a flat area beyond Tetra's truesweep, using the mod's
 * sweeping damage source, an echo particle and a sound. With mountain cleave added, every third
 * sweep becomes a finisher that hits only a strip ahead and shows its echo a few ticks later.
 */
package com.selrinor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selrinor.damage.LegendaryMonstersTetraMaterialDamageSources;
import com.selrinor.effect.TetraMaterialEffects;
import com.selrinor.particle.SweepingEchoParticleData;

import java.util.List;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

import org.junit.jupiter.api.Test;

import se.mickelus.tetra.effect.ItemEffect;
import se.mickelus.tetra.module.schematic.ModuleSchematic;

class CloudCutTest {
    /**
     * JUnit makes a new instance for each test, so each test starts with a fresh level and player.
     */
    private final Game game = new Game();

    // Attack damage 1 + 9 = 10; cloud cut 50 with sweeping 4 gives 10 * 0.5 * 4/8 = 2.5.
    private ModuleSchematic blade() {
        return ModuleSchematic.module(9).with(ItemEffect.truesweep, 1, 0).with(ItemEffect.sweeping, 4, 0)
                .with(TetraMaterialEffects.CLOUD_CUT, 50, 0);
    }

    @Test
    void cloudCutHurtsTheFlatBoxWithSweepingDamage() {
        game.hold(blade());
        // Beyond Tetra's own 3-block truesweep, so only the cloud cut reaches them.
        LivingEntity ahead = game.mob(0, 0, 5);
        LivingEntity beside = game.mob(6, 0, 0);
        // This one is within horizontal reach but 3 blocks up, so it checks the area's height
        // limit.
        LivingEntity above = game.mob(0, 3, 4);
        // At 7 blocks this one is just past the reach that includes the mob beside at 6.
        LivingEntity far = game.mob(7, 0, 0);
        List<LivingHurtEvent> hurts = Game.record(LivingHurtEvent.class);

        game.player.swing(InteractionHand.MAIN_HAND);

        // 20 health minus the 2.5 worked out above leaves 17.5.
        assertEquals(17.5F, ahead.getHealth(), 1e-4);
        assertEquals(17.5F, beside.getHealth(), 1e-4);
        assertEquals(20F, above.getHealth());
        assertEquals(20F, far.getHealth());
        // The player's own sweep does not hurt the player.
        assertEquals(20F, game.player.getHealth());
        // Exactly two hurt events, one each for ahead and beside, and both use the mod's sweeping
        // source.
        assertEquals(2, hurts.size());
        assertTrue(hurts.stream().allMatch(hurt -> hurt.getSource().m_276093_(LegendaryMonstersTetraMaterialDamageSources.SWEEPING)));
        assertTrue(game.level.sent.stream().anyMatch(sent -> sent.what() instanceof SweepingEchoParticleData));
        assertTrue(game.level.sent.stream().anyMatch(sent -> sent.what() instanceof SoundEvent sound
                && sound.location().toString().equals("legendary_monsters:heavy_stab")));
    }

    @Test
    void everyThirdSweepWithMountainCleaveIsAFinisherOnTheStripAhead() {
        game.hold(blade().with(TetraMaterialEffects.MOUNTAIN_CLEAVE, 1, 0));
        // At 8 blocks this mob is beyond the cloud cut area but lies on the strip ahead. The mobs
        // behind and beside are off the strip.
        LivingEntity ahead = game.mob(0, 0, 8);
        LivingEntity behind = game.mob(0, 0, -5);
        LivingEntity beside = game.mob(4, 0, 4);
        game.player.swing(InteractionHand.MAIN_HAND);
        game.player.swing(InteractionHand.MAIN_HAND);
        // Health is read and the sent list cleared after the two ordinary sweeps, so the checks
        // below see only the third sweep.
        float aheadBefore = ahead.getHealth();
        float behindBefore = behind.getHealth();
        float besideBefore = beside.getHealth();
        game.level.sent.clear();

        game.player.swing(InteractionHand.MAIN_HAND);

        // 7.5 is three times the 2.5 that an ordinary cloud cut deals.
        assertEquals(7.5F, aheadBefore - ahead.getHealth(), 1e-4);
        assertEquals(behindBefore, behind.getHealth());
        assertEquals(besideBefore, beside.getHealth());
        assertTrue(game.level.sent.stream().anyMatch(sent -> sent.what() instanceof SoundEvent sound
                && sound.location().toString().equals("legendary_monsters:the_warped_one_stun")));
        // The finisher's echo, with lifetime 16, is missing after 2 ticks and present after 3.
        game.tick(2);
        assertTrue(game.level.sent.stream().noneMatch(sent -> sent.what() instanceof SweepingEchoParticleData echo && echo.lifetime() == 16));
        game.tick(1);
        assertTrue(game.level.sent.stream().anyMatch(sent -> sent.what() instanceof SweepingEchoParticleData echo && echo.lifetime() == 16));
    }
}
