/*
 * A Forge event describing one strike: the attacker, the target, the item, an integer critical
 * chance in percent, a critical damage multiplier and whether the strike was critical. These
 * values are final; listeners can change the result only through multiplyDamage, which compounds
 * into a multiplier that starts at 1.
 */
package com.selrinor.event;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Event;

public class TetraCriticalStrikeEvent extends Event {
    private final Player attacker;
    private final Entity target;
    private final ItemStack itemStack;
    private final int criticalChance;
    private final float criticalDamageMultiplier;
    private final boolean critical;
    /**
     * Starting at 1 means a strike with no listeners keeps its damage unchanged.
     */
    private float damageMultiplier = 1F;

    public TetraCriticalStrikeEvent(Player attacker, Entity target, ItemStack itemStack, int criticalChance,
            float criticalDamageMultiplier, boolean critical) {
        this.attacker = attacker;
        this.target = target;
        this.itemStack = itemStack;
        this.criticalChance = criticalChance;
        this.criticalDamageMultiplier = criticalDamageMultiplier;
        this.critical = critical;
    }

    public Player getAttacker() {
        return attacker;
    }

    public Entity getTarget() {
        return target;
    }

    public ItemStack getItemStack() {
        return itemStack;
    }

    public int getCriticalChance() {
        return criticalChance;
    }

    public float getCriticalDamageMultiplier() {
        return criticalDamageMultiplier;
    }

    public boolean isCritical() {
        return critical;
    }

    /**
     * Multipliers compound, so calls of 1.4 and 1.5 give 2.1 in either order, and a call of 0
     * zeroes the result for good.
     */
    public void multiplyDamage(float multiplier) {
        damageMultiplier *= multiplier;
    }

    /**
     * Returns the product of every multiplyDamage call made so far.
     */
    public float getDamageMultiplier() {
        return damageMultiplier;
    }
}
