/*
 * Adds wind and levitation effects to hits whose source entity is a player holding a modular item.
 * onLivingHurt first scales damage by the levitation effect, then picks at most one of wind eye,
 * wind force or condensing wind and calls triggerWindStrike. That call shows particles, lifts the
 * target and starts a chain of scheduled follow-up hits through scheduleWindStrike. Cooldowns are
 * kept as last-tick integers in the player's persistent data and the wind eye flag in the
 * target's, so the handler holds no state of its own.
 */
package com.selrinor.event;

import com.selrinor.damage.LegendaryMonstersTetraMaterialDamageSources;
import com.selrinor.effect.TetraMaterialEffects;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import se.mickelus.tetra.ServerScheduler;
import se.mickelus.tetra.effect.EffectHelper;
import se.mickelus.tetra.items.modular.IModularItem;

@Mod.EventBusSubscriber(modid = "selrinor")
public final class WindEffectHandler {
    /**
     * The two tick keys are written on the player's persistent data, the wind eye flag on the
     * target's.
     */
    private static final String WIND_FORCE_LAST_TICK = "selrinor_wind_force_last_tick";
    private static final String CONDENSING_WIND_LAST_TICK = "selrinor_condensing_wind_last_tick";
    private static final String WIND_EYE_TRIGGERED = "selrinor_wind_eye_triggered";
    private static final int WIND_FORCE_COOLDOWN_TICKS = 200;
    private static final int CONDENSING_WIND_COOLDOWN_TICKS = 40;
    /**
     * Caps the follow-up chain: strikeCount starts at 0 and the chain stops once it reaches 21, so
     * one trigger deals at most 21 scheduled hits.
     */
    private static final int MAX_WIND_STRIKES = 21;

    private WindEffectHandler() {
    }

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        Entity sourceEntity = event.getSource().m_7639_();
        if (!(sourceEntity instanceof Player player)) {
            return;
        }
        if (player.m_9236_().m_5776_()) {
            return;
        }
        ItemStack itemStack = player.m_21205_();
        if (!(itemStack.m_41720_() instanceof IModularItem)) {
            return;
        }
        int windForceLevel = EffectHelper.getEffectLevel(itemStack, TetraMaterialEffects.WIND_FORCE);
        int levitationLevel = EffectHelper.getEffectLevel(itemStack, TetraMaterialEffects.LEVITATION);
        // Example: level 20 and efficiency 30 give 1.2, or 1.5 when the entity's m_20096_ check is
        // false, turning 10 damage into 15. This runs before the wind-source check, so wind-typed
        // hits are scaled too.
        if (levitationLevel > 0) {
            float aerialDamageBonus = EffectHelper.getEffectEfficiency(itemStack, TetraMaterialEffects.LEVITATION);
            float damageMultiplier = 1.0f + levitationLevel / 100.0f;
            if (!event.getEntity().m_20096_()) {
                damageMultiplier += aerialDamageBonus / 100.0f;
            }
            event.setAmount(event.getAmount() * damageMultiplier);
        }
        // Wind-typed damage stops here, so hits with that source never start another strike chain.
        if (event.getSource().m_276093_(LegendaryMonstersTetraMaterialDamageSources.WIND)) {
            return;
        }
        if (windForceLevel <= 0) {
            return;
        }
        LivingEntity target = event.getEntity();
        CompoundTag targetData = target.getPersistentData();
        // Wind eye fires once per target, since the flag is set and never cleared here. The early
        // return skips both cooldowns and leaves the wind force tick unchanged.
        if (!targetData.m_128471_(WIND_EYE_TRIGGERED) && EffectHelper.getEffectLevel(itemStack, TetraMaterialEffects.WIND_EYE) > 0) {
            targetData.m_128379_(WIND_EYE_TRIGGERED, true);
            triggerWindStrike(target, player, 1.0, 1.0);
            return;
        }
        CompoundTag playerData = player.getPersistentData();
        int currentTick = player.f_19797_;
        // Math.abs keeps the elapsed count positive if the stored tick is ever ahead of the player's
        // tick counter; returning wind moves it back, which lengthens the elapsed count.
        int windForceElapsedTicks = Math.abs(currentTick - playerData.m_128451_(WIND_FORCE_LAST_TICK));
        // The comparison is strictly greater, so with a stored tick of 1000 the next full strike
        // needs tick 1201.
        if (windForceElapsedTicks > WIND_FORCE_COOLDOWN_TICKS) {
            triggerWindStrike(target, player, 1.0, 1.0);
            playerData.m_128405_(WIND_FORCE_LAST_TICK, currentTick);
            return;
        }
        int condensingWindPercent = EffectHelper.getEffectLevel(itemStack, TetraMaterialEffects.CONDENSING_WIND);
        int condensingWindElapsedTicks = Math.abs(currentTick - playerData.m_128451_(CONDENSING_WIND_LAST_TICK));
        // Only reached while wind force is on cooldown, so one hit starts at most one chain.
        // Example: 30 percent gives a damage multiplier of 0.3 and a lift of 0.2 of full.
        if (condensingWindPercent > 0 && condensingWindElapsedTicks > CONDENSING_WIND_COOLDOWN_TICKS) {
            triggerWindStrike(target, player, condensingWindPercent / 100.0, 0.2);
            playerData.m_128405_(CONDENSING_WIND_LAST_TICK, currentTick);
        }
    }

    private static void triggerWindStrike(LivingEntity target, Player player, double damageMultiplier, double liftMultiplier) {
        ServerLevel level = (ServerLevel)player.m_9236_();
        sendWindColumnParticles(level, target);
        // The first lift is 4.0 upward scaled by liftMultiplier, which gives 0.8 for condensing
        // wind. The chain then starts with checkCount 1 and no strikes.
        target.m_6478_(MoverType.SELF, new Vec3(0.0, 4.0 * liftMultiplier, 0.0));
        scheduleWindStrike(target, player, damageMultiplier, liftMultiplier, 1, 0);
    }

    // Repeats the strike while the target stays airborne, with delays growing as sqrt of the check count
    private static void scheduleWindStrike(LivingEntity target, Player player, double damageMultiplier, double liftMultiplier, int checkCount, int strikeCount) {
        // The delay is the floor of the square root: checks 1 to 3 wait 1 tick, 4 to 8 wait 2 and
        // 9 to 15 wait 3.
        ServerScheduler.schedule((int)Math.sqrt(checkCount), () -> {
            if (!target.m_6084_()) {
                return;
            }
            if (target.m_20096_() || strikeCount >= MAX_WIND_STRIKES) {
                return;
            }
            // The held item is read again on each step, so switching items changes the damage, and
            // a wind force level of 0 makes it 0.
            ItemStack itemStack = player.m_21205_();
            int windForceLevel = EffectHelper.getEffectLevel(itemStack, TetraMaterialEffects.WIND_FORCE);
            // Example: multiplier 1.0, attribute value 8 and wind force 50 give 4.0, while
            // condensing wind at 30 percent gives 1.2.
            float damage = (float)(damageMultiplier * player.m_21133_(Attributes.f_22281_) * windForceLevel / 100.0);
            // The target's f_19802_ value is zeroed only for this hit and then put back, so other
            // code sees the same value as before the strike.
            int invulnerableTime = target.f_19802_;
            target.f_19802_ = 0;
            target.m_6469_(LegendaryMonstersTetraMaterialDamageSources.wind(player), damage);
            target.f_19802_ = invulnerableTime;
            sendWindSlashParticles((ServerLevel)player.m_9236_(), target);
            int returningWindLevel = EffectHelper.getEffectLevel(itemStack, TetraMaterialEffects.RETURNING_WIND);
            if (returningWindLevel > 0) {
                CompoundTag playerData = player.getPersistentData();
                // Each strike moves the stored tick back by the returning wind level, so the next
                // full strike comes that many ticks sooner.
                playerData.m_128405_(WIND_FORCE_LAST_TICK, playerData.m_128451_(WIND_FORCE_LAST_TICK) - returningWindLevel);
            }
            int condensingWindLevel = EffectHelper.getEffectLevel(itemStack, TetraMaterialEffects.CONDENSING_WIND);
            int levitationLevel = EffectHelper.getEffectLevel(itemStack, TetraMaterialEffects.LEVITATION);
            // The integer product is divided by 100.0: condensing wind 30 and levitation 20 give
            // 0.5 + 6.0 = 6.5, or 1.3 at lift 0.2.
            double liftHeight = (0.5 + condensingWindLevel * levitationLevel / 100.0) * liftMultiplier;
            target.m_6478_(MoverType.SELF, new Vec3(0.0, liftHeight, 0.0));
            // Passes the same multipliers on, so a chain stays a full or a condensing one
            // throughout.
            scheduleWindStrike(target, player, damageMultiplier, liftMultiplier, checkCount + 1, strikeCount + 1);
        });
    }

    private static void sendWindColumnParticles(ServerLevel level, LivingEntity target) {
        // Places a ring of 8 particles at radius 1.5, spaced a full turn divided by 8 apart.
        for (int index = 0; index < 8; ++index) {
            double angle = index * 6.2831855f / 8.0;
            level.m_8767_(ParticleTypes.f_123796_, target.m_20185_() + Math.cos(angle) * 1.5, target.m_20186_() + 0.1, target.m_20189_() + Math.sin(angle) * 1.5, 3, 0.1, 0.1, 0.1, 0.05);
        }
        // Scatters 30 particles within half a unit sideways and up to 4 units above the target's
        // m_20186_ value.
        for (int index = 0; index < 30; ++index) {
            double offsetX = target.m_217043_().m_188500_() - 0.5;
            double offsetY = target.m_217043_().m_188500_() * 4.0;
            double offsetZ = target.m_217043_().m_188500_() - 0.5;
            level.m_8767_(ParticleTypes.f_123790_, target.m_20185_() + offsetX, target.m_20186_() + offsetY, target.m_20189_() + offsetZ, 2, 0.1, 0.5, 0.1, 0.08);
        }
        // Seven pulses run 6 ticks apart, from tick 0 to 36. Each places 6 particles 0.6 units
        // apart in height, rotating half a turn per pulse, with a radius between 0.5 and 1.1.
        for (int pulse = 0; pulse < 7; ++pulse) {
            int pulseIndex = pulse;
            ServerScheduler.schedule(pulseIndex * 6, () -> {
                if (!target.m_6084_()) {
                    return;
                }
                for (int index = 0; index < 6; ++index) {
                    double angle = (pulseIndex * 0.5 + index / 6.0) * 6.2831854820251465;
                    double radius = 0.8 + Math.sin(pulseIndex * 0.5) * 0.3;
                    level.m_8767_(ParticleTypes.f_123759_, target.m_20185_() + Math.cos(angle) * radius, target.m_20186_() + index * 0.6, target.m_20189_() + Math.sin(angle) * radius, 1, 0.05, 0.3, 0.05, 0.04);
                }
            });
        }
    }

    private static void sendWindSlashParticles(ServerLevel level, LivingEntity target) {
        // The slash passes through the target from one side to the opposite one, at a random angle
        // below 2.094 radians and a distance of 4 to 6, and runs down or up at random.
        double angle = target.m_217043_().m_188500_() * 2.094;
        double distance = 4.0 + target.m_217043_().m_188500_() * 2.0;
        double height = 2.0 + target.m_217043_().m_188500_() * 2.0;
        boolean descending = target.m_217043_().m_188499_();
        double startY = target.m_20186_() + (descending ? height : -0.5);
        double endY = target.m_20186_() + (descending ? -0.5 : height);
        double startX = target.m_20185_() + Math.cos(angle) * distance;
        double startZ = target.m_20189_() + Math.sin(angle) * distance;
        double endX = target.m_20185_() - Math.cos(angle) * distance;
        double endZ = target.m_20189_() - Math.sin(angle) * distance;
        // Example: distance 5 and height 3 span 10 across and 3.5 vertically, about 10.44 long.
        // That gives 12 steps and 13 particles, since the loop includes both ends, and the step
        // count is capped at 18.
        int steps = Math.min((int)Math.floor(Math.sqrt(Math.pow(endX - startX, 2.0) + Math.pow(endY - startY, 2.0) + Math.pow(endZ - startZ, 2.0)) * 1.2), 18);
        if (steps < 5) {
            steps = 16;
        }
        for (int index = 0; index <= steps; ++index) {
            double progress = (double)index / steps;
            level.m_8767_(ParticleTypes.f_123796_, startX + (endX - startX) * progress, startY + (endY - startY) * progress, startZ + (endZ - startZ) * progress, 4, 0.1, 0.05, 0.1, 0.0);
        }
    }
}
