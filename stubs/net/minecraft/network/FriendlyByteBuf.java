// Minecraft stand-in: the network buffer, a netty ByteBuf with Minecraft's var-int.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.DuplicatedByteBuf;

@SuppressWarnings("deprecation")
public class FriendlyByteBuf extends DuplicatedByteBuf {
    public FriendlyByteBuf(ByteBuf source) {
        super(source);
    }

    /**
     * There is no length cap here, unlike vanilla, which throws once a var-int runs past five
     * bytes.
     */
    public int m_130242_() {
        int value = 0;
        int shift = 0;
        byte part;
        do {
            part = readByte();
            value |= (part & 0x7F) << shift;
            shift += 7;
        } while ((part & 0x80) != 0);
        return value;
    }

    public FriendlyByteBuf m_130130_(int value) {
        while ((value & ~0x7F) != 0) {
            writeByte(value & 0x7F | 0x80);
            value >>>= 7;
        }
        writeByte(value);
        return this;
    }
}
