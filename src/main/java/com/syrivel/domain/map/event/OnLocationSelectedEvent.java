/*
 * Wraps a GeolocationPosition and passes that same object to
 * LocationSelectedListener.onLocationSelected when sent.
 */
package com.syrivel.domain.map.event;

import com.syrivel.atouch.domain.geolocalization.GeolocationPosition;
import com.syrivel.common.event.Event;
import com.syrivel.domain.map.listener.LocationSelectedListener;

public class OnLocationSelectedEvent implements Event<LocationSelectedListener> {

    private GeolocationPosition userLocation;

    /**
     * Public, unlike the booth event constructors, so code outside this package can build it
     * without going through EventFactory.
     */
    public OnLocationSelectedEvent(GeolocationPosition userLocation) {
        this.userLocation = userLocation;
    }

    @Override
    public void sendTo(LocationSelectedListener locationSelectedListener) {

        locationSelectedListener.onLocationSelected(userLocation);
    }
}
