/*
 * Loads the mod and checks its registrations: the particle type's id, the config file with the
 * plague key, which event bus each subscriber uses on client and server, and the 15 stat bars. It
 * then drives Tetra through a sweep, an attack, an attribute query and a craft, and counts each of
 * the mod's events.
 */
package com.selrinor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selrinor.client.ClientTetraIntegration;
import com.selrinor.effect.TetraMaterialEffects;
import com.selrinor.event.GamblerEffectHandler;
import com.selrinor.event.ModularItemAttributeEvent;
import com.selrinor.event.TetraCriticalStrikeEvent;
import com.selrinor.event.TetraSweepingEvent;
import com.selrinor.event.TetraWorkbenchCraftEvent;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.common.Mod;

import org.junit.jupiter.api.Test;

import se.mickelus.tetra.blocks.workbench.WorkbenchTile;
import se.mickelus.tetra.effect.ItemEffect;
import se.mickelus.tetra.items.modular.impl.holo.gui.craft.HoloStatsGui;
import se.mickelus.tetra.module.schematic.ModuleSchematic;

class LoadingTest {
    @Test
    void loadsTheModWithItsRegistrationsSubscribersConfigAndMixins() throws Exception {
        Game game = new Game();

        assertEquals("selrinor:sweeping_echo",
                BuiltInRegistries.f_257034_.m_7981_(Selrinor.SWEEPING_ECHO_PARTICLE.get()).toString());
        // Loading writes the common config file, and that file already holds the plague blacklist
        // key.
        assertTrue(Files.readString(Path.of("config", "selrinor-common.toml")).contains("plagueBlacklistedEffectIds"));

        Map<String, Mod.EventBusSubscriber.Bus> client = ModLoader.findSubscribers(Dist.CLIENT);
        Map<String, Mod.EventBusSubscriber.Bus> server = ModLoader.findSubscribers(Dist.DEDICATED_SERVER);
        assertEquals(Mod.EventBusSubscriber.Bus.MOD, client.get(ClientTetraIntegration.class.getName()));
        // The client integration subscribes on the mod bus and is absent from the dedicated
        // server's list.
        assertFalse(server.containsKey(ClientTetraIntegration.class.getName()));
        assertEquals(Mod.EventBusSubscriber.Bus.FORGE, server.get(GamblerEffectHandler.class.getName()));
        assertEquals(15, HoloStatsGui.BARS.size());

        // The recorders are added before any action so that every posted event is counted.
        List<TetraSweepingEvent> sweeps = Game.record(TetraSweepingEvent.class);
        List<TetraCriticalStrikeEvent> crits = Game.record(TetraCriticalStrikeEvent.class);
        List<ModularItemAttributeEvent> attributes = Game.record(ModularItemAttributeEvent.class);
        List<TetraWorkbenchCraftEvent> crafts = Game.record(TetraWorkbenchCraftEvent.class);
        ItemStack sword = game.hold(ModuleSchematic.module(1)
                .with(ItemEffect.truesweep, 1, 0)
                .with(ItemEffect.criticalStrike, 10, 2)
                .with(TetraMaterialEffects.GAMBLER, 40, 0));
        // One swing with truesweep posts exactly one sweeping event.
        game.player.swing(InteractionHand.MAIN_HAND);
        // The attack posts a critical strike event whatever the roll, as GamblerTest shows for a
        // miss.
        game.player.attack(game.mob(0, 0, 10));
        // Only the call matters here. It fires the attribute event through the handheld mixin.
        sword.getItem().getAttributeModifiers(EquipmentSlot.MAINHAND, sword);
        // The FORGE-bus gambler handler answers a critical strike event.
        TetraCriticalStrikeEvent crit = new TetraCriticalStrikeEvent(game.player, null, sword, 25, 2, true);
        MinecraftForge.EVENT_BUS.post(crit);
        // 1.3 matches the 1 + 0.75 x 0.40 factor GamblerTest sees for gambler 40.
        assertEquals(1.3F, crit.getDamageMultiplier(), 1e-6);
        new WorkbenchTile(game.level, sword, new ItemStack[0], ModuleSchematic.removal(), "slot0").craft(game.player);
        assertEquals(1, sweeps.size());
        // Two critical events: one from the attack and one posted by hand above.
        assertEquals(2, crits.size());
        assertFalse(attributes.isEmpty());
        // The removal craft in slot0 posts the single workbench craft event.
        assertEquals(1, crafts.size());
    }
}
