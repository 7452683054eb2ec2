/*
 * Tests plague. Hits scale with the number of effects on the target and add an effect that is not
 * blacklisted. Loading the config keeps only valid effect ids and writes the cleaned list back to
 * the file.
 */
package com.selrinor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selrinor.config.PlagueEffectConfig;
import com.selrinor.effect.TetraMaterialEffects;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import se.mickelus.tetra.module.schematic.ModuleSchematic;

class PlagueTest {
    private static final Path CONFIG = Path.of("config", "selrinor-common.toml");

    @BeforeAll
    static void blacklistEveryHarmfulEffectButPoison() throws Exception {
        Files.createDirectories(CONFIG.getParent());
        Files.writeString(CONFIG, "plagueBlacklistedEffectIds = [\"minecraft:slowness\", \"minecraft:weakness\", \"minecraft:wither\"]\n");
    }

    @Test
    void hitsScaleWithHarmfulEffectsAndAddTheOneEffectNotBlacklisted() throws Exception {
        Game game = new Game();
        game.player.random = Game.rolling(0.99F);
        game.hold(ModuleSchematic.module(9).with(TetraMaterialEffects.PLAGUE, 3, 20));
        MobEffect poison = effect("poison");
        LivingEntity target = game.mob(0, 0, 2);
        target.addEffect(new MobEffectInstance(effect("slowness"), 200), null);
        target.addEffect(new MobEffectInstance(effect("weakness"), 200), null);

        game.player.attack(target);
        // Two effects at efficiency 20 give 10 x (1 + 2 x 0.2) = 14.
        assertEquals(10F * 1.4F, 20F - target.getHealth(), 1e-4);
        assertTrue(target.hasEffect(poison));

        LivingEntity second = game.mob(0, 0, 2);
        // A second hit straight after adds no effect. After the player disconnects, a third hit
        // adds poison again, so whatever holds it back resets with the connection.
        game.player.attack(second);
        assertTrue(second.getActiveEffects().isEmpty());
        game.player.disconnect();
        LivingEntity third = game.mob(0, 0, 2);
        game.player.attack(third);
        assertEquals(List.of(poison), third.getActiveEffects().stream().map(MobEffectInstance::getEffect).toList());

        // Of this list, only the valid id survives the load, and the corrected list is written
        // back to the file.
        Files.writeString(CONFIG, "plagueBlacklistedEffectIds = [\"minecraft:poison\", \"Not An Id!\"]\n");
        PlagueEffectConfig.SPEC.load(CONFIG);
        assertEquals(List.of("minecraft:poison"), PlagueEffectConfig.BLACKLISTED_EFFECT_IDS.get());
        assertTrue(Files.readString(CONFIG).contains("minecraft:poison"));
        assertFalse(Files.readString(CONFIG).contains("Not An Id!"));
    }

    private static MobEffect effect(String name) {
        return ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation("minecraft", name));
    }
}
