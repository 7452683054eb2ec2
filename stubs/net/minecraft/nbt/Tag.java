// Minecraft stand-in: an NBT value, with vanilla's type id.
package net.minecraft.nbt;

public interface Tag {
    byte m_7060_();

    Tag m_6426_();
}
