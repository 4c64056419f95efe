/*
 * Base for map shapes. draw and clear add the shape to, or remove it from, the map view's set of
 * shapes, and the view later calls drawOn with its canvas and paint.
 */
package com.syrivel.infrastructure.android.view.map.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import com.syrivel.domain.map.shape.Shape;
import com.syrivel.infrastructure.android.view.map.GLMapView;

/**
 * A shape that the map view holds and draws while it is drawn; with no view it is never drawn.
 */
public abstract class GLMapViewShape implements Shape {

    private final GLMapView mapView;

    protected GLMapViewShape(GLMapView mapView) {
        this.mapView = mapView;
    }

    @Override
    public void draw() {
        if (mapView != null) {
            mapView.addShape(this);
        }
    }

    @Override
    public void clear() {
        if (mapView != null) {
            mapView.removeShape(this);
        }
    }

    @Override
    public void replaceWith(Shape other) {
        // Clearing before drawing the other shape means a swap never leaves both shapes in the
        // view.
        clear();
        other.draw();
    }

    public abstract void drawOn(Canvas canvas, Paint paint);
}
