// Minecraft stand-in: a vector; Mojang's x and z and the runtime f_ names hold the same values.
package net.minecraft.world.phys;

/**
 * Has no y field, unlike Minecraft.
 */
public class Vec3 {
    public final double x;
    public final double z;
    public final double f_82479_;
    public final double f_82480_;
    public final double f_82481_;

    public Vec3(double x, double y, double z) {
        this.x = this.f_82479_ = x;
        this.f_82480_ = y;
        this.z = this.f_82481_ = z;
    }
}
