// Minecraft stand-in: a level on flat ground at y 0: its entities, clock, registries, and the particles and sounds sent in it.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.Nullable;

import net.minecraft.core.RegistryAccess;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

public class Level {
    public final boolean isClientSide;
    public final List<Sent> sent = new ArrayList<>();
    protected final List<Entity> entities = new ArrayList<>();
    protected long gameTime;
    private final DamageSources damageSources = new DamageSources(RegistryAccess.INSTANCE);

    public record Sent(long gameTime, Object what, double x, double y, double z, int count) {
    }

    protected Level(boolean isClientSide) {
        this.isClientSide = isClientSide;
    }

    public boolean m_5776_() {
        return isClientSide;
    }

    public long getGameTime() {
        return gameTime;
    }

    public RegistryAccess m_9598_() {
        return RegistryAccess.INSTANCE;
    }

    public DamageSources damageSources() {
        return damageSources;
    }

    public void addFreshEntity(Entity entity) {
        entities.add(entity);
    }

    /**
     * Spectators are kept here; Minecraft's two-argument form leaves them out.
     */
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area) {
        return entities.stream()
                .filter(type::isInstance)
                .filter(entity -> area.intersects(entity.getBoundingBox()))
                .map(type::cast)
                .toList();
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB area) {
        return getEntitiesOfClass(type, area);
    }

    public void playSound(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource source,
                          float volume, float pitch) {
        // Only records the sound with the game time and a count of 1, ignoring the player, source,
        // volume and pitch; Minecraft plays or sends it.
        sent.add(new Sent(gameTime, Objects.requireNonNull(sound, "sound"), x, y, z, 1));
    }

    public void m_6263_(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource source,
                        float volume, float pitch) {
        playSound(player, x, y, z, sound, source, volume, pitch);
    }
}
