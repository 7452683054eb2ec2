// Minecraft stand-in: a namespaced id such as selrinor:sweeping_echo.
package net.minecraft.resources;

import javax.annotation.Nullable;

public record ResourceLocation(String namespace, String path) {
    public ResourceLocation {
        if (!namespace.matches("[a-z0-9_.-]+") || !path.matches("[a-z0-9_./-]+")) {
            throw new IllegalArgumentException("Non [a-z0-9_.-] character in location: " + namespace + ":" + path);
        }
    }

    @Nullable
    public static ResourceLocation m_135820_(String id) {
        int colon = id.indexOf(':');
        try {
            // Unlike vanilla, a leading colon gives an empty namespace here, so null rather than
            // minecraft.
            return colon < 0 ? new ResourceLocation("minecraft", id)
                    : new ResourceLocation(id.substring(0, colon), id.substring(colon + 1));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
