/*
 * Builds a Forge config spec with one list of status effect ids that the plague effect must not
 * pick at random; the static block defines that entry, then builds SPEC from the same builder so
 * SPEC contains it.
 */
package com.selrinor.config;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.ForgeConfigSpec;

public final class PlagueEffectConfig {
    public static final ForgeConfigSpec SPEC;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> BLACKLISTED_EFFECT_IDS;

    static {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
        // The list may be empty and defaults to empty; each element must be a String for which
        // ResourceLocation.m_135820_ returns a non-null result.
        BLACKLISTED_EFFECT_IDS = builder
            .comment("瘟疫词条不会随机施加的状态效果 ID")
            .defineListAllowEmpty(
                "plagueBlacklistedEffectIds",
                List.of(),
                value -> value instanceof String id && ResourceLocation.m_135820_(id) != null
            );
        SPEC = builder.build();
    }

    private PlagueEffectConfig() {
    }
}
