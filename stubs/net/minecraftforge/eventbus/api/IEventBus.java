// Stand-in for Forge's IEventBus: subscribes listeners and posts events to them.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    void register(Object target);
    <T extends Event> void addListener(Consumer<T> listener);
    /** Calls the matching listeners in priority order; returns whether the event was cancelled. */
    boolean post(Event event);
}
