/*
 * Turns a shortlist and the visitor's position into a Route by always taking the nearest next
 * booth, asking the cached path resolver for each candidate walk. The position resolver names the
 * start booth, the booth provider supplies that booth when it is not on the list, and each chosen
 * walk becomes a BoothVisit step.
 */
package com.syrivel.domain.map.navigation.builder;

import com.syrivel.domain.entity.Booth;
import com.syrivel.domain.entity.VisitableBooth;
import com.syrivel.domain.map.coordinate.MapPosition;
import com.syrivel.domain.map.model.Route;
import com.syrivel.domain.map.navigation.visitable.BoothVisit;
import com.syrivel.domain.map.navigation.visitable.VisitableLocation;
import com.syrivel.domain.map.provider.IBoothDataProvider;
import com.syrivel.domain.map.route.PathCollection;
import com.syrivel.domain.map.route.resolver.CachedWayFindingPathResolver;
import com.syrivel.domain.map.utils.PositionResolver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Starts at the booth at the visitor's position, then always walks to the nearest booth not yet
 * in the route, by the walk's length over the lattice; equal lengths go by booth id.
 */
public class NearestNextRouteBuilder implements RouteBuilder {

    private final CachedWayFindingPathResolver pathResolver;
    private final PositionResolver positionResolver;
    private final IBoothDataProvider boothProvider;

    public NearestNextRouteBuilder(CachedWayFindingPathResolver pathResolver, PositionResolver positionResolver,
                                   IBoothDataProvider boothProvider) {
        this.pathResolver = pathResolver;
        this.positionResolver = positionResolver;
        this.boothProvider = boothProvider;
    }

    @Override
    public Route buildRoute(List<VisitableBooth> booths, MapPosition userPosition) {
        // Works on a copy, so the caller's list is neither sorted nor emptied.
        List<VisitableBooth> remaining = new ArrayList<VisitableBooth>(booths);
        // Sorting by foreign ID settles ties and the fallback start. With A, B and C and equal
        // walks to A and C, A stays nearest because C's walk is not strictly shorter.
        Collections.sort(remaining, new Comparator<VisitableBooth>() {
            @Override
            public int compare(VisitableBooth a, VisitableBooth b) {
                return a.getForeignID().compareTo(b.getForeignID());
            }
        });
        List<VisitableBooth> ordered = new ArrayList<VisitableBooth>();
        VisitableBooth start = findStart(remaining, positionResolver.boothForeignIDFromLocation(userPosition));
        if (start != null) {
            ordered.add(start);
            // Has no effect when the start came from the show rather than from the list.
            remaining.remove(start);
        }
        List<VisitableLocation> locations = new ArrayList<VisitableLocation>();
        // start is null only when the list was empty, so ordered has an element whenever this loop
        // runs.
        while (!remaining.isEmpty()) {
            VisitableBooth current = ordered.get(ordered.size() - 1);
            // If no walk resolves, this lowest-ID booth is taken with a null walk.
            VisitableBooth nearest = remaining.get(0);
            PathCollection nearestWalk = null;
            for (VisitableBooth booth : remaining) {
                // With n booths remaining, this round costs n resolver calls, and the whole build
                // costs n(n+1)/2.
                PathCollection walk = pathResolver.resolve(current, booth);
                if (walk != null && (nearestWalk == null || walk.getLength() < nearestWalk.getLength())) {
                    nearest = booth;
                    nearestWalk = walk;
                }
            }
            // ordered.size() is the place the nearest booth is about to take; the start sits at 0,
            // so the first visit gets 1. Example: from start B, walks B to A of 5 and B to C of 3
            // pick C at index 1, then C to A gives index 2, so the route is B, C, A.
            locations.add(new BoothVisit(current, nearest, ordered.size(), nearestWalk));
            ordered.add(nearest);
            remaining.remove(nearest);
        }
        return new Route(ordered, locations);
    }

    /** The list's own booth at the position, else that booth from the show, else the list's first. */
    private VisitableBooth findStart(List<VisitableBooth> booths, String boothForeignID) {
        for (VisitableBooth booth : booths) {
            if (booth.getForeignID().equals(boothForeignID)) {
                return booth;
            }
        }
        // A show booth that is not on the list enters the route as unvisited.
        Booth booth = boothForeignID == null ? null : boothProvider.getBoothByForeignID(boothForeignID);
        return booth != null ? new VisitableBooth(booth, false) : booths.isEmpty() ? null : booths.get(0);
    }
}
