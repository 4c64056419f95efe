package com.syrivel.domain.map.utils;

/**
 * A point in floorplan coordinates.
 */
public class PointF {

    public float x;
    public float y;

    public PointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
