/*
 * One route step from booth to booth, shown on the destination booth's floorplan. visit and draw
 * both work from the same subset of the walk, the parts lying on that floorplan, so a walk that
 * spans floors shows only its stretches there.
 */
package com.syrivel.domain.map.navigation.visitable;

import com.syrivel.domain.entity.VisitableBooth;
import com.syrivel.domain.map.model.Route;
import com.syrivel.domain.map.navigation.RouteView;
import com.syrivel.domain.map.navigation.VisitableLocationRenderer;
import com.syrivel.domain.map.route.FloorplanPath;
import com.syrivel.domain.map.route.PathCollection;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The step from one booth of the route to the next, shown on the next booth's floorplan.
 */
public class BoothVisit implements VisitableLocation, Serializable {

    private static final long serialVersionUID = 1L;
    private static final float WALK_SCREEN_PROPORTION = 0.5f;

    private final VisitableBooth from;
    private final VisitableBooth to;
    private final int nextBoothInRoute;
    private final PathCollection walk;

    /** walk is null when no walk joins the two booths. */
    public BoothVisit(VisitableBooth from, VisitableBooth to, int nextBoothInRoute, PathCollection walk) {
        this.from = from;
        this.to = to;
        this.nextBoothInRoute = nextBoothInRoute;
        this.walk = walk;
    }

    @Override
    public void visit(RouteView view, Route route) {
        view.switchFloorplan(to.getFloorplanName());
        view.setNextBoothLabel(from, to, nextBoothInRoute);
        List<FloorplanPath> shown = getShownWalk();
        // Empty when there is no walk or the walk never reaches the destination's floorplan; the
        // view then centres on the booth itself.
        if (shown.isEmpty()) {
            view.focusOnBooth(to.getForeignID(), true);
        } else {
            // If the walk touches this floorplan more than once, the last part in walk order is
            // framed, at the 0.5 screen proportion.
            view.focusOnRect(shown.get(shown.size() - 1).getBounds(), WALK_SCREEN_PROPORTION);
        }
    }

    @Override
    public void draw(VisitableLocationRenderer renderer, Route route) {
        renderer.drawStep(route.getBooths(), getShownWalk(), to.getFloorplanName());
    }

    /**
     * Never null, so both callers can test or pass the list without a check.
     */
    private List<FloorplanPath> getShownWalk() {
        return walk == null ? new ArrayList<FloorplanPath>() : walk.getPathsForFloorplan(to.getFloorplanName());
    }
}
