/*
 * Carries a start position and a destination position and hands both, in that order, to
 * onWayFindingSelected of each WayFindingSelectedListener. Both are stored as given, so a null
 * position reaches the listener unchanged.
 */
package com.syrivel.domain.map.event;

import com.syrivel.common.event.Event;
import com.syrivel.domain.map.listener.WayFindingSelectedListener;
import com.syrivel.domain.map.coordinate.MapPosition;

public class OnWayFindingSelectedEvent implements Event<WayFindingSelectedListener> {

    private final MapPosition start;
    private final MapPosition destination;

    public OnWayFindingSelectedEvent(MapPosition start, MapPosition destination) {
        this.start = start;
        this.destination = destination;
    }

    @Override
    public void sendTo(WayFindingSelectedListener listener) {
        listener.onWayFindingSelected(start, destination);
    }
}
