/*
 * Carries the route's new size and passes it, unchanged, to onRouteSizeChanged of each
 * RouteSizeChangedListener it is sent to.
 */
package com.syrivel.domain.map.event;

import com.syrivel.common.event.Event;
import com.syrivel.domain.map.listener.RouteSizeChangedListener;

public class OnRouteSizeChangedEvent implements Event<RouteSizeChangedListener> {

    private final int newSize;

    public OnRouteSizeChangedEvent(int newSize) {
        this.newSize = newSize;
    }

    @Override
    public void sendTo(RouteSizeChangedListener listener) {
        listener.onRouteSizeChanged(newSize);
    }
}
