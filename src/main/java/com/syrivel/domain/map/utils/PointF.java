/*
 * A mutable point in floorplan coordinates whose public x and y are read directly by bounds and
 * distance code.
 */
package com.syrivel.domain.map.utils;

import java.io.Serializable;

/**
 * A point in floorplan coordinates.
 */
public class PointF implements Serializable {

    private static final long serialVersionUID = 1L;

    public float x;
    public float y;

    public PointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
