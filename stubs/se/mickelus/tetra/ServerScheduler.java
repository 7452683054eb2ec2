// Tetra replacement: runs tasks a number of server ticks later.
package se.mickelus.tetra;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public final class ServerScheduler {
    private static final List<Task> TASKS = new ArrayList<>();
    private static long tick;

    private record Task(long due, Runnable runnable) {
    }

    private ServerScheduler() {
    }

    public static void schedule(int delay, Runnable task) {
        TASKS.add(new Task(tick + delay, task));
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        tick++;
        List<Task> due = TASKS.stream().filter(task -> task.due() <= tick).toList();
        TASKS.removeAll(due);
        due.forEach(task -> task.runnable().run());
    }
}
