/*
 * Each call returns a GeolocationService, so calls can chain, as in start().requestLocation().
 */
package com.syrivel.atouch.domain.geolocalization;

/**
 * A source of user locations; requestLocation asks it for one fix.
 */
public interface GeolocationService {

    GeolocationService start();

    GeolocationService requestLocation();

    GeolocationService stop();
}
