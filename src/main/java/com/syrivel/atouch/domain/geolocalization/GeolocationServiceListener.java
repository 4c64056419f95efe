/*
 * Receives either a found user position or notice that none could be obtained.
 */
package com.syrivel.atouch.domain.geolocalization;

public interface GeolocationServiceListener {

    void onLocationSelected(GeolocationPosition position);

    void onUserLocationUnreachable();
}
