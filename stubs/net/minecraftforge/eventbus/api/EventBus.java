// Stand-in for Forge's EventBus: listeners by event type and priority, resolved as Forge does.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;

public class EventBus implements IEventBus {
    private record Listener(Class<?> type, EventPriority priority, Consumer<Event> call) {}

    private final List<Listener> listeners = new ArrayList<>();

    @Override
    public void register(Object target) {
        // Only public methods are scanned, and a Class passed as target is scanned as a
        // java.lang.Class object; Forge registers a Class target's static listener methods and
        // checks each has one Event parameter.
        for (Method method : target.getClass().getMethods()) {
            SubscribeEvent subscribe = method.getAnnotation(SubscribeEvent.class);
            if (subscribe != null) add(method.getParameterTypes()[0], subscribe.priority(), event -> invoke(method, target, event));
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> listener) {
        Class<?> type = TypeResolver.resolveRawArgument(Consumer.class, listener.getClass());
        if (type == TypeResolver.Unknown.class) throw new IllegalStateException("Cannot resolve the event type of " + listener);
        add(type, EventPriority.NORMAL, event -> listener.accept((T) event));
    }

    @Override
    public boolean post(Event event) {
        for (Listener listener : List.copyOf(listeners)) {
            // Like Forge's default listeners, none hears an event after it is cancelled.
            if (event.isCanceled()) break;
            if (listener.type.isInstance(event)) listener.call.accept(event);
        }
        return event.isCanceled();
    }

    private void add(Class<?> type, EventPriority priority, Consumer<Event> call) {
        listeners.add(new Listener(type, priority, call));
        // A stable sort: listeners of one priority keep their registration order.
        listeners.sort(Comparator.comparing(Listener::priority));
    }

    private static void invoke(Method method, Object target, Event event) {
        try {
            method.invoke(target, event);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException cause) throw cause;
            throw new IllegalStateException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
