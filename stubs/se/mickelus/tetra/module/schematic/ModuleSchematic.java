// Tetra replacement: the schematic that puts a module with given damage and effects into a slot, or takes the slot's module out.
package se.mickelus.tetra.module.schematic;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import se.mickelus.tetra.effect.ItemEffect;

public class ModuleSchematic implements UpgradeSchematic {
    @Nullable
    private final CompoundTag module;

    private ModuleSchematic(@Nullable CompoundTag module) {
        this.module = module;
    }

    public static ModuleSchematic module(float damage) {
        CompoundTag module = new CompoundTag();
        module.putFloat("damage", damage);
        return new ModuleSchematic(module);
    }

    public static ModuleSchematic removal() {
        return new ModuleSchematic(null);
    }

    public ModuleSchematic with(ItemEffect effect, int level, float efficiency) {
        CompoundTag effects = module.m_128469_("effects");
        CompoundTag data = new CompoundTag();
        data.putInt("level", level);
        data.putFloat("efficiency", efficiency);
        effects.m_128365_(effect.getKey(), data);
        module.m_128365_("effects", effects);
        return this;
    }

    @Override
    public ItemStack applyUpgrade(ItemStack itemStack, ItemStack[] materials, boolean consumeMaterials, String slot, @Nullable Player player) {
        // This stub ignores materials and consumeMaterials, so nothing is used up, while Tetra's
        // schematics take the materials when asked to consume them.
        CompoundTag tag = itemStack.m_41784_();
        CompoundTag modules = tag.m_128469_("modules");
        if (module == null) {
            modules.remove(slot);
        } else {
            modules.m_128365_(slot, module.m_6426_());
        }
        tag.m_128365_("modules", modules);
        return itemStack;
    }
}
