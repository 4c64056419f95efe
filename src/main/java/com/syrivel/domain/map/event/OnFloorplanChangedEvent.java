/*
 * Carries the name of the floorplan now shown and passes it to onFloorplanChanged of each
 * FloorplanChangedListener it is sent to.
 */
package com.syrivel.domain.map.event;

import com.syrivel.common.event.Event;
import com.syrivel.domain.map.listener.FloorplanChangedListener;

public class OnFloorplanChangedEvent implements Event<FloorplanChangedListener> {

    private final String floorplanName;

    public OnFloorplanChangedEvent(String floorplanName) {
        this.floorplanName = floorplanName;
    }

    @Override
    public void sendTo(FloorplanChangedListener listener) {
        listener.onFloorplanChanged(floorplanName);
    }
}
