/*
 * Declares the one step by which a map mode's views are assembled into the shared container.
 */
package com.syrivel.infrastructure.android.view.map.factory;

import com.syrivel.infrastructure.android.view.map.MapViewContainer;

public interface MapViewBuilder {

    /** Builds a mode's views into the container and plugs its components into the mode's bus. */
    void buildInto(MapViewContainer container);
}
