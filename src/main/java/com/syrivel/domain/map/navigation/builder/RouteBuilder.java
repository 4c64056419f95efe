/*
 * Declares one operation that turns a list of booths and the visitor's position into a Route.
 */
package com.syrivel.domain.map.navigation.builder;

import com.syrivel.domain.entity.VisitableBooth;
import com.syrivel.domain.map.coordinate.MapPosition;
import com.syrivel.domain.map.model.Route;

import java.util.List;

public interface RouteBuilder {

    /** The same booths and position always give the same route. */
    Route buildRoute(List<VisitableBooth> booths, MapPosition userPosition);
}
