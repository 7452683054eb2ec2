/*
 * Checks fiery breath on right-click. It plays a sound and fires flame particles, and over 20
 * ticks it burns and damages in 5-point pulses a mob in the cone ahead. It spares a mob behind and
 * the player's own pet. A second use straight afterwards does nothing because the breath is
 * cooling down.
 */
package com.selrinor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selrinor.effect.TetraMaterialEffects;

import net.miauczel.legendary_monsters.Particle.ModParticles;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;

import org.junit.jupiter.api.Test;

import se.mickelus.tetra.module.schematic.ModuleSchematic;

class FieryBreathTest {
    private final Game game = new Game();

    @Test
    void rightClickBreathesFireIntoTheConeAheadThenCoolsDown() {
        game.hold(ModuleSchematic.module(9).with(TetraMaterialEffects.FIERY_BREATH, 1, 50));
        LivingEntity ahead = game.mob(0, 0, 2);
        LivingEntity behind = game.mob(0, 0, -2);
        // The wolf is owned by the player and stands in the cone beside the target, so it checks
        // that owned pets are spared.
        TamableAnimal pet = new TamableAnimal(game.level, "Wolf", game.player);
        pet.moveTo(0.5, 0, 2.5, 0, 0);
        game.level.addFreshEntity(pet);

        game.player.useItem(InteractionHand.MAIN_HAND);
        assertTrue(game.level.sent.stream().anyMatch(sent -> sent.what() == SoundEvents.BLAZE_SHOOT));
        game.tick(20);

        // Attack damage 10 at efficiency 50 is 5 a pulse.
        assertEquals(0, (20F - ahead.getHealth()) % 5F, 1e-4);
        // This rules out the case where 0 damage would also pass the modulo check.
        assertTrue(ahead.getHealth() < 20F);
        assertTrue(ahead.getRemainingFireTicks() > 0);
        assertEquals(20F, behind.getHealth());
        assertEquals(0, behind.getRemainingFireTicks());
        assertEquals(20F, pet.getHealth());
        assertTrue(game.level.sent.stream().anyMatch(sent -> sent.what() == ModParticles.FLAME_STATIC.get()));

        // Clearing the log and saving health lets the second use be measured on its own.
        game.level.sent.clear();
        float health = ahead.getHealth();
        game.player.useItem(InteractionHand.MAIN_HAND);
        game.tick(40);
        // No sound, particle or damage for 40 ticks shows the breath is still cooling down after
        // the first use's 20 ticks.
        assertTrue(game.level.sent.isEmpty());
        assertEquals(health, ahead.getHealth());
    }
}
