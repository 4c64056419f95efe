/*
 * Holds an immutable pair of float coordinates, set once in the constructor and read back through
 * getX and getY.
 */
package com.syrivel.domain.map.coordinate;

/**
 * A lattice point's coordinates on a floorplan; -1 stands for no point.
 */
public class MapCoordinate {

    private final float x;
    private final float y;

    public MapCoordinate(float x, float y, String floorplanName) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
