/*
 * Extends the browsing shape factory with booth markers coloured by visit state, and draws the
 * route path as a way-finding path. The map view must be set before any create call, because the
 * markers read their colours through it.
 */
package com.syrivel.infrastructure.android.view.map.factory;

import com.syrivel.android.R;
import com.syrivel.domain.entity.VisitableBooth;
import com.syrivel.domain.map.factory.RouteShapeFactory;
import com.syrivel.domain.map.route.FloorplanPath;
import com.syrivel.domain.map.shape.Shape;
import com.syrivel.infrastructure.android.view.map.GLMapView;
import com.syrivel.infrastructure.android.view.map.shape.BoothMarkerShape;
import com.syrivel.infrastructure.android.view.opengl.shape.ShapeFactory;

/**
 * The shapes of route mode: browsing mode's, with the route's booths, drawn by the map view set
 * after construction.
 */
public class AndroidRouteShapeFactory extends AndroidBrowsingModeShapeFactory implements RouteShapeFactory {

    private GLMapView mapView;

    public AndroidRouteShapeFactory(ShapeFactory shapeFactory, int pathColor) {
        super(shapeFactory, pathColor);
    }

    @Override
    public void setMapView(GLMapView mapView) {
        super.setMapView(mapView);
        // Kept here as well as passed up, because the booth markers need the view and its
        // resources; it is null until this call.
        this.mapView = mapView;
    }

    @Override
    public Shape createVisitedBoothShape(VisitableBooth booth) {
        return new BoothMarkerShape(mapView, booth, mapView.getResources().getColor(R.color.route_booth_visited));
    }

    @Override
    public Shape createUnvisitedBoothShape(VisitableBooth booth) {
        return new BoothMarkerShape(mapView, booth, mapView.getResources().getColor(R.color.route_booth_unvisited));
    }

    @Override
    public Shape createRoutePathShape(Iterable<FloorplanPath> path) {
        // The route path reuses the inherited way-finding shape unchanged, so route paths and
        // way-finding paths are built by the same code.
        return createWayFindingShape(path);
    }
}
