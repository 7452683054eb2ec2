/*
 * Reacts to sweeping events by striking extra targets around the attacker and showing an echo
 * particle and a sound. onTetraSweeping computes one damage value and picks a path: every third
 * sweep of an item with mountain cleave goes to triggerMountainCleave, and every other sweep goes
 * to triggerCloudCut. Both paths deal damage through hurtTarget with the sweeping damage source
 * and draw through sendCloudCutParticle. Two counters in the attacker's persistent data carry
 * state between events: one switches the particle variant, the other counts sweeps toward the
 * cleave.
 */
package com.selrinor.event;

import com.selrinor.damage.LegendaryMonstersTetraMaterialDamageSources;
import com.selrinor.effect.TetraMaterialEffects;
import com.selrinor.particle.SweepingEchoParticleData;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import se.mickelus.tetra.ServerScheduler;
import se.mickelus.tetra.effect.EffectHelper;

@Mod.EventBusSubscriber(modid = "selrinor")
public final class CloudCutEffectHandler {
    /**
     * Both counters live on the attacker, not the item, so switching weapons keeps the counts.
     */
    private static final String CLOUD_CUT_PARTICLE_COUNT = "cloud_cut_particle_count";
    private static final String MOUNTAIN_CLEAVE_COUNT = "mountain_cleave_count";
    private static final ResourceLocation CLOUD_CUT_SOUND = new ResourceLocation("legendary_monsters", "heavy_stab");
    private static final ResourceLocation MOUNTAIN_CLEAVE_SOUND = new ResourceLocation(
            "legendary_monsters",
            "the_warped_one_stun"
    );

    private CloudCutEffectHandler() {
    }

    @SubscribeEvent
    public static void onTetraSweeping(TetraSweepingEvent event) {
        LivingEntity attacker = event.getAttacker();
        // Nothing runs unless the attacker's level is a ServerLevel, so damage and particles are
        // issued only from the server.
        if (!(attacker.m_9236_() instanceof ServerLevel serverLevel)) {
            return;
        }

        int cloudCutLevel = EffectHelper.getEffectLevel(event.getItemStack(), TetraMaterialEffects.CLOUD_CUT);
        // A zero or negative cloud cut level disables both paths, mountain cleave included.
        if (cloudCutLevel <= 0) {
            return;
        }

        CompoundTag persistentData = attacker.getPersistentData();
        int particleCount = persistentData.m_128451_(CLOUD_CUT_PARTICLE_COUNT) + 1;
        // Multiplying by π/180 turns degrees into radians for the Mth calls later.
        float attackerYaw = attacker.m_146908_() * (float) Math.PI / 180.0F;
        // Damage is the Attributes.f_22281_ value × level/100 × sweeping level/8; for value 10,
        // level 50 and sweeping level 4: 10 × 0.5 = 5, then × 4/8 = 2.5.
        float damage = (float) (attacker.m_21133_(Attributes.f_22281_)
                * cloudCutLevel / 100.0D
                * event.getSweepingLevel() / 8.0D);

        if (EffectHelper.getEffectLevel(event.getItemStack(), TetraMaterialEffects.MOUNTAIN_CLEAVE) > 0) {
            // The cleave counter rises on every sweep with the effect, so sweeps 3, 6, 9 and so on
            // cleave; such a sweep returns early and skips the cloud cut.
            int mountainCleaveCount = persistentData.m_128451_(MOUNTAIN_CLEAVE_COUNT) + 1;
            persistentData.m_128405_(MOUNTAIN_CLEAVE_COUNT, mountainCleaveCount);
            if (mountainCleaveCount % 3 == 0) {
                triggerMountainCleave(serverLevel, attacker, attackerYaw, damage, particleCount);
                return;
            }
        }

        triggerCloudCut(serverLevel, attacker, attackerYaw, damage, particleCount);
    }

    /**
     * Hits every living entity in the box except the attacker. No facing check is made, so targets
     * behind the attacker are hit too. Only this path stores the incremented particle count, so a
     * cleave in between does not advance the particle variant.
     */
    private static void triggerCloudCut(
            ServerLevel level,
            LivingEntity attacker,
            float attackerYaw,
            float damage,
            int particleCount
    ) {
        AABB area = attacker.m_20191_().m_82377_(6D, 0.25D, 6D);
        level.m_45976_(LivingEntity.class, area)
                .stream()
                .filter(target -> target != attacker)
                .forEach(target -> hurtTarget(attacker, target, attackerYaw, damage));

        attacker.getPersistentData().m_128405_(CLOUD_CUT_PARTICLE_COUNT, particleCount);
        sendCloudCutParticle(level, attacker, attackerYaw, particleCount);

        SoundEvent cloudCutSound = ForgeRegistries.SOUND_EVENTS.getValue(CLOUD_CUT_SOUND);
        level.m_6263_(
                null,
                attacker.m_20185_(),
                attacker.m_20186_(),
                attacker.m_20189_(),
                cloudCutSound,
                SoundSource.PLAYERS,
                0.5F,
                1.0F
        );
    }

    /**
     * Searches a larger box, keeps only targets in the forward strip accepted by
     * isWithinMountainCleaveArea, and deals three times the cloud cut damage, 7.5 in the 2.5
     * example.
     */
    private static void triggerMountainCleave(
            ServerLevel level,
            LivingEntity attacker,
            float attackerYaw,
            float damage,
            int particleCount
    ) {
        AABB area = attacker.m_20191_().m_82377_(9D, 3D, 9D);
        level.m_45976_(LivingEntity.class, area)
                .stream()
                .filter(target -> target != attacker)
                .filter(target -> isWithinMountainCleaveArea(attacker, target, attackerYaw))
                .forEach(target -> hurtTarget(attacker, target, attackerYaw, damage * 3.0F));

        Vec3 lookDirection = attacker.m_20154_();
        double swingX = attacker.m_20185_() + lookDirection.f_82479_ * 0.9D;
        double swingY = attacker.m_20188_() + lookDirection.f_82480_ * 0.9D;
        double swingZ = attacker.m_20189_() + lookDirection.f_82481_ * 0.9D;
        // The extra echo is spawned after a delay of 3 on ServerScheduler; the swing position is
        // computed now, so the echo appears where the attacker stood at the moment of the sweep.
        ServerScheduler.schedule(3, () -> level.m_8767_(
                new SweepingEchoParticleData(2.0F, -attackerYaw + 1.5F, 0.2F, 16),
                swingX,
                swingY,
                swingZ,
                1,
                0.0D,
                0.0D,
                0.0D,
                1.0D
        ));

        SoundEvent mountainCleaveSound = ForgeRegistries.SOUND_EVENTS.getValue(MOUNTAIN_CLEAVE_SOUND);
        level.m_6263_(
                null,
                attacker.m_20185_(),
                attacker.m_20186_(),
                attacker.m_20189_(),
                mountainCleaveSound,
                SoundSource.PLAYERS,
                0.5F,
                1.0F
        );

        sendCloudCutParticle(level, attacker, attackerYaw, particleCount);
    }

    /**
     * Projects the horizontal offset onto a forward axis (-m_14031_, m_14089_) and a side axis
     * (m_14089_, m_14031_) of the yaw. A target counts when it is 0 to 9 ahead and at most 1.5 to
     * either side, a strip 9 long and 3 wide; height is limited only by the search box.
     */
    private static boolean isWithinMountainCleaveArea(LivingEntity attacker, LivingEntity target, float attackerYaw) {
        double offsetX = target.m_20185_() - attacker.m_20185_();
        double offsetZ = target.m_20189_() - attacker.m_20189_();
        double forwardDistance = offsetX * -Mth.m_14031_(attackerYaw) + offsetZ * Mth.m_14089_(attackerYaw);
        double sideDistance = offsetX * Mth.m_14089_(attackerYaw) + offsetZ * Mth.m_14031_(attackerYaw);
        return forwardDistance >= 0.0D && forwardDistance <= 9.0D && Math.abs(sideDistance) <= 1.5D;
    }

    private static void hurtTarget(LivingEntity attacker, LivingEntity target, float attackerYaw, float damage) {
        target.m_147240_(0.5D, Mth.m_14031_(attackerYaw), -Mth.m_14089_(attackerYaw));

        // f_19802_ is zeroed only around the m_6469_ call and then restored, so that call sees
        // zero while the target keeps its earlier value afterwards.
        int invulnerableTime = target.f_19802_;
        target.f_19802_ = 0;
        target.m_6469_(LegendaryMonstersTetraMaterialDamageSources.sweeping(attacker), damage);
        target.f_19802_ = invulnerableTime;
    }

    private static void sendCloudCutParticle(ServerLevel level, LivingEntity attacker, float attackerYaw, int particleCount) {
        float particleYaw = -attackerYaw;
        Vec3 lookDirection = attacker.m_20154_();
        double swingX = attacker.m_20185_() + lookDirection.f_82479_ * 0.9D;
        // The swing point lies 0.9 along the look vector from the attacker, with its height taken
        // from m_20188_ and lowered by 0.5.
        double swingY = attacker.m_20188_() + lookDirection.f_82480_ * 0.9D - 0.5D;
        double swingZ = attacker.m_20189_() + lookDirection.f_82481_ * 0.9D;
        // Odd counts (1, 3, 5) give the variant turned by +2.8 and placed 0.3 lower; even counts
        // give the one turned by -2.0, so consecutive cloud cuts switch between the two.
        boolean firstSwing = particleCount % 2 == 1;
        if (firstSwing) {
            SweepingEchoParticleData particleData = new SweepingEchoParticleData(
                    2.0F, particleYaw + 2.8F, 1.8F, 8
            );
            level.m_8767_(particleData, swingX, swingY - 0.3D, swingZ, 1, 0.0D, 0.0D, 0.0D, 1.0D);
        } else {
            SweepingEchoParticleData particleData = new SweepingEchoParticleData(
                    2.0F, particleYaw - 2.0F, 1.8F, 8
            );
            level.m_8767_(particleData, swingX, swingY, swingZ, 1, 0.0D, 0.0D, 0.0D, 1.0D);
        }
    }
}
