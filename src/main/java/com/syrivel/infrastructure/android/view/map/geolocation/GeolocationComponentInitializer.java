/*
 * Static wiring for the map's geolocation component, which keeps the visitor's position in the
 * activity's preferences.
 */
package com.syrivel.infrastructure.android.view.map.geolocation;

import android.app.Activity;
import com.syrivel.android.core.settings.SherpaPreferences;
import com.syrivel.android.geolocation.manual.DefaultLocationService;
import com.syrivel.infrastructure.android.view.map.factory.ViewEventFactory;

public final class GeolocationComponentInitializer {

    /**
     * The private constructor keeps the class from being instantiated, since it only holds a
     * factory method.
     */
    private GeolocationComponentInitializer() {
    }

    /** The visitor tells where they are by picking a booth. */
    public static MapGLGeolocationComponent newGeolocationComponent(Activity activity, ViewEventFactory eventFactory) {
        MapGLGeolocationComponent component = new MapGLGeolocationComponent(eventFactory, SherpaPreferences.open(activity));
        // The service takes the component as its listener, so it can only be built once the
        // component exists; it is then set on the component.
        component.setService(new DefaultLocationService(component, activity));
        return component;
    }
}
