// Tetra replacement: the mod's entry: critical strikes on a player's attack, and its scheduler on server ticks.
package se.mickelus.tetra;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.CriticalHitEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import se.mickelus.tetra.effect.CritEffect;
import se.mickelus.tetra.effect.EffectHelper;
import se.mickelus.tetra.effect.ItemEffect;

@Mod("tetra")
public class TetraMod {
    public TetraMod() {
        MinecraftForge.EVENT_BUS.register(TetraMod.class);
        MinecraftForge.EVENT_BUS.register(ServerScheduler.class);
    }

    @SubscribeEvent
    public static void onCriticalHit(CriticalHitEvent event) {
        ItemStack itemStack = event.getEntity().getMainHandItem();
        int criticalChance = EffectHelper.getEffectLevel(itemStack, ItemEffect.criticalStrike);
        if (criticalChance > 0) {
            CritEffect.critEntity(event, itemStack, criticalChance);
        }
    }
}
