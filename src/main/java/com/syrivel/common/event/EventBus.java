/*
 * plug hands the bus to EventListener.listenTo. Because plug returns the bus, plug calls chain.
 */
package com.syrivel.common.event;

/**
 * Delivers each pushed event to the listeners registered for its class.
 */
public interface EventBus {

    <L extends EventListener> void register(Class<? extends Event<L>> eventType, L listener);

    void push(Event<?> event);

    /**
     * Lets the listener register itself and returns this bus.
     */
    EventBus plug(EventListener listener);
}
