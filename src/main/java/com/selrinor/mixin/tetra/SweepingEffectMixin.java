/*
 * After Tetra's truesweep finishes, announces it on the Forge event bus as a TetraSweepingEvent,
 * but only when the attacker's level passes the guard below.
 */
package com.selrinor.mixin.tetra;

import com.selrinor.event.TetraSweepingEvent;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import se.mickelus.tetra.effect.SweepingEffect;

@Mixin(value = SweepingEffect.class, remap = false)
public class SweepingEffectMixin {
    @Inject(
            method = "truesweep",
            at = @At("TAIL"),
            remap = false)
    private static void legendaryMonstersTetraMaterial$postTruesweepEvent(
            ItemStack itemStack,
            LivingEntity attacker,
            boolean spawnParticle,
            CallbackInfo ci) {
        if (!attacker.m_9236_().m_5776_()) {
            // A truesweep has no single target, so the target slot is null. The level comes from
            // the item's sweeping level, and the final flag is always true on this path.
            MinecraftForge.EVENT_BUS.post(new TetraSweepingEvent(
                    itemStack,
                    null,
                    attacker,
                    SweepingEffect.getSweepingLevel(itemStack),
                    true));
        }
    }
}
