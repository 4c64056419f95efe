package com.syrivel.infrastructure.android.view.map.factory;

import com.syrivel.android.R;
import com.syrivel.atouch.domain.geolocalization.GeolocationPosition;
import com.syrivel.domain.map.coordinate.MapPosition;
import com.syrivel.domain.map.factory.BrowsingModeShapeFactory;
import com.syrivel.domain.map.route.FloorplanPath;
import com.syrivel.domain.map.shape.Shape;
import com.syrivel.infrastructure.android.view.map.GLMapView;
import com.syrivel.infrastructure.android.view.map.shape.NullShape;
import com.syrivel.infrastructure.android.view.map.shape.UserLocationShape;
import com.syrivel.infrastructure.android.view.map.shape.WayFindingShape;
import com.syrivel.infrastructure.android.view.opengl.shape.ShapeFactory;

/**
 * This class will create all shapes that are relevant to Browsing Mode (e.g. The floorplan
 * should be in a Browsing Mode).
 * 
 */
public class AndroidBrowsingModeShapeFactory implements BrowsingModeShapeFactory {
	
	/** instance of the shape factory for creating all OpenGL shapes */
	private ShapeFactory shapeFactory;
	
	/** GLMapView is required to be able to access the floor plan dimension */
	private GLMapView mapView;
	
	/** the color to draw the paths */
	private int pathColor;
	
	/**
	 * @param shapeFactory instance of the shape factory for creating all OpenGL shapes
	 * @param pathColor the color to draw the paths
	 */
	public AndroidBrowsingModeShapeFactory(ShapeFactory shapeFactory, int pathColor) {
		this.shapeFactory = shapeFactory;
		this.pathColor = pathColor;
	}

	
	@Override
	public Shape createWayFindingShape(Iterable<FloorplanPath> path) {
		
		Shape shape;
		
		// mapView stays null until setMapView is called; before that, way finding yields a
		// NullShape instead of a path.
		if (mapView == null) {
			shape = this.createNullShape();
		} else {
			
			shape = new WayFindingShape(this.mapView, shapeFactory, path, pathColor); 
		}

		return shape;
	}
	
	@Override
	public Shape createUserLocationShape(GeolocationPosition coordinates) {
		
		// coordinates must not be null, since both the map position and the accuracy are read from
		// it. mapView is passed as it stands, which is null if setMapView has not run yet.
		return new UserLocationShape(this.mapView, shapeFactory, MapPosition.newPosition(coordinates), coordinates, coordinates.getAccuracy(), R.drawable.geo_i_am_here_arrow, R.drawable.geo_i_am_here_no_arrow);
	}

	
	
	/**
	 * The MapView is set separately from construction.
	 * @param mapView the map view
	 */
	public void setMapView(GLMapView mapView) {
		// Set after construction. Until this runs, createWayFindingShape returns a NullShape.
		this.mapView = mapView;
	}

	@Override
	public Shape createNullShape() {
		return new NullShape();
	}
}
