/*
 * Asks a LocationRequestListener for the visitor's location by calling onLocationRequested; it
 * carries no data.
 */
package com.syrivel.domain.map.factory;

import com.syrivel.common.event.Event;
import com.syrivel.domain.map.listener.LocationRequestListener;

public class OnLocationRequestedEvent implements Event<LocationRequestListener> {

    @Override
    public void sendTo(LocationRequestListener listener) {
        listener.onLocationRequested();
    }
}
