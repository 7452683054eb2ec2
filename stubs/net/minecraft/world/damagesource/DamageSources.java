// Minecraft stand-in: makes the damage sources of vanilla's damage types.
package net.minecraft.world.damagesource;

import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    /**
     * Vanilla's key is minecraft:player_attack; player is only its message id.
     */
    private static final ResourceKey<DamageType> PLAYER_ATTACK =
            ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("minecraft", "player"));
    private final Registry<DamageType> damageTypes;

    public DamageSources(RegistryAccess registries) {
        this.damageTypes = registries.m_175515_(Registries.f_268580_);
    }

    public DamageSource playerAttack(Player player) {
        return new DamageSource(damageTypes.m_246971_(PLAYER_ATTACK), player);
    }
}
