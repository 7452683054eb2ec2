// Tetra replacement: the module in one slot of a modular item: its attack damage and its effects' levels and efficiencies.
package se.mickelus.tetra.module;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

import se.mickelus.tetra.effect.ItemEffect;

public class ItemModule {
    private final CompoundTag data;

    public ItemModule(CompoundTag data) {
        this.data = data;
    }

    public float getDamage() {
        return data.getFloat("damage");
    }

    public int getEffectLevel(ItemStack itemStack, ItemEffect effect) {
        return data.m_128469_("effects").m_128469_(effect.getKey()).getInt("level");
    }

    public float getEffectEfficiency(ItemStack itemStack, ItemEffect effect) {
        return data.m_128469_("effects").m_128469_(effect.getKey()).getFloat("efficiency");
    }
}
