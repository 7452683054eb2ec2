/*
 * Checks that gambler scales the damage of a critical hit and that a missed roll still posts a
 * TetraCriticalStrikeEvent, marked not critical.
 */
package com.selrinor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selrinor.effect.TetraMaterialEffects;
import com.selrinor.event.TetraCriticalStrikeEvent;

import java.util.List;

import net.minecraftforge.event.entity.living.LivingHurtEvent;

import org.junit.jupiter.api.Test;

import se.mickelus.tetra.effect.ItemEffect;
import se.mickelus.tetra.module.schematic.ModuleSchematic;

class GamblerTest {
    private final Game game = new Game();

    @Test
    void aCriticalHitIsScaledByGamblerAndAMissStillPostsTheEvent() {
        game.hold(ModuleSchematic.module(9).with(ItemEffect.criticalStrike, 25, 1.2F).with(TetraMaterialEffects.GAMBLER, 40, 0));
        List<TetraCriticalStrikeEvent> strikes = Game.record(TetraCriticalStrikeEvent.class);
        List<LivingHurtEvent> hurts = Game.record(LivingHurtEvent.class);

        // A roll of 0.2 is below the 25% chance, so the hit is critical.
        game.player.random = Game.rolling(0.2F);
        game.player.attack(game.mob(0, 0, 2));
        // 10 x 1.2 x (1 + 0.75 x 0.40)
        assertEquals(15.6F, hurts.get(0).getAmount(), 1e-4);
        assertTrue(strikes.get(0).isCritical());

        // A roll of exactly 0.25 is not below the 25% chance, so the hit stays at the plain 10.
        game.player.random = Game.rolling(0.25F);
        game.player.attack(game.mob(0, 0, 2));
        assertEquals(10F, hurts.get(1).getAmount(), 1e-4);
        assertEquals(2, strikes.size());
        assertFalse(strikes.get(1).isCritical());
    }
}
