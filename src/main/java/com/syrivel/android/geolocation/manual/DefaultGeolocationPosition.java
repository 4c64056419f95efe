/*
 * Adapts a map position to the geolocation position interface, passing its coordinates and
 * floorplan name straight through.
 */
package com.syrivel.android.geolocation.manual;

import com.syrivel.atouch.domain.geolocalization.GeolocationPosition;
import com.syrivel.domain.map.coordinate.MapPosition;

/**
 * A location picked by the user: the position of a booth, exact.
 */
public class DefaultGeolocationPosition implements GeolocationPosition {

    private final MapPosition position;

    public DefaultGeolocationPosition(MapPosition position) {
        this.position = position;
    }

    @Override
    public float getX() {
        return position.getX();
    }

    @Override
    public float getY() {
        return position.getY();
    }

    @Override
    public String getFloorplan() {
        return position.getFloorplanName();
    }

    @Override
    public float getAccuracy() {
        // Zero accuracy marks the position as exact, because it was picked rather than measured.
        return 0;
    }
}
