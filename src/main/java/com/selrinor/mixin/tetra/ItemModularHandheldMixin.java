/*
 * Hooks the return of Tetra's getAttributeModifiers for handheld modular items so that other code
 * can add modifiers. Tetra's result is copied into a builder, a ModularItemAttributeEvent carrying
 * that builder is posted on the Forge bus, and the built multimap replaces the return value.
 */
package com.selrinor.mixin.tetra;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import com.selrinor.event.ModularItemAttributeEvent;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import se.mickelus.tetra.items.modular.ItemModularHandheld;

@Mixin(value = ItemModularHandheld.class, remap = false)
public class ItemModularHandheldMixin {
    /**
     * Posts a ModularItemAttributeEvent whenever Tetra gives a handheld item's attribute modifiers, and returns
     * Tetra's modifiers together with those the listeners added.
     */
    @Inject(
            method = "getAttributeModifiers",
            at = @At("RETURN"),
            cancellable = true,
            remap = false)
    private void legendaryMonstersTetraMaterial$postModularItemAttributeEvent(
            EquipmentSlot slot,
            ItemStack itemStack,
            CallbackInfoReturnable<Multimap<Attribute, AttributeModifier>> cir) {
        // Listeners get the builder rather than Tetra's multimap, so they can only add entries,
        // and Tetra's own modifiers always stay in the result.
        ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
        builder.putAll(cir.getReturnValue());
        // Listeners have to add their modifiers during this post, because the builder is built
        // right after it.
        MinecraftForge.EVENT_BUS.post(new ModularItemAttributeEvent(slot, itemStack, builder));
        // Mixin allows setReturnValue only because the injection is marked cancellable.
        cir.setReturnValue(builder.build());
    }
}
