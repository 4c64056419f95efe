/*
 * Keeps a route's booths and its steps side by side, and owns the step index that every cursor
 * from getRouteCursor moves. Both lists are stored as given, not copied, so any later change the
 * caller makes to them shows up in the route.
 */
package com.syrivel.domain.map.model;

import com.syrivel.domain.entity.VisitableBooth;
import com.syrivel.domain.map.navigation.LocationCursor;
import com.syrivel.domain.map.navigation.visitable.VisitableLocation;
import com.syrivel.domain.map.utils.SerializableFactory;

import java.io.Serializable;
import java.util.List;

/**
 * The booths of a smart route in walking order, the booth at the visitor's position first, with
 * one step per booth after it and the step being shown.
 */
public class Route implements Serializable {

    private static final long serialVersionUID = 1L;

    private final List<VisitableBooth> booths;
    private final List<VisitableLocation> locations;
    /**
     * Shared by all cursors of this route: moving one cursor moves the others, and a new cursor
     * starts wherever the last one left off until moveFirst resets it to 0.
     */
    private int step;

    public Route(List<VisitableBooth> booths, List<VisitableLocation> locations) {
        this.booths = booths;
        this.locations = locations;
    }

    /** Gives the seed when no route was kept. */
    public static SerializableFactory<Route> newSerializerFactory(final Route seed) {
        // createDefault hands back the same seed object on every call, so every default shares one
        // route and its step.
        return new SerializableFactory<Route>() {
            @Override
            public Route createDefault() {
                return seed;
            }
        };
    }

    public List<VisitableBooth> getBooths() {
        return booths;
    }

    public VisitableBooth getCurrentUserBooth() {
        // Null for a route with no booths.
        return booths.isEmpty() ? null : booths.get(0);
    }

    public LocationCursor getRouteCursor() {
        return new LocationCursor() {
            @Override
            public boolean moveFirst() {
                step = 0;
                return !locations.isEmpty();
            }

            @Override
            public boolean moveNext() {
                // Stops at the last step: with 3 steps and step at 2, the test 3 < 3 fails, so
                // step stays at 2 and false is returned.
                boolean moved = step + 1 < locations.size();
                if (moved) {
                    step++;
                }
                return moved;
            }

            @Override
            public boolean movePrevious() {
                boolean moved = step > 0;
                if (moved) {
                    step--;
                }
                return moved;
            }

            @Override
            public VisitableLocation getCurrentLocation() {
                // Throws IndexOutOfBoundsException on a route with no steps, a case that moveFirst
                // reports by returning false.
                return locations.get(step);
            }
        };
    }
}
