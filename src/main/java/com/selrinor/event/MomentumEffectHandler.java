/*
 * Builds momentum stacks from sweeping attacks with an item carrying the momentum effect, at most
 * once every 20 ticks and capped at the sweeping level. The stack count, a per-stack bonus
 * percentage and two tick stamps live in the player's persistent data. Every hurt event whose
 * source entity is that player is scaled by stacks times bonus, and each server player tick
 * removes one stack per 40 ticks elapsed since the last decay, deleting every key when none
 * remain. Timing uses the entity's own tickCount, not the level's game time.
 */
package com.selrinor.event;

import com.selrinor.effect.TetraMaterialEffects;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import se.mickelus.tetra.effect.EffectHelper;

@Mod.EventBusSubscriber(modid = "selrinor")
public final class MomentumEffectHandler {
    private static final String MOMENTUM_STACKS = "selrinor_momentum_stacks";
    private static final String MOMENTUM_DAMAGE_BONUS = "selrinor_momentum_damage_bonus";
    private static final String MOMENTUM_LAST_STACK_TICK = "selrinor_momentum_last_stack_tick";
    private static final String MOMENTUM_LAST_DECAY_TICK = "selrinor_momentum_last_decay_tick";

    private MomentumEffectHandler() {
    }

    @SubscribeEvent
    public static void onTetraSweeping(TetraSweepingEvent event) {
        LivingEntity attacker = event.getAttacker();
        if (!(attacker instanceof Player)) {
            return;
        }
        if (EffectHelper.getEffectLevel(event.getItemStack(), TetraMaterialEffects.MOMENTUM) <= 0) {
            return;
        }

        CompoundTag persistentData = attacker.getPersistentData();
        // tickCount is per entity; the absolute differences below keep comparisons sensible even
        // when a stored tick is larger than the current count.
        int currentTick = attacker.tickCount;
        // A stack is gained on the first sweep, or when more than 20 ticks have passed since the
        // last gain.
        if (!persistentData.contains(MOMENTUM_LAST_STACK_TICK) ||
                Math.abs(currentTick - persistentData.getInt(MOMENTUM_LAST_STACK_TICK)) > 20) {
            // With 2 stacks and sweeping level 3 this gives 3, and further sweeps stay at 3. A
            // sweeping level of 0 stores 0, which the other handlers treat as no stacks.
            int stacks = Math.min(persistentData.getInt(MOMENTUM_STACKS) + 1, event.getSweepingLevel());
            persistentData.putInt(MOMENTUM_STACKS, stacks);
            // The bonus is overwritten with the current item's efficiency, so every stack uses the
            // latest value.
            persistentData.putFloat(MOMENTUM_DAMAGE_BONUS,
                    EffectHelper.getEffectEfficiency(event.getItemStack(), TetraMaterialEffects.MOMENTUM));
            persistentData.putInt(MOMENTUM_LAST_STACK_TICK, currentTick);
            // The decay clock starts only when it is absent, so more stacking does not postpone
            // decay.
            if (!persistentData.contains(MOMENTUM_LAST_DECAY_TICK)) {
                persistentData.putInt(MOMENTUM_LAST_DECAY_TICK, currentTick);
            }
        }
    }

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        // Any damage whose source entity is the player counts, whatever the player is holding.
        Entity sourceEntity = event.getSource().getEntity();
        if (!(sourceEntity instanceof Player sourcePlayer) || sourcePlayer.level().isClientSide) {
            return;
        }

        CompoundTag persistentData = sourcePlayer.getPersistentData();
        int stacks = persistentData.getInt(MOMENTUM_STACKS);
        if (stacks <= 0) {
            return;
        }

        float damageBonus = persistentData.getFloat(MOMENTUM_DAMAGE_BONUS);
        // 3 stacks with a bonus of 10 give 1 + 3 * 10 / 100 = ×1.3.
        event.setAmount(event.getAmount() * (1F + (stacks * damageBonus / 100F)));
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || event.player.level().isClientSide) {
            return;
        }

        CompoundTag persistentData = event.player.getPersistentData();
        int stacks = persistentData.getInt(MOMENTUM_STACKS);
        if (stacks <= 0) {
            return;
        }

        // One stack is lost for every 40 ticks since the last decay
        int currentTick = event.player.tickCount;
        int lastDecayTick = persistentData.getInt(MOMENTUM_LAST_DECAY_TICK);
        int elapsedTicks = Math.abs(currentTick - lastDecayTick);
        if (elapsedTicks < 40) {
            return;
        }

        // With 5 stacks and 85 elapsed ticks, 85 / 40 = 2 stacks are lost, leaving 3. The last
        // decay tick then resets to now, which drops the 5 leftover ticks.
        int remainingStacks = Math.max(0, stacks - elapsedTicks / 40);
        if (remainingStacks == 0) {
            // Removing all keys means the next sweep restarts the decay clock from that sweep.
            persistentData.remove(MOMENTUM_STACKS);
            persistentData.remove(MOMENTUM_DAMAGE_BONUS);
            persistentData.remove(MOMENTUM_LAST_STACK_TICK);
            persistentData.remove(MOMENTUM_LAST_DECAY_TICK);
        } else {
            persistentData.putInt(MOMENTUM_STACKS, remainingStacks);
            persistentData.putInt(MOMENTUM_LAST_DECAY_TICK, currentTick);
        }
    }
}
