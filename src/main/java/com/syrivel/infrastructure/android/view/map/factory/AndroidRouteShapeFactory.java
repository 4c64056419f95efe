package com.syrivel.infrastructure.android.view.map.factory;

import com.syrivel.android.R;
import com.syrivel.atouch.domain.geolocalization.GeolocationPosition;
import com.syrivel.domain.entity.VisitableBooth;
import com.syrivel.domain.map.coordinate.MapPosition;
import com.syrivel.domain.map.factory.RouteShapeFactory;
import com.syrivel.domain.map.route.FloorplanPath;
import com.syrivel.domain.map.shape.Shape;
import com.syrivel.infrastructure.android.view.map.GLMapView;
import com.syrivel.infrastructure.android.view.map.shape.BoothMarkerShape;
import com.syrivel.infrastructure.android.view.map.shape.NullShape;
import com.syrivel.infrastructure.android.view.map.shape.UserLocationShape;
import com.syrivel.infrastructure.android.view.map.shape.WayFindingShape;
import com.syrivel.infrastructure.android.view.opengl.shape.ShapeFactory;

/**
 * The shapes of route mode, drawn by the map view set after construction.
 */
public class AndroidRouteShapeFactory implements RouteShapeFactory {

    private final ShapeFactory shapeFactory;
    private GLMapView mapView;

    public AndroidRouteShapeFactory(ShapeFactory shapeFactory) {
        this.shapeFactory = shapeFactory;
    }

    public void setMapView(GLMapView mapView) {
        this.mapView = mapView;
    }

    @Override
    public Shape createNullShape() {
        return new NullShape();
    }

    @Override
    public Shape createUserLocationShape(GeolocationPosition coordinates) {
        return new UserLocationShape(mapView, shapeFactory, MapPosition.newPosition(coordinates), coordinates,
                coordinates.getAccuracy(), R.drawable.geo_i_am_here_arrow, R.drawable.geo_i_am_here_no_arrow);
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
        return new WayFindingShape(mapView, shapeFactory, path, mapView.getResources().getColor(R.color.map_path));
    }
}
