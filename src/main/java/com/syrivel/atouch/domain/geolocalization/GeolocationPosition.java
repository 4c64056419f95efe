package com.syrivel.atouch.domain.geolocalization;

/**
 * A visitor's position on a floorplan.
 */
public interface GeolocationPosition {

    float getX();

    float getY();

    String getFloorplan();

    float getAccuracy();
}
