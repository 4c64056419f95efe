/*
 * Renderer interface, which RouteVisitableLocationRenderer implements with shapes from
 * RouteShapeFactory.
 */
package com.syrivel.domain.map.navigation;

import com.syrivel.domain.entity.VisitableBooth;
import com.syrivel.domain.map.route.FloorplanPath;

import java.util.List;

/**
 * Draws a step of the route: the route's booths on the floorplan and the walk on it.
 */
public interface VisitableLocationRenderer {

    /**
     * floorplanName decides which of the route's booths are drawn; the walk is passed whole.
     */
    void drawStep(List<VisitableBooth> routeBooths, Iterable<FloorplanPath> walk, String floorplanName);
}
