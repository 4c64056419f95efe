/*
 * Passes its path collection to onWayFindingCreated; OnWayFindingRestoredEvent sends the same type
 * through onWayFindingRestored, which lets a listener treat a new path and a restored one
 * differently.
 */
package com.syrivel.domain.map.event;

import com.syrivel.common.event.Event;
import com.syrivel.domain.map.listener.WayFindingListener;
import com.syrivel.domain.map.route.PathCollection;

public class OnWayFindingCreatedEvent implements Event<WayFindingListener> {

    private final PathCollection path;

    public OnWayFindingCreatedEvent(PathCollection path) {
        this.path = path;
    }

    @Override
    public void sendTo(WayFindingListener listener) {
        listener.onWayFindingCreated(path);
    }
}
