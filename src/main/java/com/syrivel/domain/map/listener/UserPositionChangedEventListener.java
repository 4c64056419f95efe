/*
 * Hears each new geolocation position of the visitor, as sent by OnUserPositionChangedEvent.
 */
package com.syrivel.domain.map.listener;

import com.syrivel.common.event.EventListener;
import com.syrivel.atouch.domain.geolocalization.GeolocationPosition;

public interface UserPositionChangedEventListener extends EventListener {

    void onUserPositionChanged(GeolocationPosition coordinate);
}
