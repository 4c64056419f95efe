/*
 * Keeps the shapes it drew for the last step so that the next drawStep can clear them before
 * drawing anew; that list is its only state between calls.
 */
package com.syrivel.domain.map.navigation;

import com.syrivel.domain.entity.VisitableBooth;
import com.syrivel.domain.map.factory.RouteShapeFactory;
import com.syrivel.domain.map.route.FloorplanPath;
import com.syrivel.domain.map.shape.Shape;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws each step with the route shapes, first clearing what it drew for the step before.
 */
public class RouteVisitableLocationRenderer implements VisitableLocationRenderer {

    private final RouteShapeFactory shapeFactory;
    /**
     * Holds only the current step's shapes; it is empty before the first call, so the first
     * clearing loop does nothing.
     */
    private List<Shape> drawnShapes = new ArrayList<Shape>();

    public RouteVisitableLocationRenderer(RouteShapeFactory shapeFactory) {
        this.shapeFactory = shapeFactory;
    }

    @Override
    public void drawStep(List<VisitableBooth> routeBooths, Iterable<FloorplanPath> walk, String floorplanName) {
        for (Shape shape : drawnShapes) {
            shape.clear();
        }
        // A new list replaces the old one, so the next call clears only what this call draws.
        drawnShapes = new ArrayList<Shape>();
        drawnShapes.add(shapeFactory.createRoutePathShape(walk));
        for (VisitableBooth booth : routeBooths) {
            // Booths on another floorplan get no shape, while the walk shape is made on every
            // call.
            if (booth.getFloorplanName().equals(floorplanName)) {
                drawnShapes.add(booth.isVisited() ? shapeFactory.createVisitedBoothShape(booth)
                        : shapeFactory.createUnvisitedBoothShape(booth));
            }
        }
        // Shapes are drawn in list order, the path before the booths.
        for (Shape shape : drawnShapes) {
            shape.draw();
        }
    }
}
