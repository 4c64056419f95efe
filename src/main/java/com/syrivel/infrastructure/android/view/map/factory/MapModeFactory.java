package com.syrivel.infrastructure.android.view.map.factory;

import com.syrivel.common.event.EventBus;
import com.syrivel.domain.map.service.MapUIService;

public class MapModeFactory {

    private final MapUIService services;
    private final ViewEventFactory eventFactory;

    public MapModeFactory(MapUIService services, ViewEventFactory eventFactory) {
        this.services = services;
        this.eventFactory = eventFactory;
    }

    public MapComponentFactory newBrowsingModeFactory() {
        return new MapComponentFactory() {
            @Override
            public MapViewBuilder createViewBuilder(EventBus eventBus) {
                return new BrowsingModeViewBuilder(services, eventFactory, eventBus);
            }
        };
    }

    /** The smart route mode. */
    public MapComponentFactory newNavigationModeFactory() {
        return new MapComponentFactory() {
            @Override
            public MapViewBuilder createViewBuilder(EventBus eventBus) {
                return new RouteModeViewBuilder(services, eventFactory, eventBus);
            }
        };
    }
}
