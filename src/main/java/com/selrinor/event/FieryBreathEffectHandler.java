/*
 * Turns a right-click with a modular item carrying the fiery breath effect into a timed cone of
 * fire in front of the player. The server-side right-click handler writes a start tick, end tick,
 * next damage tick, damage percentage and cooldown end tick into the player's persistent data and
 * plays a sound. The server-side tick handler reads those keys each tick: while the window is open
 * it sends flame particles, and every few ticks it hurts and ignites valid targets inside a cone
 * whose reach grows with elapsed time. When the end tick passes, the breath keys are removed but
 * the cooldown key stays, so the next right-click still honours it.
 */
package com.selrinor.event;

import com.selrinor.effect.TetraMaterialEffects;

import net.miauczel.legendary_monsters.Particle.ModParticles;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import se.mickelus.tetra.effect.EffectHelper;
import se.mickelus.tetra.items.modular.IModularItem;

@Mod.EventBusSubscriber(modid = "selrinor")
public final class FieryBreathEffectHandler {
    /**
     * Both handlers share these persistent-data key names, so renaming one leaves values stored
     * under the old name unreachable.
     */
    private static final String FIERY_BREATH_START_TICK = "selrinor_fiery_breath_start_tick";
    private static final String FIERY_BREATH_END_TICK = "selrinor_fiery_breath_end_tick";
    private static final String FIERY_BREATH_NEXT_DAMAGE_TICK = "selrinor_fiery_breath_next_damage_tick";
    private static final String FIERY_BREATH_DAMAGE = "selrinor_fiery_breath_damage";
    private static final String FIERY_BREATH_COOLDOWN_END_TICK = "selrinor_fiery_breath_cooldown_end_tick";
    /**
     * At 20 ticks per second this allows at most five damage passes per second.
     */
    private static final int DAMAGE_INTERVAL_TICKS = 4;
    /**
     * The cooldown counts from the end of the breath, so a 3-second breath started at tick 1000
     * blocks reuse until tick 1000 + 60 + 200 = 1260.
     */
    private static final int COOLDOWN_TICKS = 200;
    /**
     * Three seconds of burning, reset on every successful hit rather than added up.
     */
    private static final int FIRE_TICKS = 60;
    /**
     * Bounds both the entity search box and the growing reach computed in isValidTarget.
     */
    private static final double MAX_RANGE = 10;
    /**
     * Yaw and pitch are each checked against this value, so the cone spans 45 degrees horizontally
     * and 45 degrees vertically.
     */
    private static final float HALF_ARC = 22.5F;

    private FieryBreathEffectHandler() {
    }

    @SubscribeEvent
    public static void onRightClick(PlayerInteractEvent.RightClickItem event) {
        // Off-hand use never triggers the breath, and the client does not run it.
        if (event.getLevel().isClientSide || event.getHand() != InteractionHand.MAIN_HAND) {
            return;
        }

        ItemStack itemStack = event.getItemStack();
        if (!(itemStack.getItem() instanceof IModularItem)) {
            return;
        }

        // The effect level acts as the breath duration in seconds (multiplied by 20 below); zero
        // or less means the item lacks the effect.
        int duration = EffectHelper.getEffectLevel(itemStack, TetraMaterialEffects.FIERY_BREATH);
        if (duration <= 0) {
            return;
        }

        Player player = event.getEntity();
        CompoundTag persistentData = player.getPersistentData();
        long currentTick = event.getLevel().getGameTime();
        // A missing key reads as 0, so a player who has never breathed passes this check and the
        // next one.
        if (persistentData.getLong(FIERY_BREATH_COOLDOWN_END_TICK) > currentTick) {
            return;
        }
        // A breath that is still running is not restarted.
        if (persistentData.getLong(FIERY_BREATH_END_TICK) > currentTick) {
            return;
        }

        // At tick 1000 with duration 3, the end is 1060, the first damage pass comes at 1004 and
        // the cooldown ends at 1260. The 20L literal keeps the arithmetic in long.
        persistentData.putLong(FIERY_BREATH_START_TICK, currentTick);
        persistentData.putLong(FIERY_BREATH_END_TICK, currentTick + duration * 20L);
        persistentData.putLong(FIERY_BREATH_NEXT_DAMAGE_TICK, currentTick + DAMAGE_INTERVAL_TICKS);
        // The efficiency is captured now as a percentage of attack damage, so switching items
        // mid-breath does not change the damage.
        persistentData.putFloat(FIERY_BREATH_DAMAGE, EffectHelper.getEffectEfficiency(itemStack, TetraMaterialEffects.FIERY_BREATH));
        persistentData.putLong(FIERY_BREATH_COOLDOWN_END_TICK, currentTick + duration * 20L + COOLDOWN_TICKS);

        // With a null player argument the sound goes to every nearby listener, the breathing
        // player included.
        event.getLevel().playSound(
                null,
                player.getX(),
                player.getY(),
                player.getZ(),
                SoundEvents.BLAZE_SHOOT,
                SoundSource.PLAYERS,
                1F,
                1F
        );
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // One pass per server tick, at the END phase only.
        if (event.phase != TickEvent.Phase.END || event.player.level().isClientSide) {
            return;
        }

        Player player = event.player;
        CompoundTag persistentData = player.getPersistentData();
        long currentTick = player.level().getGameTime();
        long endTick = persistentData.getLong(FIERY_BREATH_END_TICK);
        // Zero means no breath has been stored, because a missing key reads as 0.
        if (endTick == 0L) {
            return;
        }
        // Only the breath keys are cleared here; the cooldown key is kept for onRightClick.
        if (endTick <= currentTick) {
            clearFieryBreathData(persistentData);
            return;
        }

        // The cast relies on the client-side check above, because server levels are ServerLevel
        // instances.
        sendFieryBreathParticles((ServerLevel) player.level(), player);

        // Particles appear every tick, but damage only once the scheduled tick is reached.
        if (currentTick < persistentData.getLong(FIERY_BREATH_NEXT_DAMAGE_TICK)) {
            return;
        }

        // Start 1000 and current 1004 give 4 elapsed ticks, which isValidTarget turns into a reach
        // of 1 + 4 / 2 = 3 blocks.
        int elapsedTicks = (int) (currentTick - persistentData.getLong(FIERY_BREATH_START_TICK));
        hurtTargets(player, persistentData.getFloat(FIERY_BREATH_DAMAGE), elapsedTicks);
        // The next pass is scheduled from the current tick, not from the previous scheduled one.
        persistentData.putLong(FIERY_BREATH_NEXT_DAMAGE_TICK, currentTick + DAMAGE_INTERVAL_TICKS);
    }

    /**
     * Sends six flame particles 0.9 blocks ahead at one block above the feet, with a 0.18 spread
     * per axis and speed 0.02. Only the horizontal parts of the look vector are used, so the puff
     * does not follow vertical aim.
     */
    private static void sendFieryBreathParticles(ServerLevel level, Player player) {
        Vec3 lookDirection = player.getLookAngle();
        level.sendParticles(
                ModParticles.FLAME_STATIC.get(),
                player.getX() + lookDirection.x * 0.9,
                player.getY() + 1,
                player.getZ() + lookDirection.z * 0.9,
                6,
                0.18,
                0.18,
                0.18,
                0.02
        );
    }

    private static void hurtTargets(Player player, float damagePercentage, int elapsedTicks) {
        // Attack damage 8 with a stored percentage of 25 gives 8 * 25 / 100 = 2.0 per pass.
        float damage = (float) (player.getAttributeValue(Attributes.ATTACK_DAMAGE) * damagePercentage / 100.0);
        if (damage <= 0) {
            return;
        }

        // The box is only a coarse filter that grows MAX_RANGE in every direction; isValidTarget
        // applies the exact reach and the cone.
        AABB area = player.getBoundingBox().inflate(MAX_RANGE);
        player.level().getEntitiesOfClass(LivingEntity.class, area).stream()
                .filter(target -> isValidTarget(player, target, elapsedTicks))
                .forEach(target -> hurtTarget(player, target, damage));
    }

    /**
     * Rejects the player, allies and the player's own tamed animals, then measures from one block
     * above the player's feet to the target's vertical middle.
     */
    private static boolean isValidTarget(Player player, LivingEntity target, int elapsedTicks) {
        if (target == player || player.isAlliedTo(target)) {
            return false;
        }
        if (target instanceof TamableAnimal tamableAnimal && tamableAnimal.getOwner() == player) {
            return false;
        }

        double offsetX = target.getX() - player.getX();
        double offsetZ = target.getZ() - player.getZ();
        double horizontalDistance = Math.sqrt(offsetX * offsetX + offsetZ * offsetZ);
        // The breath reaches further the longer it lasts, up to the maximum range
        double range = Math.min(MAX_RANGE, 1 + elapsedTicks / 2.0D);
        // Reach starts at 1 block and reaches the 10-block cap once 18 ticks have elapsed.
        double distance = Math.sqrt(horizontalDistance * horizontalDistance
                + Math.pow(target.getY() + target.getBbHeight() / 2 - (player.getY() + 1), 2));
        if (distance > range) {
            return false;
        }

        // Only targets inside a cone around the player's head direction are hit
        float targetYaw = (float) (Math.toDegrees(Math.atan2(offsetZ, offsetX)) - 90);
        // The pitch is positive when the target is above. Minecraft's x rotation is negative when
        // looking up, so adding the two gives about zero when the player aims at the target. The
        // yaw's minus 90 matches Minecraft's convention that yaw 0 faces +Z.
        float targetPitch = (float) Math.toDegrees(Math.atan2(target.getY() + target.getBbHeight() / 2 - (player.getY() + 1), horizontalDistance));
        // wrapDegrees brings each difference into -180..180, so angles on either side of the wrap
        // point compare correctly.
        return Math.abs(Mth.wrapDegrees(targetYaw - player.yHeadRot)) <= HALF_ARC
                && Math.abs(Mth.wrapDegrees(targetPitch + player.getXRot())) <= HALF_ARC;
    }

    /**
     * Hurts the target as a player attack and sets it burning only when the hit landed.
     */
    private static void hurtTarget(Player player, LivingEntity target, float damage) {
        // Temporarily clear the hurt cooldown so every breath tick can land
        int invulnerableTime = target.invulnerableTime;
        target.invulnerableTime = 0;
        boolean hurt = target.hurt(player.damageSources().playerAttack(player), damage);
        // Restoring the saved value overwrites whatever hurt set, so the breath adds no
        // invulnerability window of its own for later hits.
        target.invulnerableTime = invulnerableTime;
        // A hit that was refused or cancelled does not set the target on fire.
        if (hurt) {
            target.setRemainingFireTicks(FIRE_TICKS);
        }
    }

    /**
     * FIERY_BREATH_COOLDOWN_END_TICK is deliberately not removed.
     */
    private static void clearFieryBreathData(CompoundTag persistentData) {
        persistentData.remove(FIERY_BREATH_START_TICK);
        persistentData.remove(FIERY_BREATH_END_TICK);
        persistentData.remove(FIERY_BREATH_NEXT_DAMAGE_TICK);
        persistentData.remove(FIERY_BREATH_DAMAGE);
    }
}
