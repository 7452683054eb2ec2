// Minecraft and Forge stand-in: the server's level, whose tick drives the game.
package net.minecraft.server.level;

import java.util.List;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class ServerLevel extends Level {
    public ServerLevel() {
        super(false);
    }

    public void tick() {
        gameTime++;
        // One event is posted per level tick here; Forge posts START and END per server tick.
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent());
        List<Entity> ticking = List.copyOf(entities);
        ticking.forEach(Entity::tick);
        for (Entity entity : ticking) {
            if (entity instanceof Player player) {
                MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
                MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
            }
        }
    }

    public void sendParticles(ParticleOptions particle, double x, double y, double z, int count,
                              double xDist, double yDist, double zDist, double speed) {
        // The call is only recorded here; vanilla sends the particles to nearby players.
        sent.add(new Sent(gameTime, particle, x, y, z, count));
    }

    public void m_8767_(ParticleOptions particle, double x, double y, double z, int count,
                        double xDist, double yDist, double zDist, double speed) {
        sendParticles(particle, x, y, z, count, xDist, yDist, zDist, speed);
    }
}
