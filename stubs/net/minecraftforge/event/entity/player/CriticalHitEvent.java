// Forge stand-in: decides whether a player's attack is critical, and by how much it multiplies the damage.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

/**
 * Holds no vanilla-critical flag, unlike Forge's event.
 */
public class CriticalHitEvent extends PlayerEvent {
    private final Entity target;
    private float damageModifier;

    public CriticalHitEvent(Player player, Entity target, float damageModifier) {
        super(player);
        this.target = target;
        this.damageModifier = damageModifier;
    }

    public Entity getTarget() {
        return target;
    }

    public float getDamageModifier() {
        return damageModifier;
    }

    public void setDamageModifier(float damageModifier) {
        this.damageModifier = damageModifier;
    }
}
