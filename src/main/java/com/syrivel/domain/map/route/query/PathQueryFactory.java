/*
 * Turns two map positions or two booths into a PathQuery by mapping each end to a LatticeNode.
 * Booths map to their entry point on their own floorplan; a position first asks the
 * PositionResolver for a booth and uses that booth's entry point, falling back to the lattice
 * point nearest its coordinates. Any end that cannot be mapped makes the query null.
 */
package com.syrivel.domain.map.route.query;

import com.syrivel.domain.entity.Booth;
import com.syrivel.domain.map.coordinate.MapPosition;
import com.syrivel.domain.map.provider.FloorplanProvider;
import com.syrivel.domain.map.route.astar.LatticeNode;
import com.syrivel.domain.map.route.astar.LatticePointNodeProvider;
import com.syrivel.domain.map.utils.PositionResolver;

/**
 * Places the two ends of a walk on the lattice: a booth at its entry point, another position at
 * the nearest point of its floorplan.
 */
public class PathQueryFactory {

    private final FloorplanProvider floorplanProvider;
    private final PositionResolver positionResolver;

    public PathQueryFactory(FloorplanProvider floorplanProvider, PositionResolver positionResolver) {
        this.floorplanProvider = floorplanProvider;
        this.positionResolver = positionResolver;
    }

    /** Null when either end cannot be placed on the lattice. */
    public PathQuery createQuery(MapPosition start, MapPosition destination) {
        return createQuery(resolveNode(start), resolveNode(destination));
    }

    public PathQuery createQuery(Booth from, Booth to) {
        return createQuery(resolveBoothNode(from.getForeignID(), from.getFloorplanName()),
                resolveBoothNode(to.getForeignID(), to.getFloorplanName()));
    }

    private PathQuery createQuery(LatticeNode start, LatticeNode goal) {
        return start == null || goal == null ? null : new PathQuery(floorplanProvider, start, goal);
    }

    private LatticeNode resolveNode(MapPosition position) {
        // A missing or empty floorplan name ends here, before any provider is asked.
        if (position.getFloorplanName() == null || position.getFloorplanName().isEmpty()) {
            return null;
        }
        String boothForeignID = positionResolver.boothForeignIDFromLocation(position);
        // Whatever booth the resolver returns wins over the raw coordinates, as long as that booth
        // has an entry point on this floorplan; only otherwise is the nearest lattice point used.
        LatticeNode node = boothForeignID == null ? null : resolveBoothNode(boothForeignID, position.getFloorplanName());
        if (node == null) {
            LatticePointNodeProvider lattice = floorplanProvider.getLatticePointProvider(position.getFloorplanName());
            short oid = lattice.getNearestPointOID(position.getX(), position.getY());
            node = oid == -1 ? null : new LatticeNode(position.getFloorplanName(), oid);
        }
        return node;
    }

    private LatticeNode resolveBoothNode(String boothForeignID, String floorplanName) {
        short oid = floorplanProvider.getLatticePointProvider(floorplanName).getBoothPointOID(boothForeignID);
        // The -1 answer from either lookup becomes a null node, which createQuery turns into a
        // null query.
        return oid == -1 ? null : new LatticeNode(floorplanName, oid);
    }
}
