/*
 * Tells a WayFindingListener, through onWayFindingCleared, that the current way-finding path is
 * gone.
 */
package com.syrivel.domain.map.event;

import com.syrivel.common.event.Event;
import com.syrivel.domain.map.listener.WayFindingListener;

public class OnWayFindingClearedEvent implements Event<WayFindingListener> {

    @Override
    public void sendTo(WayFindingListener listener) {
        listener.onWayFindingCleared();
    }
}
