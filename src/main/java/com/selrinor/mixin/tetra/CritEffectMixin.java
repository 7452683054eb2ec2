/*
 * Exposes the outcome of Tetra's critical-strike roll to other code. The redirect makes the roll
 * itself, records in a thread-local whether it fell under the chance, and returns the roll
 * unchanged. The tail hook runs after it in the same call, reads and clears that record, and posts
 * a TetraCriticalStrikeEvent. On a critical strike it then scales the vanilla damage modifier by
 * the event's multiplier.
 */
package com.selrinor.mixin.tetra;

import com.selrinor.event.TetraCriticalStrikeEvent;

import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.CriticalHitEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import se.mickelus.tetra.effect.CritEffect;
import se.mickelus.tetra.effect.EffectHelper;
import se.mickelus.tetra.effect.ItemEffect;

@Mixin(value = CritEffect.class, remap = false)
public class CritEffectMixin {
    /**
     * Holds the last roll's outcome for each thread. Null means no roll was recorded, and the tail
     * hook treats that as no critical strike.
     */
    @Unique
    private static final ThreadLocal<Boolean> legendaryMonstersTetraMaterial$criticalResult = new ThreadLocal<>();

    @Redirect(
            method = "critEntity",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/util/RandomSource;m_188501_()F"),
            remap = false)
    private static float legendaryMonstersTetraMaterial$recordCriticalResult(
            RandomSource random,
            CriticalHitEvent vanillaEvent,
            ItemStack itemStack, int criticalChance) {
        float value = random.m_188501_();
        // Chance is a percentage: with criticalChance 25 the threshold is 0.25, so a roll of 0.1
        // records true and a roll of 0.3 records false.
        legendaryMonstersTetraMaterial$criticalResult.set(value < criticalChance * 0.01F);
        return value;
    }

    @Inject(
            method = "critEntity",
            at = @At("TAIL"),
            remap = false)
    private static void legendaryMonstersTetraMaterial$postTetraCriticalStrikeEvent(
            CriticalHitEvent vanillaEvent,
            ItemStack itemStack,
            int criticalChance,
            CallbackInfo ci) {
        boolean crit = Boolean.TRUE.equals(legendaryMonstersTetraMaterial$criticalResult.get());
        // Cleared so that a later call which skips the roll cannot pick up this result.
        legendaryMonstersTetraMaterial$criticalResult.remove();

        TetraCriticalStrikeEvent event = new TetraCriticalStrikeEvent(
                vanillaEvent.getEntity(),
                vanillaEvent.getTarget(),
                itemStack,
                criticalChance,
                EffectHelper.getEffectEfficiency(itemStack, ItemEffect.criticalStrike),
                crit);
        MinecraftForge.EVENT_BUS.post(event);
        if (crit) {
            // Only a critical strike changes damage. For example, a modifier of 1.5 with a
            // multiplier of 2 becomes 3.
            vanillaEvent.setDamageModifier(vanillaEvent.getDamageModifier() * event.getDamageMultiplier());
        }
    }
}
