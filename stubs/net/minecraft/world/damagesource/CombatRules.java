// Minecraft stand-in: how armor lowers damage.
package net.minecraft.world.damagesource;

public final class CombatRules {
    private CombatRules() {
    }

    public static float m_19272_(float damage, float armor, float toughness) {
        float effectiveArmor = Math.max(armor * 0.2F, Math.min(20.0F, armor - damage / (2.0F + toughness / 4.0F)));
        return damage * (1.0F - effectiveArmor / 25.0F);
    }
}
