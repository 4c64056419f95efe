/*
 * Route's implementation of this cursor keeps its step index in the Route itself.
 */
package com.syrivel.domain.map.navigation;

import com.syrivel.domain.map.navigation.visitable.VisitableLocation;

/**
 * The step of a route being shown. A move that would leave the route returns false and stays.
 */
public interface LocationCursor {

    boolean moveFirst();

    boolean moveNext();

    boolean movePrevious();

    /**
     * Valid only when the route has a step, that is, when moveFirst returned true.
     */
    VisitableLocation getCurrentLocation();
}
