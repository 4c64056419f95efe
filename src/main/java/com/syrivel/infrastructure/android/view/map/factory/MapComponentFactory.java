/*
 * Returns, for a given bus, the builder that adds one mode's views to a container.
 */
package com.syrivel.infrastructure.android.view.map.factory;

import com.syrivel.common.event.EventBus;

/**
 * Makes one mode of the map screen.
 */
public interface MapComponentFactory {

    MapViewBuilder createViewBuilder(EventBus eventBus);
}
