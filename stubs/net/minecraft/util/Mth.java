// Minecraft stand-in: the math helpers the mod calls.
package net.minecraft.util;

public final class Mth {
    private Mth() {
    }

    /**
     * These are exact Math.sin and Math.cos here, unlike vanilla's table-based sin and cos.
     */
    public static float m_14031_(float radians) {
        return (float) Math.sin(radians);
    }

    public static float m_14089_(float radians) {
        return (float) Math.cos(radians);
    }

    public static float wrapDegrees(float degrees) {
        float wrapped = degrees % 360.0F;
        if (wrapped >= 180.0F) {
            wrapped -= 360.0F;
        }
        if (wrapped < -180.0F) {
            wrapped += 360.0F;
        }
        return wrapped;
    }
}
