/*
 * Read-only view of a location fix: floorplan name, coordinates and accuracy.
 */
package com.syrivel.atouch.domain.geolocalization;

/**
 * A user location on a floorplan, in map coordinates.
 */
public interface GeolocationPosition {

    float getX();

    float getY();

    String getFloorplan();

    float getAccuracy();
}
