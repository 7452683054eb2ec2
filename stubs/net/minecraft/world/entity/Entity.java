// Minecraft and Forge stand-in: an entity in a level: position, rotation, motion, clocks and persistent data.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Entity {
    /**
     * Every entity is 0.6 by 1.8 here, unlike vanilla's per-type sizes.
     */
    private static final float WIDTH = 0.6F;
    private static final float HEIGHT = 1.8F;
    private static final double GRAVITY = 0.08D;

    public RandomSource random = RandomSource.create();
    public int tickCount;
    public int f_19797_;
    public int invulnerableTime;
    public int f_19802_;
    public float yHeadRot;
    protected Vec3 deltaMovement = new Vec3(0, 0, 0);
    private final Level level;
    private final String name;
    private final UUID uuid = UUID.randomUUID();
    private final CompoundTag persistentData = new CompoundTag();
    private double x;
    private double y;
    private double z;
    private float yRot;
    private float xRot;
    private int remainingFireTicks;

    public Entity(Level level, String name) {
        this.level = level;
        this.name = name;
    }

    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yRot = yRot;
        this.xRot = xRot;
        this.yHeadRot = yRot;
    }

    public void tick() {
        tickCount++;
        f_19797_++;
        invulnerableTime = Math.max(0, invulnerableTime - 1);
        f_19802_ = Math.max(0, f_19802_ - 1);
        remainingFireTicks = Math.max(0, remainingFireTicks - 1);
        // Motion and gravity apply to every entity here, without collision or friction, unlike
        // vanilla, which moves living entities in their travel step.
        m_6478_(MoverType.SELF, deltaMovement);
        deltaMovement = m_20096_() ? new Vec3(0, 0, 0)
                : new Vec3(deltaMovement.f_82479_, deltaMovement.f_82480_ - GRAVITY, deltaMovement.f_82481_);
    }

    public Level level() {
        return level;
    }

    public Level m_9236_() {
        return level;
    }

    public double getX() {
        return x;
    }

    public double m_20185_() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double m_20186_() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public double m_20189_() {
        return z;
    }

    public double m_20188_() {
        // Players get 1.53 here too, unlike vanilla's standing eye height of 1.62.
        return y + HEIGHT * 0.85F;
    }

    public float m_146908_() {
        return yRot;
    }

    public float getXRot() {
        return xRot;
    }

    public float getBbHeight() {
        return HEIGHT;
    }

    public AABB getBoundingBox() {
        return new AABB(x - WIDTH / 2, y, z - WIDTH / 2, x + WIDTH / 2, y + HEIGHT, z + WIDTH / 2);
    }

    public AABB m_20191_() {
        return getBoundingBox();
    }

    public Vec3 getLookAngle() {
        double yaw = Math.toRadians(yRot);
        double pitch = Math.toRadians(xRot);
        return new Vec3(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public Vec3 m_20154_() {
        return getLookAngle();
    }

    public boolean m_20096_() {
        // The ground is the plane y = 0 here, not block collision.
        return y <= 0;
    }

    public void m_6478_(MoverType type, Vec3 movement) {
        x += movement.f_82479_;
        y = Math.max(0, y + movement.f_82480_);
        z += movement.f_82481_;
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }

    public UUID getUUID() {
        return uuid;
    }

    public Component getName() {
        return new Component(name);
    }

    public int getRemainingFireTicks() {
        return remainingFireTicks;
    }

    public void setRemainingFireTicks(int ticks) {
        remainingFireTicks = ticks;
    }

    public boolean isAlliedTo(Entity other) {
        // The stand-in host has no teams.
        return false;
    }

    public DamageSources damageSources() {
        return level.damageSources();
    }

    public RandomSource getRandom() {
        return random;
    }

    public RandomSource m_217043_() {
        return random;
    }
}
