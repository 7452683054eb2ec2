/*
 * Checks that critical conversion turns part of a critical strike's bonus into flat main-hand
 * attack damage, and that the added damage goes away once the effect is gone.
 */
package com.selrinor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selrinor.effect.TetraMaterialEffects;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

import se.mickelus.tetra.effect.ItemEffect;
import se.mickelus.tetra.module.schematic.ModuleSchematic;

class CriticalConversionTest {
    private final Game game = new Game();

    @Test
    void criticalStrikeIsConvertedIntoMainHandAttackDamage() {
        ItemStack sword = game.hold(ModuleSchematic.module(4).with(ItemEffect.criticalStrike, 20, 2.0F)
                .with(TetraMaterialEffects.CRITICAL_CONVERSION, 50, 0));
        // 20% x 2.0 x 50% = 0.2 more than 1 + 4.
        assertEquals(5.2, game.player.getAttributeValue(Attributes.ATTACK_DAMAGE), 1e-6);
        // A roll of 0.99 never meets the 20% crit chance, so the damage dealt is exactly the
        // converted attribute value.
        game.player.random = Game.rolling(0.99F);
        LivingEntity target = game.mob(0, 0, 2);
        game.player.attack(target);
        assertEquals(5.2F, 20F - target.getHealth(), 1e-4);

        // The off hand gets no modifiers at all from the sword.
        assertTrue(sword.getItem().getAttributeModifiers(EquipmentSlot.OFFHAND, sword).isEmpty());
        // Holding a new sword without conversion drops the damage back to 1 + 4.
        game.hold(ModuleSchematic.module(4).with(ItemEffect.criticalStrike, 20, 2.0F));
        assertEquals(5.0, game.player.getAttributeValue(Attributes.ATTACK_DAMAGE), 1e-6);
    }
}
