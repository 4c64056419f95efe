/*
 * A Shape that is never in any view, so replacing it only draws the replacement.
 */
package com.syrivel.infrastructure.android.view.map.shape;

import com.syrivel.domain.map.shape.Shape;

/**
 * Draws nothing.
 */
public class NullShape implements Shape {

    @Override
    public void draw() {
    }

    @Override
    public void clear() {
    }

    @Override
    public void replaceWith(Shape other) {
        other.draw();
    }
}
