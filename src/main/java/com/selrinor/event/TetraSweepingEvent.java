/*
 * Carries the details of a sweeping attack as an event: the item stack, the attacker, a possibly
 * null target, a sweeping level and the truesweep flag. All values are fixed in the constructor
 * and exposed only through getters, so handlers can read them but not replace them.
 */
package com.selrinor.event;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Event;

public class TetraSweepingEvent extends Event {
    private final ItemStack itemStack;
    /**
     * Target may be null, so handlers must check the result of getTarget before using it.
     */
    @Nullable
    private final LivingEntity target;
    private final LivingEntity attacker;
    private final int sweepingLevel;
    private final boolean truesweep;

    public TetraSweepingEvent(ItemStack itemStack, @Nullable LivingEntity target, LivingEntity attacker, int sweepingLevel, boolean truesweep) {
        this.itemStack = itemStack;
        this.target = target;
        this.attacker = attacker;
        this.sweepingLevel = sweepingLevel;
        this.truesweep = truesweep;
    }

    public ItemStack getItemStack() {
        return itemStack;
    }

    @Nullable
    public LivingEntity getTarget() {
        return target;
    }

    public LivingEntity getAttacker() {
        return attacker;
    }

    public int getSweepingLevel() {
        return sweepingLevel;
    }

    public boolean isTruesweep() {
        return truesweep;
    }
}
