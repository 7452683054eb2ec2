package com.selrinor;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.ModLoader;

import se.mickelus.tetra.items.modular.ItemModularHandheld;
import se.mickelus.tetra.module.schematic.ModuleSchematic;

/**
 * A single-player game for the tests: the mod loaded once per test JVM, a server level, and a player at the origin
 * facing +z.
 */
final class Game {
    static {
        // Runs once per test JVM. A failed load becomes ExceptionInInitializerError, and every
        // later use of Game then fails as well.
        try {
            ModLoader.load(Dist.CLIENT);
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    final ServerLevel level = new ServerLevel();
    final Player player = new Player(level, "Player");

    Game() {
        // The player has to be in the level for its swings and attacks to find the mobs.
        level.addFreshEntity(player);
    }

    LivingEntity mob(double x, double y, double z) {
        LivingEntity mob = new LivingEntity(level, "Mob");
        mob.moveTo(x, y, z, 0, 0);
        level.addFreshEntity(mob);
        return mob;
    }

    /**
     * Puts a Tetra sword in the player's main hand, with each module in a slot of its own.
     */
    ItemStack hold(ModuleSchematic... modules) {
        ItemStack sword = new ItemStack(new ItemModularHandheld());
        for (int slot = 0; slot < modules.length; slot++) {
            modules[slot].applyUpgrade(sword, new ItemStack[0], false, "slot" + slot, player);
        }
        player.setItemInHand(InteractionHand.MAIN_HAND, sword);
        return sword;
    }

    void tick(int ticks) {
        for (int tick = 0; tick < ticks; tick++) {
            level.tick();
        }
    }

    /**
     * Nothing removes the listener. The list keeps growing with every later event of this type
     * posted in the JVM, so record before acting.
     */
    static <T extends Event> List<T> record(Class<T> type) {
        List<T> events = new ArrayList<>();
        MinecraftForge.EVENT_BUS.addListener(type, events::add);
        return events;
    }

    /**
     * A random source whose every roll gives this value.
     */
    static RandomSource rolling(float value) {
        // Only these four rolls are pinned. A value below 0.5 makes every boolean roll false.
        return new RandomSource() {
            @Override
            public float m_188501_() {
                return value;
            }

            @Override
            public int m_188503_(int bound) {
                // For example, 0.99 with bound 10 gives 9. A value of 1.0 would return the bound
                // itself.
                return (int) (value * bound);
            }

            @Override
            public double m_188500_() {
                return value;
            }

            @Override
            public boolean m_188499_() {
                return value >= 0.5F;
            }
        };
    }
}
