/*
 * Keeps a list of listeners for each exact event class and hands each pushed event to them through
 * the event's sendTo. register and deliver share that map, and plug hands the bus to the
 * listener's listenTo and returns the bus for chaining.
 */
package com.syrivel.infrastructure.android.utils;

import com.syrivel.common.event.Event;
import com.syrivel.common.event.EventBus;
import com.syrivel.common.event.EventListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Delivers each event synchronously, on the calling thread, to the listeners registered for its
 * class, in registration order. Listeners may push further events while one is delivered.
 */
public class AndroidEventBus implements EventBus {

    /**
     * Keyed by exact class: deliver looks up event.getClass(), so listeners registered for a
     * superclass do not get subclass events.
     */
    private final Map<Class<?>, List<EventListener>> listeners = new HashMap<Class<?>, List<EventListener>>();

    @Override
    public <L extends EventListener> void register(Class<? extends Event<L>> eventType, L listener) {
        List<EventListener> registered = listeners.get(eventType);
        if (registered == null) {
            registered = new ArrayList<EventListener>();
            listeners.put(eventType, registered);
        }
        // Registering the same listener twice for one type keeps a single entry, compared with
        // equals.
        if (!registered.contains(listener)) {
            registered.add(listener);
        }
    }

    @Override
    public void push(Event<?> event) {
        deliver(event);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void deliver(Event event) {
        List<EventListener> registered = listeners.get(event.getClass());
        if (registered != null) {
            // Iterating over a copy lets a listener register others during delivery without a
            // ConcurrentModificationException; the new ones get only later events. A push made
            // from inside a listener is delivered in full before the outer event's remaining
            // listeners.
            for (EventListener listener : new ArrayList<EventListener>(registered)) {
                event.sendTo(listener);
            }
        }
    }

    @Override
    public EventBus plug(EventListener listener) {
        listener.listenTo(this);
        return this;
    }
}
