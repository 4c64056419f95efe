/*
 * One map drawing's life: draw it, clear it, or swap it for another.
 */
package com.syrivel.domain.map.shape;

/**
 * Something drawn on the map.
 */
public interface Shape {

    void draw();

    /** Removes the shape; clearing a shape that is not drawn does nothing. */
    void clear();

    /** Clears this shape and draws the other one. */
    void replaceWith(Shape other);
}
