/*
 * On a server-side critical strike, raises damage through the event's multiplier by a bonus that
 * shrinks as critical chance rises, with the item's gambler level as the largest possible bonus
 * percentage.
 */
package com.selrinor.event;

import com.selrinor.effect.TetraMaterialEffects;

import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import se.mickelus.tetra.effect.EffectHelper;

@Mod.EventBusSubscriber(modid = "selrinor")
public final class GamblerEffectHandler {

    private GamblerEffectHandler() {
    }

    @SubscribeEvent
    public static void onTetraCriticalStrike(TetraCriticalStrikeEvent event) {
        if (event.getAttacker().level().isClientSide || !event.isCritical()) {
            return;
        }

        int gamblerBonusPercent = EffectHelper.getEffectLevel(event.getItemStack(), TetraMaterialEffects.GAMBLER);
        if (gamblerBonusPercent <= 0) {
            return;
        }

        // The lower the critical chance, the larger the bonus on a critical hit
        float criticalChance = Math.max(0F, Math.min(1F, event.getCriticalChance() / 100F));
        // Level 50 with a chance of 20 gives 0.2, so (1 - 0.2) * 50 / 100 = 0.4 and a ×1.4
        // multiplier. A chance of 100 or more gives ×1.
        float damageBonus = (1F - criticalChance) * gamblerBonusPercent / 100F;
        event.multiplyDamage(1F + damageBonus);
    }
}
