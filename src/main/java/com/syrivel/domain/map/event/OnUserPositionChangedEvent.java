/*
 * Carries the visitor's new geolocation position and passes that same object to
 * onUserPositionChanged of each UserPositionChangedEventListener, so all listeners share one
 * instance rather than getting copies.
 */
package com.syrivel.domain.map.event;

import com.syrivel.common.event.Event;
import com.syrivel.domain.map.listener.UserPositionChangedEventListener;
import com.syrivel.atouch.domain.geolocalization.GeolocationPosition;

public class OnUserPositionChangedEvent implements Event<UserPositionChangedEventListener> {

    private final GeolocationPosition position;

    public OnUserPositionChangedEvent(GeolocationPosition position) {
        this.position = position;
    }

    @Override
    public void sendTo(UserPositionChangedEventListener listener) {
        listener.onUserPositionChanged(position);
    }
}
