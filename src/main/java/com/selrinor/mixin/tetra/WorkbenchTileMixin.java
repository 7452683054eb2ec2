/*
 * Hooks the Tetra workbench craft in two places. Before crafting, it posts a
 * TetraWorkbenchCraftEvent with the player, tile, target item, materials, schematic and slot, and
 * a cancelled event aborts the craft. Around the assemble call, it makes a handheld modular item's
 * Unbreakable tag follow the indestructible effect: the tag is forced on while the effect is
 * present, and the earlier value is restored once the effect is gone.
 */
package com.selrinor.mixin.tetra;

import com.selrinor.effect.TetraMaterialEffects;
import com.selrinor.event.TetraWorkbenchCraftEvent;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import se.mickelus.tetra.blocks.workbench.WorkbenchTile;
import se.mickelus.tetra.effect.EffectHelper;
import se.mickelus.tetra.items.modular.IModularItem;
import se.mickelus.tetra.items.modular.ItemModularHandheld;

@Mixin(value = WorkbenchTile.class, remap = false)
public abstract class WorkbenchTileMixin {
    /**
     * Root key of a compound that remembers the item's Unbreakable value from before the effect
     * set it. Its presence marks the item as currently forced unbreakable.
     */
    private static final String INDESTRUCTIBLE_NBT = "selrinor_indestructible";
    private static final String ORIGINAL_UNBREAKABLE_NBT = "original_unbreakable";
    private static final String UNBREAKABLE_NBT = "Unbreakable";

    @Inject(
            method = "craft",
            at = @At("HEAD"),
            cancellable = true)
    private void legendaryMonstersTetraMaterial$postWorkbenchCraftEvent(Player player, CallbackInfo ci) {
        WorkbenchTile tile = (WorkbenchTile) (Object) this;
        TetraWorkbenchCraftEvent event = new TetraWorkbenchCraftEvent(
                player,
                tile,
                tile.getTargetItemStack(),
                tile.getMaterials(),
                tile.getCurrentSchematic(),
                tile.getCurrentSlot());
        // A true result from posting means a listener cancelled the event, so the rest of the
        // craft method is skipped.
        if (MinecraftForge.EVENT_BUS.post(event)) {
            ci.cancel();
        }
    }

    @Redirect(
            method = "craft",
            at = @At(value = "INVOKE", target = "Lse/mickelus/tetra/items/modular/IModularItem;assemble(Lnet/minecraft/world/item/ItemStack;Lnet/minecraft/world/level/Level;F)V", remap = false))
    private void legendaryMonstersTetraMaterial$applyIndestructibleEffect(
            IModularItem item,
            ItemStack itemStack,
            Level level,
            float effectEfficiency) {
        // Assemble runs first, so the effect check below sees the item after assembly.
        item.assemble(itemStack, level, effectEfficiency);

        if (!(item instanceof ItemModularHandheld)) {
            return;
        }

        CompoundTag rootTag = itemStack.m_41784_();
        if (EffectHelper.getEffectLevel(itemStack, TetraMaterialEffects.INDESTRUCTIBLE) > 0) {
            // The backup is written only once. Otherwise a second craft with the effect would save
            // the forced true value as the original and lose the real one.
            if (!rootTag.m_128425_(INDESTRUCTIBLE_NBT, 10)) {
                CompoundTag backupTag = new CompoundTag();
                Tag originalUnbreakable = rootTag.m_128423_(UNBREAKABLE_NBT);
                if (originalUnbreakable != null) {
                    backupTag.m_128365_(ORIGINAL_UNBREAKABLE_NBT, originalUnbreakable.m_6426_());
                }
                rootTag.m_128365_(INDESTRUCTIBLE_NBT, backupTag);
            }
            rootTag.m_128379_(UNBREAKABLE_NBT, true);
            return;
        }

        // With the effect gone, the saved Unbreakable tag is put back, or the tag is removed if
        // the item had none, and then the backup is dropped. Items that were never affected have
        // no backup and are left alone.
        if (rootTag.m_128425_(INDESTRUCTIBLE_NBT, 10)) {
            CompoundTag backupTag = rootTag.m_128469_(INDESTRUCTIBLE_NBT);
            Tag originalUnbreakable = backupTag.m_128423_(ORIGINAL_UNBREAKABLE_NBT);
            if (originalUnbreakable != null) {
                rootTag.m_128365_(UNBREAKABLE_NBT, originalUnbreakable.m_6426_());
            } else {
                rootTag.m_128473_(UNBREAKABLE_NBT);
            }
            rootTag.m_128473_(INDESTRUCTIBLE_NBT);
        }
    }

}
