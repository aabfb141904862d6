// Stand-in for Forge's event bus implementation (plain version for running the mod off-game).
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private final List<Listener> listeners = new ArrayList<>();

    @Override
    public <E extends Event> void addListener(Consumer<E> listener) {
        listeners.add(new ConsumerListener(listener, declaredEventType(listener)));
    }

    @Override
    public void register(Object target) {
        boolean statics = target instanceof Class<?>;
        Class<?> cls = statics ? (Class<?>) target : target.getClass();
        for (Method m : cls.getDeclaredMethods()) {
            if (!m.isAnnotationPresent(SubscribeEvent.class) || Modifier.isStatic(m.getModifiers()) != statics)
                continue;
            if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0]))
                throw new IllegalArgumentException("@SubscribeEvent method needs one Event parameter: " + m);
            m.setAccessible(true);
            listeners.add(new MethodListener(statics ? null : target, m));
        }
    }

    /**
     * Every listener gets the event in the order it was added, even after one cancels it, whereas
     * Forge orders listeners by priority and skips a cancelled event for listeners that do not ask
     * to receive cancelled ones.
     */
    @Override
    public boolean post(Event event) {
        for (Listener l : new ArrayList<>(listeners))
            l.accept(event);
        return event.isCanceled();
    }

    /** The Consumer's event type when its class states it; lambdas do not, so they are probed on post. */
    private static Class<?> declaredEventType(Consumer<?> listener) {
        for (Type t : listener.getClass().getGenericInterfaces())
            if (t instanceof ParameterizedType p && p.getRawType() == Consumer.class
                    && p.getActualTypeArguments()[0] instanceof Class<?> c)
                return c;
        return null;
    }

    private interface Listener {
        void accept(Event event);
    }

    private record MethodListener(Object owner, Method method) implements Listener {
        public void accept(Event event) {
            if (!method.getParameterTypes()[0].isInstance(event))
                return;
            try {
                method.invoke(owner, event);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException r) throw r;
                if (cause instanceof Error err) throw err;
                throw new RuntimeException(cause);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Forge works out a lambda's event type when the lambda is added and fails there if it cannot,
     * whereas here a lambda of unknown type is tried on each new event class and dropped for that
     * class when its parameter cast fails.
     */
    private static final class ConsumerListener implements Listener {
        private final Consumer<Event> consumer;
        private final Class<?> type;
        private final Set<Class<?>> refused = new HashSet<>();

        @SuppressWarnings("unchecked")
        ConsumerListener(Consumer<?> consumer, Class<?> type) {
            this.consumer = (Consumer<Event>) consumer;
            this.type = type;
        }

        public void accept(Event event) {
            if (type != null) {
                if (type.isInstance(event))
                    consumer.accept(event);
                return;
            }
            if (refused.contains(event.getClass()))
                return;
            try {
                consumer.accept(event);
            } catch (ClassCastException e) {
                // The lambda's own parameter cast failed (its frame is hidden, or shown as the
                // lambda class): it listens to another event type.
                StackTraceElement[] trace = e.getStackTrace();
                String top = trace.length > 0 ? trace[0].getClassName() : "";
                if (top.equals(ConsumerListener.class.getName()) || top.equals(consumer.getClass().getName())) {
                    refused.add(event.getClass());
                    return;
                }
                throw e;
            }
        }
    }
}
