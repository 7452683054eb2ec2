// Minecraft and Forge stand-in: a living entity: health, attributes, armor, effects, held items and hurt.
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.CombatRules;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public class LivingEntity extends Entity {
    private final Map<Attribute, Double> baseValues = new HashMap<>();
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final ItemStack[] hands = {ItemStack.EMPTY, ItemStack.EMPTY};
    private float health = 20.0F;

    public LivingEntity(Level level, String name) {
        super(level, name);
    }

    @Override
    public void tick() {
        super.tick();
        effects.values().removeIf(effect -> !effect.tick());
    }

    public float getHealth() {
        return health;
    }

    public boolean m_6084_() {
        return health > 0;
    }

    public boolean hurt(DamageSource source, float amount) {
        // The cooldown has two names; a mod that zeroes one of them around a hit lets that hit through.
        if (level().isClientSide || !m_6084_() || Math.min(invulnerableTime, f_19802_) > 0) {
            return false;
        }
        LivingHurtEvent hurtEvent = new LivingHurtEvent(this, source, amount);
        MinecraftForge.EVENT_BUS.post(hurtEvent);
        float damage = hurtEvent.getAmount();
        // Only armor lowers damage here; vanilla also applies resistance, protection enchantments
        // and absorption.
        if (!source.m_269533_(DamageTypeTags.f_268490_)) {
            damage = CombatRules.m_19272_(damage, m_21230_(), (float) m_21133_(Attributes.f_22285_));
        }
        LivingDamageEvent damageEvent = new LivingDamageEvent(this, source, damage);
        MinecraftForge.EVENT_BUS.post(damageEvent);
        health = Math.max(0, health - damageEvent.getAmount());
        invulnerableTime = 20;
        f_19802_ = 20;
        return true;
    }

    public boolean m_6469_(DamageSource source, float amount) {
        return hurt(source, amount);
    }

    public void m_147240_(double strength, double x, double z) {
        double length = Math.sqrt(x * x + z * z);
        if (length > 0) {
            // Vertical motion is kept here; vanilla lifts a grounded target and scales the push by
            // knockback resistance.
            deltaMovement = new Vec3(deltaMovement.f_82479_ / 2 - x / length * strength, deltaMovement.f_82480_,
                    deltaMovement.f_82481_ / 2 - z / length * strength);
        }
    }

    public void setBaseValue(Attribute attribute, double value) {
        baseValues.put(attribute, value);
    }

    public double getAttributeValue(Attribute attribute) {
        double value = baseValues.getOrDefault(attribute, attribute.defaultValue());
        ItemStack held = getMainHandItem();
        for (AttributeModifier modifier : held.getItem().getAttributeModifiers(EquipmentSlot.MAINHAND, held).get(attribute)) {
            value += modifier.amount();
        }
        return value;
    }

    public double m_21133_(Attribute attribute) {
        return getAttributeValue(attribute);
    }

    public int m_21230_() {
        return (int) Math.floor(getAttributeValue(Attributes.ARMOR));
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return hands[hand.ordinal()];
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        hands[hand.ordinal()] = stack;
    }

    public ItemStack getMainHandItem() {
        return getItemInHand(InteractionHand.MAIN_HAND);
    }

    public ItemStack m_21205_() {
        return getMainHandItem();
    }

    public Collection<MobEffectInstance> getActiveEffects() {
        return effects.values();
    }

    public Collection<MobEffectInstance> m_21220_() {
        return getActiveEffects();
    }

    public boolean hasEffect(MobEffect effect) {
        return effects.containsKey(effect);
    }

    public boolean addEffect(MobEffectInstance effect, @Nullable Entity source) {
        // Any existing instance is replaced here; vanilla merges with it and posts Forge's effect
        // events.
        effects.put(effect.getEffect(), effect);
        return true;
    }

    public boolean m_7292_(MobEffectInstance effect) {
        return addEffect(effect, null);
    }
}
