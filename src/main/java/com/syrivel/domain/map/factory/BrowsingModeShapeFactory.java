/*
 * Adds browsing-mode shape creation to NullShapeFactory: one shape from a user GeolocationPosition
 * and one from an iterable of FloorplanPath.
 */
package com.syrivel.domain.map.factory;

import com.syrivel.atouch.domain.geolocalization.GeolocationPosition;
import com.syrivel.domain.map.route.FloorplanPath;
import com.syrivel.domain.map.shape.Shape;

public interface BrowsingModeShapeFactory extends NullShapeFactory {
    Shape createUserLocationShape(GeolocationPosition userLocationPosition);

    Shape createWayFindingShape(Iterable<FloorplanPath> path);
}
