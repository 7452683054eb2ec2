// Forge stand-in: the client's setup; enqueued work runs after every listener has had it.
package net.minecraftforge.fml.event.lifecycle;

import java.util.List;

import net.minecraftforge.eventbus.api.Event;

public class FMLClientSetupEvent extends Event {
    private final List<Runnable> work;

    public FMLClientSetupEvent(List<Runnable> work) {
        this.work = work;
    }

    /**
     * Returns no future, unlike Forge.
     */
    public void enqueueWork(Runnable task) {
        work.add(task);
    }
}
