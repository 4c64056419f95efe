/*
 * Draws a filled circle of fixed radius at a booth's map coordinates, in the colour it was built
 * with.
 */
package com.syrivel.infrastructure.android.view.map.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import com.syrivel.domain.entity.Booth;
import com.syrivel.infrastructure.android.view.map.GLMapView;

/**
 * A dot on a booth of the route, in the colour of its state.
 */
public class BoothMarkerShape extends GLMapViewShape {

    /**
     * The radius is in the same units as the booth's coordinates, because both go straight to
     * drawCircle.
     */
    private static final float RADIUS = 12;

    private final Booth booth;
    private final int color;

    public BoothMarkerShape(GLMapView mapView, Booth booth, int color) {
        super(mapView);
        this.booth = booth;
        this.color = color;
    }

    public Booth getBooth() {
        return booth;
    }

    public int getColor() {
        return color;
    }

    @Override
    public void drawOn(Canvas canvas, Paint paint) {
        // The Paint is shared with other shapes, so its style is saved and restored around the
        // fill; the colour is left changed.
        Paint.Style style = paint.getStyle();
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(booth.getX(), booth.getY(), RADIUS, paint);
        paint.setStyle(style);
    }
}
