/*
 * Strengthens direct hits by a player holding a modular item with the plague effect, in two steps.
 * During LivingHurtEvent, damage rises by the efficiency percentage for each harmful effect
 * already on the target. During the later LivingDamageEvent, if the target has fewer harmful
 * effects than the effect level, a random harmful effect that is neither present nor blacklisted
 * in the config is applied. Successful applications are rate-limited per attacker through a static
 * map of UUIDs to game ticks, and an attacker's entry is removed on logout.
 */
package com.selrinor.event;

import com.selrinor.config.PlagueEffectConfig;
import com.selrinor.effect.TetraMaterialEffects;
import com.mojang.logging.LogUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import org.slf4j.Logger;

import se.mickelus.tetra.effect.EffectHelper;
import se.mickelus.tetra.items.modular.IModularItem;

@Mod.EventBusSubscriber(modid = "selrinor")
public final class PlagueEffectHandler {
    /**
     * Five seconds at 20 ticks per second.
     */
    private static final int DEBUFF_DURATION_TICKS = 100;
    /**
     * At most one applied debuff per attacker every 10 game ticks.
     */
    private static final int DEBUFF_COOLDOWN_TICKS = 10;
    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Shared across all levels and keyed by player UUID. It is only touched after the client-side
     * checks, and onPlayerLoggedOut removes the entries.
     */
    private static final Map<UUID, Long> LAST_DEBUFF_TICKS = new HashMap<>();

    private PlagueEffectHandler() {
    }

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        // Only hits whose direct entity is the player count, so projectiles the player fires are
        // ignored.
        Player attacker = getDirectPlayerAttacker(event.getSource());
        if (attacker == null || attacker.level().isClientSide) {
            return;
        }

        // The bonus follows the attacker's current main-hand item, not anything carried by the
        // event.
        ItemStack itemStack = attacker.getMainHandItem();
        if (!(itemStack.getItem() instanceof IModularItem)) {
            return;
        }

        if (EffectHelper.getEffectLevel(itemStack, TetraMaterialEffects.PLAGUE) <= 0) {
            return;
        }

        float damagePerDebuff = EffectHelper.getEffectEfficiency(itemStack, TetraMaterialEffects.PLAGUE);
        int debuffCount = getHarmfulEffectCount(event.getEntity());
        // Two harmful effects with an efficiency of 15 give 1 + 2 * 15 / 100 = ×1.3. A debuff
        // applied by this same hit's damage event does not count, because that event comes after
        // the hurt event.
        if (damagePerDebuff <= 0 || debuffCount <= 0) {
            return;
        }

        event.setAmount(event.getAmount() * (1F + debuffCount * damagePerDebuff / 100F));
    }

    @SubscribeEvent
    public static void onLivingDamage(LivingDamageEvent event) {
        Player attacker = getDirectPlayerAttacker(event.getSource());
        // No debuff is applied when the final damage is zero or less.
        if (attacker == null || attacker.level().isClientSide || event.getAmount() <= 0) {
            return;
        }

        ItemStack itemStack = attacker.getMainHandItem();
        if (!(itemStack.getItem() instanceof IModularItem)) {
            return;
        }

        int maximumDebuffs = EffectHelper.getEffectLevel(itemStack, TetraMaterialEffects.PLAGUE);
        LivingEntity target = event.getEntity();
        // Level 3 against a target that already has 3 harmful effects of any origin adds nothing.
        if (maximumDebuffs <= 0 || getHarmfulEffectCount(target) >= maximumDebuffs) {
            return;
        }
        if (isDebuffOnCooldown(attacker)) {
            return;
        }
        // The cooldown stamp is only set when an effect was actually added, so a failed attempt
        // lets the next hit try again at once.
        if (applyRandomDebuff(attacker, target)) {
            LAST_DEBUFF_TICKS.put(attacker.getUUID(), attacker.level().getGameTime());
        }
    }

    @SubscribeEvent
    public static void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        LAST_DEBUFF_TICKS.remove(event.getEntity().getUUID());
    }

    /**
     * Returns null unless the source entity is a player and is also the direct entity.
     */
    private static Player getDirectPlayerAttacker(DamageSource damageSource) {
        Entity sourceEntity = damageSource.getEntity();
        Entity directEntity = damageSource.getDirectEntity();
        if (sourceEntity instanceof Player player && directEntity == player) {
            return player;
        }
        return null;
    }

    private static int getHarmfulEffectCount(LivingEntity target) {
        return (int) target.getActiveEffects().stream()
                .filter(effect -> effect.getEffect().getCategory() == MobEffectCategory.HARMFUL)
                .count();
    }

    private static boolean isDebuffOnCooldown(Player attacker) {
        Long lastDebuffTick = LAST_DEBUFF_TICKS.get(attacker.getUUID());
        // A stamp of 500 blocks debuffs through tick 509; from 510 they are allowed again. No
        // entry means no cooldown.
        return lastDebuffTick != null && attacker.level().getGameTime() - lastDebuffTick < DEBUFF_COOLDOWN_TICKS;
    }

    private static boolean applyRandomDebuff(Player attacker, LivingEntity target) {
        // IDs are compared as full "namespace:path" strings; copying them into a HashSet makes
        // each lookup cheap.
        Set<String> blacklistedEffectIds = new HashSet<>(PlagueEffectConfig.BLACKLISTED_EFFECT_IDS.get());
        // The candidate list is rebuilt from the registry on every attempt, so it reflects the
        // target's current effects.
        List<MobEffect> availableDebuffs = ForgeRegistries.MOB_EFFECTS.getValues().stream()
                .filter(candidate -> candidate.getCategory() == MobEffectCategory.HARMFUL)
                .filter(candidate -> !target.hasEffect(candidate))
                .filter(candidate -> {
                    ResourceLocation candidateId = ForgeRegistries.MOB_EFFECTS.getKey(candidate);
                    return candidateId != null && !blacklistedEffectIds.contains(candidateId.toString());
                })
                .toList();
        if (availableDebuffs.isEmpty()) {
            return false;
        }
        // The pick is uniform across candidates, using the target's random source.
        MobEffect effect = availableDebuffs.get(target.getRandom().nextInt(availableDebuffs.size()));
        // When the target refuses the effect, nothing is logged and no cooldown starts.
        if (!target.addEffect(new MobEffectInstance(effect, DEBUFF_DURATION_TICKS), attacker)) {
            return false;
        }

        ResourceLocation effectId = ForgeRegistries.MOB_EFFECTS.getKey(effect);
        LOGGER.info("Plague applied debuff {} to {}", effectId, target.getName().getString());
        return true;
    }

}
