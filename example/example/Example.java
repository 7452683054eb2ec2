/*
 * Loads the mod, sets up a level with a player and three mobs, and builds a Tetra sword from a
 * blade module and a hilt module, each carrying some of the mod's effects. The player sweeps, hits
 * the zombie and breathes fire, with ticks in between. A listener prints each damage event as it
 * happens. At the end the program prints each mob's state and a count of the sounds and particles
 * the level recorded.
 */
package example;

import com.selrinor.effect.TetraMaterialEffects;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.fml.ModLoader;

import se.mickelus.tetra.effect.ItemEffect;
import se.mickelus.tetra.items.modular.ItemModularHandheld;
import se.mickelus.tetra.module.schematic.ModuleSchematic;

/**
 * The host's part of a short single-player game: it loads the mod, arms a player with a Tetra sword that carries
 * some of the mod's effects among a few mobs, lets the player act, and prints what happened.
 */
public final class Example {
    private Example() {
    }

    public static void main(String[] args) throws Exception {
        // Loading comes first, so the mod's registrations and event subscribers exist before the
        // sword is built or any event is posted.
        ModLoader.load(Dist.CLIENT);
        ServerLevel level = new ServerLevel();
        Player player = new Player(level, "Player");
        level.addFreshEntity(player);
        // With the player facing +z, the zombie is 2 blocks straight ahead, the skeleton is off to
        // the side and the spider is 5 blocks behind.
        List<LivingEntity> mobs = List.of(mob(level, "Zombie", 0, 2), mob(level, "Skeleton", 3, 1), mob(level, "Spider", 0, -5));

        ItemStack sword = new ItemStack(new ItemModularHandheld());
        // Each with call gives an effect a level and then an efficiency, as the tests' worked
        // numbers show. With the base of 1, the 6 here makes the sword's attack damage 7.
        ModuleSchematic.module(6.0F)
                .with(ItemEffect.truesweep, 1, 0).with(ItemEffect.sweeping, 4, 0)
                .with(TetraMaterialEffects.CLOUD_CUT, 50, 0).with(TetraMaterialEffects.MOMENTUM, 1, 10)
                .with(TetraMaterialEffects.FIERY_BREATH, 1, 50)
                .applyUpgrade(sword, new ItemStack[0], false, "sword/blade", player);
        // The hilt goes in a slot of its own, so its effects add to the blade's and do not replace
        // them.
        ModuleSchematic.module(0.0F)
                .with(ItemEffect.criticalStrike, 25, 2.0F).with(TetraMaterialEffects.GAMBLER, 40, 0)
                .with(TetraMaterialEffects.WIND_FORCE, 50, 0).with(TetraMaterialEffects.PLAGUE, 2, 15)
                .applyUpgrade(sword, new ItemStack[0], false, "sword/hilt", player);
        player.setItemInHand(InteractionHand.MAIN_HAND, sword);
        // The tick is printed so that damage arriving after an action, such as burning or echoes,
        // shows when it lands.
        MinecraftForge.EVENT_BUS.addListener(LivingDamageEvent.class, event -> System.out.printf("  tick %d: %s takes %.2f damage%n",
                level.getGameTime(), event.getEntity().getName().getString(), event.getAmount()));

        System.out.println("The player sweeps:");
        player.swing(InteractionHand.MAIN_HAND);
        // These ticks let any effects that act after the swing run before the next action.
        for (int tick = 0; tick < 20; tick++) {
            level.tick();
        }
        System.out.println("The player hits the zombie:");
        player.attack(mobs.get(0));
        System.out.println("The player breathes fire, then 40 ticks pass:");
        // 40 ticks is longer than the 20 over which FieryBreathTest sees the breath do its damage.
        player.useItem(InteractionHand.MAIN_HAND);
        for (int tick = 0; tick < 40; tick++) {
            level.tick();
        }

        System.out.println("Afterwards:");
        for (LivingEntity mob : mobs) {
            System.out.printf("  %s: health %.2f, %d harmful effects, height %.2f%n", mob.getName().getString(), mob.getHealth(),
                    mob.getActiveEffects().size(), mob.getY());
        }
        // A TreeMap prints the tally in sorted order. Sounds are keyed by location and particles
        // by their text form, which includes their parameters.
        Map<String, Integer> sent = new TreeMap<>();
        for (ServerLevel.Sent each : level.sent) {
            // Only sounds and particles are expected here; any other recorded object fails the
            // cast.
            String what = each.what() instanceof SoundEvent sound ? "sound " + sound.location()
                    : "particle " + ((ParticleOptions) each.what()).m_5942_();
            sent.merge(what, each.count(), Integer::sum);
        }
        System.out.println("Sent in the level:");
        sent.forEach((what, count) -> System.out.printf("  %s x%d%n", what, count));
    }

    private static LivingEntity mob(ServerLevel level, String name, double x, double z) {
        LivingEntity mob = new LivingEntity(level, name);
        mob.moveTo(x, 0, z, 0, 0);
        level.addFreshEntity(mob);
        return mob;
    }
}
