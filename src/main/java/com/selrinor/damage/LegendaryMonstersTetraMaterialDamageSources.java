/*
 * Provides two custom damage types of the selrinor namespace, sweeping and wind, as registry keys,
 * plus factories that turn each key into a DamageSource. Each factory resolves its key through the
 * attacker's own level registry access, so the holder comes from the world the attacker is in, and
 * records the attacker as the causing entity.
 */
package com.selrinor.damage;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.LivingEntity;

public final class LegendaryMonstersTetraMaterialDamageSources {
    public static final ResourceKey<DamageType> SWEEPING = ResourceKey.m_135785_(
            Registries.f_268580_,
            new ResourceLocation("selrinor", "sweeping")
    );

    public static final ResourceKey<DamageType> WIND = ResourceKey.m_135785_(
            Registries.f_268580_,
            new ResourceLocation("selrinor", "wind")
    );

    private LegendaryMonstersTetraMaterialDamageSources() {
    }

    /**
     * The cloud cut handler uses this for every extra sweep hit; wind follows the same steps with
     * the WIND key.
     */
    public static DamageSource sweeping(LivingEntity attacker) {
        Registry<DamageType> damageTypes = attacker.m_9236_().m_9598_().m_175515_(Registries.f_268580_);
        Holder<DamageType> damageType = damageTypes.m_246971_(SWEEPING);
        return new DamageSource(damageType, attacker);
    }

    public static DamageSource wind(LivingEntity attacker) {
        Registry<DamageType> damageTypes = attacker.m_9236_().m_9598_().m_175515_(Registries.f_268580_);
        Holder<DamageType> damageType = damageTypes.m_246971_(WIND);
        return new DamageSource(damageType, attacker);
    }
}
