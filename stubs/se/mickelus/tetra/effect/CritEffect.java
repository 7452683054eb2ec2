// Tetra replacement: critical strike: a roll under the item's chance makes the attack critical, at the effect's efficiency.
package se.mickelus.tetra.effect;

import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.CriticalHitEvent;
import net.minecraftforge.eventbus.api.Event;

public final class CritEffect {
    private CritEffect() {
    }

    public static void critEntity(CriticalHitEvent event, ItemStack itemStack, int criticalChance) {
        RandomSource random = event.getEntity().m_217043_();
        if (random.m_188501_() < criticalChance * 0.01F) {
            event.setResult(Event.Result.ALLOW);
            event.setDamageModifier(Math.max(event.getDamageModifier(),
                    EffectHelper.getEffectEfficiency(itemStack, ItemEffect.criticalStrike)));
        }
    }
}
