/*
 * Gives modular items with critical conversion a main-hand attack bonus derived from the item's
 * critical strike chance and multiplier. The bonus is attached through the attribute event as an
 * ADDITION modifier on Attributes.f_22281_.
 */
package com.selrinor.event;

import com.selrinor.effect.TetraMaterialEffects;

import java.util.UUID;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import se.mickelus.tetra.effect.EffectHelper;
import se.mickelus.tetra.effect.ItemEffect;

@Mod.EventBusSubscriber(modid = "selrinor")
public final class CriticalConversionEffectHandler {
    /**
     * The constant UUID gives the modifier the same identity each time the event fires.
     */
    private static final UUID CRITICAL_CONVERSION_MODIFIER_ID = UUID.fromString(
            "d8be1a92-c1e4-4fd3-bba8-20c74521cc49"
    );

    private CriticalConversionEffectHandler() {
    }

    @SubscribeEvent
    public static void onModularItemAttribute(ModularItemAttributeEvent event) {
        if (event.getSlot() != EquipmentSlot.MAINHAND) {
            return;
        }

        int conversionPercent = EffectHelper.getEffectLevel(
                event.getItemStack(),
                TetraMaterialEffects.CRITICAL_CONVERSION
        );
        if (conversionPercent <= 0) {
            return;
        }

        int criticalChancePercent = EffectHelper.getEffectLevel(event.getItemStack(), ItemEffect.criticalStrike);
        float criticalDamageMultiplier = EffectHelper.getEffectEfficiency(event.getItemStack(), ItemEffect.criticalStrike);
        // Bonus = chance/100 × multiplier × conversion/100; for a 20 % chance, a 1.5 multiplier
        // and 50 % conversion: 0.2 × 1.5 × 0.5 = 0.15 added. A zero or negative product adds
        // nothing.
        double attackDamageBonus = criticalChancePercent / 100.0D
                * criticalDamageMultiplier
                * conversionPercent / 100.0D;
        if (attackDamageBonus <= 0.0D) {
            return;
        }

        event.addAttributeModifier(
                Attributes.f_22281_,
                new AttributeModifier(
                        CRITICAL_CONVERSION_MODIFIER_ID,
                        "critical_conversion",
                        attackDamageBonus,
                        AttributeModifier.Operation.ADDITION
                )
        );
    }
}
