/*
 * Sits on the event bus and turns a selected start and destination into a path through the caching
 * resolver, then pushes a created event. It keeps the two ends so that a save writes them into the
 * bundle, and a load reads them back, resolves the path again and pushes a restored event. A
 * cleared event forgets the ends, so a later save writes nothing. listenTo must run before any
 * selection or load, because both push on the bus it stores.
 */
package com.syrivel.infrastructure.android.view.map.component;

import com.syrivel.common.event.EventBus;
import com.syrivel.domain.map.coordinate.MapPosition;
import com.syrivel.domain.map.coordinate.SerializableMapPosition;
import com.syrivel.domain.map.event.EventFactory;
import com.syrivel.domain.map.event.OnLoadStateEvent;
import com.syrivel.domain.map.event.OnSaveStateEvent;
import com.syrivel.domain.map.event.OnWayFindingClearedEvent;
import com.syrivel.domain.map.event.OnWayFindingSelectedEvent;
import com.syrivel.domain.map.listener.SaveRestoreStateListener;
import com.syrivel.domain.map.listener.WayFindingListener;
import com.syrivel.domain.map.listener.WayFindingSelectedListener;
import com.syrivel.domain.map.route.PathCollection;
import com.syrivel.domain.map.route.resolver.CachedWayFindingPathResolver;
import com.syrivel.domain.map.utils.IBundle;
import com.syrivel.domain.map.utils.IObjectBundle;

/**
 * Answers a way-finding request of browsing mode with the shortest walk between the two
 * positions, and keeps the two ends so that a restored map gets the walk back.
 */
public class WayFindingComponent implements WayFindingSelectedListener, WayFindingListener, SaveRestoreStateListener {

    /**
     * The bundle keys. Save and load must use the same pair, and load checks only for the start
     * key before reading both.
     */
    private static final String START_KEY = "way.finding.start";
    private static final String DESTINATION_KEY = "way.finding.destination";

    private final EventFactory eventFactory;
    private final CachedWayFindingPathResolver pathResolver;
    private EventBus eventBus;
    private MapPosition start;
    private MapPosition destination;

    public WayFindingComponent(EventFactory eventFactory, CachedWayFindingPathResolver pathResolver) {
        this.eventFactory = eventFactory;
        this.pathResolver = pathResolver;
    }

    @Override
    public void listenTo(EventBus eventBus) {
        eventBus.register(OnWayFindingSelectedEvent.class, this);
        eventBus.register(OnWayFindingClearedEvent.class, this);
        eventBus.register(OnSaveStateEvent.class, this);
        eventBus.register(OnLoadStateEvent.class, this);
        this.eventBus = eventBus;
    }

    /** Two positions with no walk between them leave the shown walk as it is. */
    @Override
    public void onWayFindingSelected(MapPosition start, MapPosition destination) {
        PathCollection path = pathResolver.resolve(start, destination);
        if (path != null) {
            // The ends are stored only once a path exists, so a save never writes a pair that
            // failed to resolve when it was selected.
            this.start = start;
            this.destination = destination;
            eventBus.push(eventFactory.newOnWayFindingCreated(path));
        }
    }

    @Override
    public void onWayFindingCleared() {
        start = null;
        destination = null;
    }

    @Override
    public void onSave(IBundle output) {
        // Only start is checked. In this class start and destination are always set and cleared
        // together, so a non-null start means the destination is set as well.
        if (start != null) {
            output.putSerializable(START_KEY, SerializableMapPosition.newSerializableMapPosition(start));
            output.putSerializable(DESTINATION_KEY, SerializableMapPosition.newSerializableMapPosition(destination));
        }
    }

    @Override
    public void onLoad(IBundle input) {
        if (input.containKey(START_KEY)) {
            // The ends are taken back before the path is resolved, so they stay set even if the
            // path now fails to resolve, and the next save writes them again.
            start = input.getSerializable(START_KEY, SerializableMapPosition.newSerializerFactory()).readPosition();
            destination = input.getSerializable(DESTINATION_KEY, SerializableMapPosition.newSerializerFactory()).readPosition();
            PathCollection path = pathResolver.resolve(start, destination);
            if (path != null) {
                // A restored event rather than a created one, so listeners get
                // onWayFindingRestored for a reload and onWayFindingCreated for a fresh selection.
                eventBus.push(eventFactory.newOnWayFindingRestored(path));
            }
        }
    }

    @Override
    public void onWayFindingCreated(PathCollection path) {
    }

    @Override
    public void onWayFindingRestored(PathCollection path) {
    }

    @Override
    public void onExpensiveObjectRestored(IObjectBundle objectBundle) {
    }

    @Override
    public void onExpensiveObjectSaved(IObjectBundle objectBundle) {
    }
}
