/*
 * Supplies the null shape; RouteShapeFactory inherits this method.
 */
package com.syrivel.domain.map.factory;

import com.syrivel.domain.map.shape.Shape;

public interface NullShapeFactory {

    Shape createNullShape();
}
