/*
 * An immutable booth record: identifiers, floorplan name and an axis-aligned rectangle given by
 * its centre and size, with a hit test for map points.
 */
package com.syrivel.domain.entity;

import java.io.Serializable;

/**
 * A booth of the show: its position is the centre of its rectangle on its floorplan.
 */
public class Booth implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String foreignID;
    private final String number;
    private final String floorplanName;
    private final float x;
    private final float y;
    private final float width;
    private final float height;

    public Booth(String foreignID, String number, String floorplanName, float x, float y, float width, float height) {
        this.foreignID = foreignID;
        this.number = number;
        this.floorplanName = floorplanName;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /**
     * Copy constructor for subclasses, taking every field of the given booth.
     */
    protected Booth(Booth booth) {
        this(booth.foreignID, booth.number, booth.floorplanName, booth.x, booth.y, booth.width, booth.height);
    }

    public String getForeignID() {
        return foreignID;
    }

    public String getNumber() {
        return number;
    }

    public String getFloorplanName() {
        return floorplanName;
    }

    /**
     * The centre of the booth rectangle, not its corner.
     */
    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public boolean contains(float pointX, float pointY) {
        // An inclusive test against half the size on each side of the centre. With x 10 and width
        // 4, pointX from 8 to 12 passes, and a negative size passes nothing.
        return Math.abs(pointX - x) <= width / 2 && Math.abs(pointY - y) <= height / 2;
    }
}
