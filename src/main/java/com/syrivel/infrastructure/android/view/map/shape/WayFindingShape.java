/*
 * Draws each floorplan path of a route as a chain of straight lines in one colour, joining
 * consecutive points.
 */
package com.syrivel.infrastructure.android.view.map.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import com.syrivel.domain.map.route.FloorplanPath;
import com.syrivel.domain.map.utils.PointF;
import com.syrivel.infrastructure.android.view.map.GLMapView;
import com.syrivel.infrastructure.android.view.opengl.shape.ShapeFactory;
import java.util.List;

/**
 * A route's parts on the shown floorplan, as lines.
 */
public class WayFindingShape extends GLMapViewShape {

    private final Iterable<FloorplanPath> paths;
    private final int pathColor;

    public WayFindingShape(GLMapView mapView, ShapeFactory shapeFactory, Iterable<FloorplanPath> paths, int pathColor) {
        super(mapView);
        this.paths = paths;
        this.pathColor = pathColor;
    }

    public Iterable<FloorplanPath> getPaths() {
        return paths;
    }

    @Override
    public void drawOn(Canvas canvas, Paint paint) {
        paint.setColor(pathColor);
        for (FloorplanPath path : paths) {
            List<PointF> points = path.getPoints();
            // Starting at 1 joins each point to the one before it, so points A, B and C give the
            // segments AB and BC. A path of n points gives n−1 lines, and a path with fewer than
            // two points draws nothing.
            for (int i = 1; i < points.size(); i++) {
                canvas.drawLine(points.get(i - 1).x, points.get(i - 1).y, points.get(i).x, points.get(i).y, paint);
            }
        }
    }
}
