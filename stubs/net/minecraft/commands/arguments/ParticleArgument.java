// Minecraft stand-in: the /particle command's particle: an id, then the text that type's deserializer reads.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class ParticleArgument {
    private ParticleArgument() {
    }

    public static ParticleOptions readParticle(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        // The id runs to the next space here; Minecraft stops at the first character an id cannot
        // hold.
        while (reader.canRead() && reader.peek() != ' ') {
            reader.skip();
        }
        String id = reader.getString().substring(start, reader.getCursor());
        ParticleType<?> type = BuiltInRegistries.f_257034_.getValue(ResourceLocation.m_135820_(id));
        if (type == null) {
            throw new CommandSyntaxException("Unknown particle: " + id);
        }
        return read(reader, type);
    }

    private static <T extends ParticleOptions> T read(StringReader reader, ParticleType<T> type) throws CommandSyntaxException {
        return type.m_123743_().m_5739_(type, reader);
    }
}
