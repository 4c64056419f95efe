package com.syrivel.domain.map.shape;

/**
 * Something drawn over the map.
 */
public interface Shape {

    void draw();

    /** Removes the shape; clearing it twice does nothing more. */
    void clear();

    void replaceWith(Shape other);
}
