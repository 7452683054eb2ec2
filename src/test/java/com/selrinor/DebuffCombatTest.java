/*
 * Tests the two effects that depend on how many effects the target carries: armor break, which
 * lowers armor, and catalyst, which raises one of the target's effects.
 */
package com.selrinor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.selrinor.effect.TetraMaterialEffects;

import java.util.List;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.CombatRules;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

import se.mickelus.tetra.module.schematic.ModuleSchematic;

class DebuffCombatTest {
    private final Game game = new Game();

    /**
     * Returns a mob 2 blocks ahead with armor 10 and the first n registered effects, each lasting
     * 300 ticks.
     */
    private LivingEntity armoredTargetWith(int harmfulEffects) {
        LivingEntity target = game.mob(0, 0, 2);
        target.setBaseValue(Attributes.ARMOR, 10);
        ForgeRegistries.MOB_EFFECTS.getValues().stream().limit(harmfulEffects)
                .forEach(effect -> target.addEffect(new MobEffectInstance(effect, 300), null));
        return target;
    }

    @Test
    void armorBreakLowersTheArmorByItsLevelPerHarmfulEffect() {
        // A fixed high roll keeps every chance-based part off, so the damage is predictable.
        game.player.random = Game.rolling(0.99F);
        game.hold(ModuleSchematic.module(9).with(TetraMaterialEffects.ARMOR_BREAK, 3, 0));
        LivingEntity target = armoredTargetWith(2);
        game.player.attack(target);
        // An attack damage of 1 + 9 = 10 meets armor 10, lowered by 3 for each of 2 effects to 4,
        // so the expected value uses armor 4.
        assertEquals(CombatRules.m_19272_(10F, 4F, 0F), 20F - target.getHealth(), 1e-3);

        // Armor-bypassing damage is left as it is.
        LivingEntity bypassed = armoredTargetWith(2);
        // The player is still the source, holding the armor break sword, so only the damage type's
        // armor bypass keeps the full 10.
        bypassed.hurt(new DamageSource(RegistryAccess.INSTANCE.m_175515_(Registries.f_268580_).m_246971_(
                ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("minecraft", "out_of_world"))), game.player), 10F);
        assertEquals(10F, 20F - bypassed.getHealth(), 1e-6);
    }

    @Test
    void catalystRaisesAHarmfulEffectBelowTheEffectCount() {
        game.hold(ModuleSchematic.module(9).with(TetraMaterialEffects.CATALYST, 100, 0));
        LivingEntity target = armoredTargetWith(3);
        game.player.attack(target);
        // With three effects on the target, exactly one changes to 1 and keeps its 300 duration.
        List<MobEffectInstance> raised = target.getActiveEffects().stream().filter(effect -> effect.m_19564_() == 1).toList();
        assertEquals(1, raised.size());
        assertEquals(300, raised.get(0).m_19557_());

        LivingEntity single = armoredTargetWith(1);
        game.player.attack(single);
        // With a single effect nothing is raised, because the value may not reach the count of
        // one.
        assertEquals(0, single.getActiveEffects().iterator().next().m_19564_());
    }
}
