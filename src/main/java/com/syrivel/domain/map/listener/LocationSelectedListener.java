/*
 * Callback contract that receives the geolocation position chosen as the selected location on the
 * map.
 */
package com.syrivel.domain.map.listener;

import com.syrivel.atouch.domain.geolocalization.GeolocationPosition;
import com.syrivel.common.event.EventListener;

public interface LocationSelectedListener extends EventListener {
    void onLocationSelected(GeolocationPosition coordinate);
}
