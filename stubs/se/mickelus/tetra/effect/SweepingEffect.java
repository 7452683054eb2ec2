// Tetra replacement: sweeping: the level an item sweeps with, and the truesweep that hurts the mobs around the attacker.
package se.mickelus.tetra.effect;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public final class SweepingEffect {
    private SweepingEffect() {
    }

    public static int getSweepingLevel(ItemStack itemStack) {
        return EffectHelper.getEffectLevel(itemStack, ItemEffect.sweeping);
    }

    /**
     * Each sweeping level deals an eighth of the attacker's attack damage to every other mob within 3 blocks.
     */
    public static void truesweep(ItemStack itemStack, LivingEntity attacker, boolean spawnParticle) {
        float damage = (float) (attacker.m_21133_(Attributes.f_22281_) * getSweepingLevel(itemStack) / 8.0D);
        DamageSource source = attacker.damageSources().playerAttack((Player) attacker);
        for (LivingEntity target : attacker.m_9236_().m_45976_(LivingEntity.class, attacker.m_20191_().m_82377_(3.0D, 0.25D, 3.0D))) {
            if (target != attacker) {
                target.m_6469_(source, damage);
            }
        }
    }
}
