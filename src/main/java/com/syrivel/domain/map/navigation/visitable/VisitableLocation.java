/*
 * A route is shown as a sequence of these steps; each step moves the view to itself and draws its
 * share of the route.
 */
package com.syrivel.domain.map.navigation.visitable;

import com.syrivel.domain.map.model.Route;
import com.syrivel.domain.map.navigation.RouteView;
import com.syrivel.domain.map.navigation.VisitableLocationRenderer;

/**
 * One step of a route.
 */
public interface VisitableLocation {

    /** Moves the view to this step and labels it. */
    void visit(RouteView view, Route route);

    void draw(VisitableLocationRenderer renderer, Route route);
}
