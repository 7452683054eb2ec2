// Tetra replacement: an item built from modules, kept slot by slot in its tag.
package se.mickelus.tetra.items.modular;

import java.util.Collection;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import se.mickelus.tetra.module.ItemModule;

public interface IModularItem {
    void assemble(ItemStack itemStack, @Nullable Level level, float severity);

    @Nullable
    default ItemModule getModuleFromSlot(ItemStack itemStack, String slot) {
        CompoundTag modules = itemStack.m_41784_().m_128469_("modules");
        return modules.contains(slot) ? new ItemModule(modules.m_128469_(slot)) : null;
    }

    default Collection<ItemModule> getAllModules(ItemStack itemStack) {
        CompoundTag modules = itemStack.m_41784_().m_128469_("modules");
        return modules.getAllKeys().stream().map(slot -> new ItemModule(modules.m_128469_(slot))).toList();
    }
}
