/*
 * Route mode's shape factory, which also offers the null shape through NullShapeFactory.
 */
package com.syrivel.domain.map.factory;

import com.syrivel.atouch.domain.geolocalization.GeolocationPosition;
import com.syrivel.domain.entity.VisitableBooth;
import com.syrivel.domain.map.route.FloorplanPath;
import com.syrivel.domain.map.shape.Shape;

/**
 * The shapes of route mode: the visitor's marker, the route's booths and the walk to the next one.
 */
public interface RouteShapeFactory extends NullShapeFactory {

    Shape createUserLocationShape(GeolocationPosition userLocationPosition);

    /**
     * RouteVisitableLocationRenderer calls this instead of createUnvisitedBoothShape when the
     * booth's isVisited is true.
     */
    Shape createVisitedBoothShape(VisitableBooth booth);

    Shape createUnvisitedBoothShape(VisitableBooth booth);

    /**
     * RouteVisitableLocationRenderer calls this once per step with the whole walk and draws the
     * result before any booth shape.
     */
    Shape createRoutePathShape(Iterable<FloorplanPath> path);
}
