/*
 * Runs one A* search between two lattice points and turns the node list into a PathCollection, cut
 * into one part wherever consecutive nodes change floorplan, each part carrying its points and the
 * kinds of its two ends. Queries compare by their end nodes, which lets
 * CachedWayFindingPathResolver key its cache on them.
 */
package com.syrivel.domain.map.route.query;

import com.syrivel.domain.map.provider.FloorplanProvider;
import com.syrivel.domain.map.route.FloorplanPath;
import com.syrivel.domain.map.route.FloorplanPath.WayFindingPathPointType;
import com.syrivel.domain.map.route.PathCollection;
import com.syrivel.domain.map.route.astar.AStarUtil;
import com.syrivel.domain.map.route.astar.LatticeNode;
import com.syrivel.domain.map.route.astar.LatticePointNodeProvider;
import com.syrivel.domain.map.utils.PointF;

import java.util.ArrayList;
import java.util.List;

/**
 * A walk asked between two lattice points; equal queries give equal walks.
 */
public class PathQuery {

    private final FloorplanProvider floorplans;
    private final LatticeNode start;
    private final LatticeNode goal;

    /**
     * Package-private, so queries come from PathQueryFactory.
     */
    PathQuery(FloorplanProvider floorplans, LatticeNode start, LatticeNode goal) {
        this.floorplans = floorplans;
        this.start = start;
        this.goal = goal;
    }

    /** The shortest walk cut into one part per floorplan stretch, or null when none exists. */
    public PathCollection execute() {
        List<LatticeNode> nodes = AStarUtil.findPath(floorplans, start, goal);
        if (nodes.isEmpty()) {
            // An unreachable goal gives null rather than an empty collection.
            return null;
        }
        List<FloorplanPath> paths = new ArrayList<FloorplanPath>();
        List<PointF> points = new ArrayList<PointF>();
        WayFindingPathPointType startType = WayFindingPathPointType.START;
        for (int i = 0; i < nodes.size(); i++) {
            LatticeNode node = nodes.get(i);
            LatticePointNodeProvider lattice = floorplans.getLatticePointProvider(node.getFloorplanName());
            points.add(new PointF(lattice.getNodeX(node.getOid()), lattice.getNodeY(node.getOid())));
            boolean last = i == nodes.size() - 1;
            // A part closes at the last node or before a floorplan change. Example: nodes a1, a2,
            // b1 give part a [a1, a2] from START to WARP_NEXT and part b [b1] from WARP_PREVIEW to
            // END; a single node gives one one-point part from START to END.
            if (last || !nodes.get(i + 1).getFloorplanName().equals(node.getFloorplanName())) {
                paths.add(new FloorplanPath(node.getFloorplanName(), points, startType,
                        last ? WayFindingPathPointType.END : WayFindingPathPointType.WARP_NEXT));
                // A fresh list, because the part just built keeps the old one.
                points = new ArrayList<PointF>();
                startType = WayFindingPathPointType.WARP_PREVIEW;
            }
        }
        return new PathCollection(paths, AStarUtil.resolveLength(floorplans, nodes));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PathQuery && ((PathQuery) o).start.equals(start) && ((PathQuery) o).goal.equals(goal);
    }

    @Override
    public int hashCode() {
        return start.hashCode() * 31 + goal.hashCode();
    }
}
