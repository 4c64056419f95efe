/*
 * Subscribes itself to a bus, as EventBus.plug asks it to.
 */
package com.syrivel.common.event;

public interface EventListener {

    /**
     * Registers this listener on the bus for each event type it wants.
     */
    void listenTo(EventBus eventBus);
}
