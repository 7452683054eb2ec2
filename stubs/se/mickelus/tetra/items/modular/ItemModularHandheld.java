// Tetra replacement: a modular weapon: its attack damage is its modules', and a swing with truesweep sweeps.
package se.mickelus.tetra.items.modular;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import se.mickelus.tetra.effect.EffectHelper;
import se.mickelus.tetra.effect.ItemEffect;
import se.mickelus.tetra.effect.SweepingEffect;
import se.mickelus.tetra.module.ItemModule;

public class ItemModularHandheld extends Item implements IModularItem {
    private static final UUID ATTACK_DAMAGE_MODIFIER = UUID.fromString("cb3f55d3-645c-4f38-a497-9c13a33db5cf");

    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack itemStack) {
        if (slot != EquipmentSlot.MAINHAND) {
            return ImmutableMultimap.of();
        }
        // Only attack damage is set in this stub, while Tetra's handheld items also change attack
        // speed in the main hand.
        double damage = getAllModules(itemStack).stream().mapToDouble(ItemModule::getDamage).sum();
        return ImmutableMultimap.of(Attributes.ATTACK_DAMAGE, new AttributeModifier(ATTACK_DAMAGE_MODIFIER,
                "Weapon modifier", damage, AttributeModifier.Operation.ADDITION));
    }

    @Override
    public void onEntitySwing(ItemStack itemStack, LivingEntity entity) {
        if (EffectHelper.getEffectLevel(itemStack, ItemEffect.truesweep) > 0) {
            SweepingEffect.truesweep(itemStack, entity, true);
        }
    }

    @Override
    public void assemble(ItemStack itemStack, @Nullable Level level, float severity) {
        // The replacement's modules need no settling once they are in place.
    }
}
