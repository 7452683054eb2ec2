/*
 * A Forge event that carries an equipment slot, an item stack and a caller-supplied multimap
 * builder, so listeners can add attribute modifiers for that slot and stack.
 */
package com.selrinor.event;

import com.google.common.collect.ImmutableMultimap;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Event;

public class ModularItemAttributeEvent extends Event {
    /**
     * This is the caller's own builder, not a copy, so every put lands in whatever the caller
     * later builds from it.
     */
    private final ImmutableMultimap.Builder<Attribute, AttributeModifier> attributeBuilder;
    private final EquipmentSlot slot;
    private final ItemStack itemStack;

    public ModularItemAttributeEvent(EquipmentSlot slot, ItemStack itemStack,
            ImmutableMultimap.Builder<Attribute, AttributeModifier> builder) {
        this.slot = slot;
        this.itemStack = itemStack;
        this.attributeBuilder = builder;
    }

    /**
     * Each call adds one entry, so several modifiers for the same attribute accumulate.
     */
    public void addAttributeModifier(Attribute attribute, AttributeModifier modifier) {
        this.attributeBuilder.put(attribute, modifier);
    }

    public EquipmentSlot getSlot() {
        return this.slot;
    }

    public ItemStack getItemStack() {
        return this.itemStack;
    }
}
