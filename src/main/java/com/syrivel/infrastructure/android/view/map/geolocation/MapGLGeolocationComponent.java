/*
 * Connects a geolocation service to the map's event bus. When the map asks for a location, the
 * component asks the service. When the service reports a picked position, the component saves its
 * coordinates and floorplan in preferences and pushes a selected event and a changed event. The
 * saved position outlives the mode, so pushStoredPosition can replay it onto a newly plugged bus,
 * and cancelling a selection blanks the stored floorplan so that nothing is replayed. Pause and
 * resume events stop and start the service. setService and listenTo must both have run before any
 * event arrives, because the service and bus fields start out null.
 */
package com.syrivel.infrastructure.android.view.map.geolocation;

import com.syrivel.android.core.settings.SherpaPreferences;
import com.syrivel.android.geolocation.manual.DefaultGeolocationPosition;
import com.syrivel.atouch.domain.geolocalization.GeolocationPosition;
import com.syrivel.atouch.domain.geolocalization.GeolocationService;
import com.syrivel.atouch.domain.geolocalization.GeolocationServiceListener;
import com.syrivel.common.event.EventBus;
import com.syrivel.domain.map.coordinate.MapPosition;
import com.syrivel.domain.map.event.OnUserPositionSelectionCanceled;
import com.syrivel.domain.map.factory.OnLocationRequestedEvent;
import com.syrivel.domain.map.listener.LocationRequestListener;
import com.syrivel.domain.map.listener.OnUserPositionSelectionCanceledListener;
import com.syrivel.infrastructure.android.view.map.event.OnActivityPauseEvent;
import com.syrivel.infrastructure.android.view.map.event.OnActivityResumeEvent;
import com.syrivel.infrastructure.android.view.map.factory.ViewEventFactory;
import com.syrivel.infrastructure.android.view.map.listener.ActivityLifecycleListener;

/**
 * Asks the geolocation service for the visitor's position when the map requests it, stores the
 * answer and tells the map's current mode; a newly built mode starts from the stored answer.
 */
public class MapGLGeolocationComponent implements LocationRequestListener, ActivityLifecycleListener,
        GeolocationServiceListener, OnUserPositionSelectionCanceledListener {

    /**
     * These preference keys are public, so the static storePosition and any other reader share the
     * same storage slots.
     */
    public static final String COORDINATE_X_KEY = "GEOLOCATION_COORDINATE_X";
    public static final String COORDINATE_Y_KEY = "GEOLOCATION_COORDINATE_Y";
    public static final String FLOORPLAN_KEY = "GEOLOCATION_COORDINATE_FLOORPLAN";

    private final ViewEventFactory eventFactory;
    private final SherpaPreferences preferences;
    private GeolocationService service;
    /**
     * Holds the bus from the latest listenTo call, so every push goes to the mode that was plugged
     * in most recently.
     */
    private EventBus eventBus;

    public MapGLGeolocationComponent(ViewEventFactory eventFactory, SherpaPreferences preferences) {
        this.eventFactory = eventFactory;
        this.preferences = preferences;
    }

    public void setService(GeolocationService service) {
        this.service = service;
    }

    /** Plugged into each new mode's bus; pushes go to the latest one. */
    @Override
    public void listenTo(EventBus eventBus) {
        eventBus.register(OnLocationRequestedEvent.class, this);
        eventBus.register(OnActivityPauseEvent.class, this);
        eventBus.register(OnActivityResumeEvent.class, this);
        eventBus.register(OnUserPositionSelectionCanceled.class, this);
        // The bus is kept only after all four registrations are made.
        this.eventBus = eventBus;
    }

    public void pushStoredPosition() {
        String floorplan = preferences.getString(FLOORPLAN_KEY);
        // An empty floorplan, as written by onUserPositionSelectionCanceled, marks that no
        // position is stored, so nothing is pushed.
        if (floorplan.length() > 0) {
            eventBus.push(eventFactory.newUserPositionChangedEvent(new DefaultGeolocationPosition(MapPosition.newPosition(
                    preferences.getFloat(COORDINATE_X_KEY), preferences.getFloat(COORDINATE_Y_KEY), floorplan))));
        }
    }

    @Override
    public void onUserPositionSelectionCanceled() {
        // Clearing only the floorplan is enough, because pushStoredPosition checks nothing else;
        // the old coordinates stay stored.
        preferences.storeString(FLOORPLAN_KEY, "");
    }

    @Override
    public void onLocationRequested() {
        service.requestLocation();
    }

    @Override
    public void onLocationSelected(GeolocationPosition position) {
        // The position is stored before the events go out, and the selection is always pushed
        // before the change.
        storePosition(preferences, position);
        eventBus.push(eventFactory.newUserPositionSelectedEvent(position));
        eventBus.push(eventFactory.newUserPositionChangedEvent(position));
    }

    /** Stores the visitor's position, read back when a route starts from it. */
    public static void storePosition(SherpaPreferences preferences, GeolocationPosition position) {
        preferences.storeFloat(COORDINATE_X_KEY, position.getX());
        preferences.storeFloat(COORDINATE_Y_KEY, position.getY());
        preferences.storeString(FLOORPLAN_KEY, position.getFloorplan());
    }

    @Override
    public void onUserLocationUnreachable() {
        // When the service cannot reach the user's location, the current mode receives a canceled
        // event instead of a position.
        eventBus.push(eventFactory.newUserPositionCanceledEvent());
    }

    @Override
    public void onActivityPause() {
        // Pausing and resuming follow the activity, so the service runs only between a resume and
        // the next pause.
        service.stop();
    }

    @Override
    public void onActivityResume() {
        service.start();
    }
}
