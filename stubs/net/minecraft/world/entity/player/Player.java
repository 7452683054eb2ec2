// Minecraft and Forge stand-in: a player, and the actions through which a player's play reaches the mods.
package net.minecraft.world.entity.player;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.CriticalHitEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.Event;

public class Player extends LivingEntity {
    public Player(Level level, String name) {
        super(level, name);
        setBaseValue(Attributes.ATTACK_DAMAGE, 1.0D);
    }

    public void attack(Entity target) {
        float damage = (float) getAttributeValue(Attributes.ATTACK_DAMAGE);
        // Vanilla passes 1.5 and also applies it on DEFAULT for a vanilla crit; here it is 1.0 and
        // only ALLOW applies.
        CriticalHitEvent hit = new CriticalHitEvent(this, target, 1.0F);
        MinecraftForge.EVENT_BUS.post(hit);
        if (hit.getResult() == Event.Result.ALLOW) {
            damage *= hit.getDamageModifier();
        }
        if (target instanceof LivingEntity living) {
            living.hurt(damageSources().playerAttack(this), damage);
        }
    }

    public void swing(InteractionHand hand) {
        ItemStack stack = getItemInHand(hand);
        stack.getItem().onEntitySwing(stack, this);
    }

    public void useItem(InteractionHand hand) {
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(this, hand));
    }

    public void disconnect() {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(this));
    }
}
