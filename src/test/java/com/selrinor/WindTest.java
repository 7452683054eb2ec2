/*
 * Attacks mobs with blades carrying wind effects through the Game harness, then checks each
 * target's height, health or recorded hurts. A lift to y 4 marks a full strike and y 0 marks none.
 * The tests rely on a 200-tick cooldown between full strikes, which CONDENSING_WIND,
 * RETURNING_WIND and WIND_EYE each change.
 */
package com.selrinor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selrinor.damage.LegendaryMonstersTetraMaterialDamageSources;
import com.selrinor.effect.TetraMaterialEffects;

import java.util.List;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

import org.junit.jupiter.api.Test;

import se.mickelus.tetra.module.schematic.ModuleSchematic;

class WindTest {
    private final Game game = new Game();

    // Attack damage 2, so that a strike deals 1 and the target lives through the whole chain.
    private ModuleSchematic windBlade() {
        return ModuleSchematic.module(1).with(TetraMaterialEffects.WIND_FORCE, 50, 0);
    }

    @Test
    void windForceLiftsTheTargetAndStrikesItUntilItLands() {
        // Waiting 201 ticks puts the clock past the 200-tick cooldown, so the first attack is a
        // full strike; the WIND_EYE test skips this wait.
        game.tick(201);
        game.hold(windBlade());
        LivingEntity target = game.mob(0, 0, 2);
        // Recording begins before the attack, so the first strike's hurt is caught as well; the
        // list is read only after the later ticks.
        List<LivingHurtEvent> hurts = Game.record(LivingHurtEvent.class);
        game.player.attack(target);
        assertEquals(4.0, target.getY(), 1e-9);

        game.tick(100);
        List<LivingHurtEvent> strikes = hurts.stream()
                .filter(hurt -> hurt.getSource().m_276093_(LegendaryMonstersTetraMaterialDamageSources.WIND)).toList();
        // More than one WIND hurt shows that the strikes repeated after the first.
        assertTrue(strikes.size() > 1 && strikes.size() <= 21);
        strikes.forEach(strike -> assertEquals(1F, strike.getAmount(), 1e-4));
        assertTrue(target.m_20096_());
    }

    @Test
    void withinTheCooldownOnlyCondensingWindStrikes() {
        game.tick(201);
        game.hold(windBlade().with(TetraMaterialEffects.CONDENSING_WIND, 50, 0));
        game.player.attack(game.mob(0, 0, 2));
        LivingEntity condensed = game.mob(0, 0, 2);
        game.player.attack(condensed);
        // The target rises to 0.8 against a full strike's 4.0, so within the cooldown
        // CONDENSING_WIND lifts a fifth as high.
        assertEquals(0.8, condensed.getY(), 1e-9);

        // The cooldown outlasts swapping the held blade, so a blade without CONDENSING_WIND lifts
        // nothing.
        game.hold(windBlade());
        LivingEntity calm = game.mob(0, 0, 2);
        game.player.attack(calm);
        assertEquals(0.0, calm.getY());
    }

    @Test
    void returningWindBringsTheNextFullStrikeSooner() {
        game.tick(201);
        game.hold(windBlade().with(TetraMaterialEffects.RETURNING_WIND, 10, 0));
        game.player.attack(game.mob(0, 0, 2));
        // The chain strikes 8 times, each bringing the next full strike 10 ticks sooner: 200 - 80.
        game.tick(120);
        LivingEntity early = game.mob(0, 0, 2);
        game.player.attack(early);
        assertEquals(0.0, early.getY());
        // At 120 ticks the strike was still blocked and at 121 it lifts, so the shortened cooldown
        // must be exceeded, not merely reached.
        game.tick(1);
        LivingEntity next = game.mob(0, 0, 2);
        game.player.attack(next);
        assertEquals(4.0, next.getY(), 1e-9);
    }

    @Test
    void windEyeStrikesOnTheFirstHitOnEachTarget() {
        game.hold(windBlade().with(TetraMaterialEffects.WIND_EYE, 1, 0));
        LivingEntity first = game.mob(0, 0, 2);
        game.player.attack(first);
        assertEquals(4.0, first.getY(), 1e-9);
        // Sixty ticks let the first target come back down, so its y of 0 after the second hit
        // shows it was not lifted again.
        game.tick(60);
        game.player.attack(first);
        assertEquals(0.0, first.getY());
        LivingEntity second = game.mob(0, 0, 2);
        game.player.attack(second);
        assertEquals(4.0, second.getY(), 1e-9);
    }

    @Test
    void levitationHitsAirborneTargetsHarder() {
        game.hold(ModuleSchematic.module(9).with(TetraMaterialEffects.LEVITATION, 10, 20));
        LivingEntity grounded = game.mob(0, 0, 2);
        // Spawned at y 5 so that it is airborne; from 20 health it loses 13, against the grounded
        // mob's 11.
        LivingEntity airborne = game.mob(0, 5, 2);
        game.player.attack(grounded);
        game.player.attack(airborne);
        assertEquals(11F, 20F - grounded.getHealth(), 1e-4);
        assertEquals(13F, 20F - airborne.getHealth(), 1e-4);
    }
}
