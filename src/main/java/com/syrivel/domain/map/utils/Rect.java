/*
 * A mutable rectangle whose public edges FloorplanPath.getBounds widens in place; top holds the
 * smaller y.
 */
package com.syrivel.domain.map.utils;

/**
 * A rectangle in floorplan coordinates.
 */
public class Rect {

    public float left;
    public float top;
    public float right;
    public float bottom;

    public Rect(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
