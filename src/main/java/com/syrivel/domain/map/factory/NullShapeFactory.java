package com.syrivel.domain.map.factory;

import com.syrivel.domain.map.shape.Shape;

public interface NullShapeFactory {

    /** A shape that draws nothing. */
    Shape createNullShape();
}
