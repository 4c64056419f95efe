/*
 * Draws a fixed-size icon centred on the user's map position. The icon is loaded from the map
 * view's resources when the shape is built.
 */
package com.syrivel.infrastructure.android.view.map.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import com.syrivel.atouch.domain.geolocalization.GeolocationPosition;
import com.syrivel.domain.map.coordinate.MapPosition;
import com.syrivel.infrastructure.android.view.map.GLMapView;
import com.syrivel.infrastructure.android.view.opengl.shape.ShapeFactory;

/**
 * The "I am here" marker.
 */
public class UserLocationShape extends GLMapViewShape {

    private final MapPosition position;
    private final Drawable icon;

    public UserLocationShape(GLMapView mapView, ShapeFactory shapeFactory, MapPosition position,
                             GeolocationPosition geolocationPosition, float accuracy, int arrowDrawable, int noArrowDrawable) {
        super(mapView);
        this.position = position;
        // A picked location has no heading, so the marker has no arrow.
        this.icon = mapView == null ? null : mapView.getResources().getDrawable(noArrowDrawable, null);
    }

    @Override
    public void drawOn(Canvas canvas, Paint paint) {
        // The coordinates are truncated to whole units, then the bounds extend 16 on each side: a
        // position of (100.7, 50.2) gives bounds (84, 34, 116, 66).
        int x = (int) position.getX();
        int y = (int) position.getY();
        icon.setBounds(x - 16, y - 16, x + 16, y + 16);
        icon.draw(canvas);
    }
}
