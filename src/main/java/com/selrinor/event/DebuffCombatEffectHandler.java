/*
 * Adjusts hits made directly by a player holding a modular item, based on how many harmful effects
 * the target has, and skips them when the attacker's level reports m_5776_. Armor break raises the
 * event amount so that the target's full armor lets through what a reduced armor would have.
 * Catalyst may then raise the m_19564_ of one harmful effect. Both count harmful effects before
 * any upgrade, and the listener runs at LOWEST priority so it sees the amount left by other
 * listeners.
 */
package com.selrinor.event;

import com.selrinor.effect.TetraMaterialEffects;

import java.util.List;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.CombatRules;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import se.mickelus.tetra.effect.EffectHelper;
import se.mickelus.tetra.items.modular.IModularItem;

@Mod.EventBusSubscriber(modid = "selrinor")
public final class DebuffCombatEffectHandler {
    private DebuffCombatEffectHandler() {
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onLivingHurt(LivingHurtEvent event) {
        Player attacker = getDirectPlayerAttacker(event.getSource());
        if (attacker == null || attacker.m_9236_().m_5776_() || event.getAmount() <= 0.0F) {
            return;
        }

        LivingEntity target = event.getEntity();
        ItemStack itemStack = attacker.m_21205_();
        if (!(itemStack.m_41720_() instanceof IModularItem)) {
            return;
        }

        applyArmorBreak(event, itemStack, target);
        applyCatalyst(itemStack, target);
    }

    private static void applyArmorBreak(LivingHurtEvent event, ItemStack itemStack, LivingEntity target) {
        int armorReductionPerDebuff = EffectHelper.getEffectLevel(itemStack, TetraMaterialEffects.ARMOR_BREAK);
        int debuffCount = getHarmfulEffectCount(target);
        if (armorReductionPerDebuff <= 0
                || debuffCount <= 0
                || event.getSource().m_269533_(DamageTypeTags.f_268490_)) {
            return;
        }

        float currentArmor = target.m_21230_();
        if (currentArmor <= 0.0F) {
            return;
        }

        // Armor drops by level × harmful effect count, never below 0. With armor 10, level 2 and 3
        // debuffs it becomes 4, and the damage against 4 armor becomes the target of the search.
        float reducedArmor = Math.max(0.0F, currentArmor - armorReductionPerDebuff * debuffCount);
        float armorToughness = (float) target.m_21133_(Attributes.f_22285_);
        float targetDamage = CombatRules.m_19272_(event.getAmount(), reducedArmor, armorToughness);
        // The search result replaces the amount, so applying the full armor of 10 to it later
        // yields roughly what 4 armor would allow.
        event.setAmount(getDamageBeforeArmorAbsorb(event.getAmount(), currentArmor, armorToughness, targetDamage));
    }

    private static void applyCatalyst(ItemStack itemStack, LivingEntity target) {
        int chancePercent = EffectHelper.getEffectLevel(itemStack, TetraMaterialEffects.CATALYST);
        // The roll m_188501_() × 100 must fall below chancePercent, so higher levels succeed more
        // often.
        if (chancePercent <= 0 || target.m_217043_().m_188501_() * 100.0F >= chancePercent) {
            return;
        }

        // An effect can be upgraded while m_19564_ + 1 stays below the harmful count. With 3
        // harmful effects, values 0 and 1 can rise but 2 cannot; a single harmful effect never
        // qualifies.
        int maximumLevel = getHarmfulEffectCount(target);
        List<MobEffectInstance> upgradeableEffects = target.m_21220_().stream()
                .filter(effect -> effect.m_19544_().m_19483_() == MobEffectCategory.HARMFUL)
                .filter(effect -> effect.m_19564_() + 1 < maximumLevel)
                .toList();
        if (upgradeableEffects.isEmpty()) {
            return;
        }

        MobEffectInstance effect = upgradeableEffects.get(target.m_217043_().m_188503_(upgradeableEffects.size()));
        // One qualifying effect is picked at random and added again as a new instance that copies
        // its other fields with m_19564_ one higher.
        target.m_7292_(new MobEffectInstance(
                effect.m_19544_(),
                effect.m_19557_(),
                effect.m_19564_() + 1,
                effect.m_19571_(),
                effect.m_19572_(),
                effect.m_19575_()
        ));
    }

    // Binary search for the pre-armor damage that, after the full armor, yields targetDamage.
    private static float getDamageBeforeArmorAbsorb(
            float originalDamage,
            float armor,
            float armorToughness,
            float targetDamage
    ) {
        // The search assumes m_19272_ grows with damage and looks between the original amount and
        // five times it; if even five times falls short, that upper value is returned.
        float lowerBound = originalDamage;
        float upperBound = originalDamage * 5.0F;
        // Sixteen halvings shrink the range by 2^16. For an original 8, the width of 32 ends near
        // 0.0005, and upperBound is the lowest tried amount that reaches the target.
        for (int index = 0; index < 16; index++) {
            float middle = (lowerBound + upperBound) * 0.5F;
            if (CombatRules.m_19272_(middle, armor, armorToughness) < targetDamage) {
                lowerBound = middle;
            } else {
                upperBound = middle;
            }
        }

        return upperBound;
    }

    private static Player getDirectPlayerAttacker(DamageSource damageSource) {
        Entity sourceEntity = damageSource.m_7639_();
        Entity directEntity = damageSource.m_7640_();
        // Only hits whose source entity and direct entity are the same player count, so damage
        // delivered through another entity is ignored.
        return sourceEntity instanceof Player player && directEntity == player ? player : null;
    }

    private static int getHarmfulEffectCount(LivingEntity target) {
        return (int) target.m_21220_().stream()
                .filter(effect -> effect.m_19544_().m_19483_() == MobEffectCategory.HARMFUL)
                .count();
    }
}
