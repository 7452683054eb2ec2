/*
 * Checks momentum. Sweeps add stacks of 10% damage, at most one per 20 ticks and no more than the
 * sweeping level of 2. Stacks then fall away one per 20 ticks, and the persistent data key is
 * removed once none are left.
 */
package com.selrinor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.selrinor.effect.TetraMaterialEffects;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;

import org.junit.jupiter.api.Test;

import se.mickelus.tetra.effect.ItemEffect;
import se.mickelus.tetra.module.schematic.ModuleSchematic;

class MomentumTest {
    private final Game game = new Game();

    @Test
    void sweepsStackDamageThatDecaysAway() {
        game.hold(ModuleSchematic.module(4).with(ItemEffect.truesweep, 1, 0).with(ItemEffect.sweeping, 2, 0)
                .with(TetraMaterialEffects.MOMENTUM, 1, 10));
        // The rolls are fixed so every hit is repeatable.
        game.player.random = Game.rolling(0.99F);
        game.player.swing(InteractionHand.MAIN_HAND);
        game.tick(10);
        // This swing comes 10 ticks after the first, within 20, so it adds no stack.
        game.player.swing(InteractionHand.MAIN_HAND);
        // At tick 21 the next swing adds the second stack, and the swing after it is capped at the
        // sweeping level of 2.
        game.tick(11);
        game.player.swing(InteractionHand.MAIN_HAND);
        game.player.swing(InteractionHand.MAIN_HAND);

        // Two stacks at most one per 20 ticks, and no more than the sweeping level.
        assertEquals(5F * 1.2F, damageOfAHit(), 1e-4);
        game.tick(20);
        // After 20 ticks one stack has decayed.
        assertEquals(5F * 1.1F, damageOfAHit(), 1e-4);
        game.tick(40);
        assertFalse(game.player.getPersistentData().contains("selrinor_momentum_stacks"));
        assertEquals(5F, damageOfAHit(), 1e-4);
    }

    private float damageOfAHit() {
        // Each hit uses a fresh mob, so the loss is measured from a full 20.
        LivingEntity target = game.mob(0, 0, 20);
        game.player.attack(target);
        return 20F - target.getHealth();
    }
}
