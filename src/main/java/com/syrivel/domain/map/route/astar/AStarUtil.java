/*
 * Finds shortest walks over all floorplans' lattices with A* and measures walks. findPath keeps
 * two maps per node, the cost walked so far and that cost plus the estimate, and a priority queue
 * ordered by the second; a came-from map rebuilds the walk once the goal leaves the queue.
 * Lattices for links and coordinates are fetched by each node's floorplan name.
 */
package com.syrivel.domain.map.route.astar;

import com.syrivel.domain.map.provider.FloorplanProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;

/**
 * A* over the lattice of all floorplans. The straight distance between two points is both the
 * cost of a link and the estimate to the goal; off the goal's floorplan the estimate is 0.
 */
public final class AStarUtil {

    private AStarUtil() {
    }

    /**
     * Euclidean distance; (0, 0) to (3, 4) gives 5.
     */
    public static float resolveDistanceBetweenPoints(float x1, float y1, float x2, float y2) {
        float dx = x2 - x1;
        float dy = y2 - y1;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * The shortest walk from start to goal, both ends included; empty when none exists.
     */
    public static List<LatticeNode> findPath(FloorplanProvider floorplans, LatticeNode start, final LatticeNode goal) {
        final Map<LatticeNode, Float> walked = new HashMap<LatticeNode, Float>();
        final Map<LatticeNode, Float> estimated = new HashMap<LatticeNode, Float>();
        Map<LatticeNode, LatticeNode> cameFrom = new HashMap<LatticeNode, LatticeNode>();
        PriorityQueue<LatticeNode> open = new PriorityQueue<LatticeNode>(16, new Comparator<LatticeNode>() {
            @Override
            public int compare(LatticeNode a, LatticeNode b) {
                // Every node gets an estimate before it is queued, so this lookup never meets a
                // missing key.
                return Float.compare(estimated.get(a), estimated.get(b));
            }
        });
        walked.put(start, 0f);
        estimated.put(start, estimate(floorplans, start, goal));
        open.add(start);
        while (!open.isEmpty()) {
            LatticeNode current = open.poll();
            if (current.equals(goal)) {
                List<LatticeNode> path = new ArrayList<LatticeNode>();
                // A start equal to the goal returns at once. The start has no came-from entry, so
                // the loop stops there, and reversing puts it first.
                for (LatticeNode node = goal; node != null; node = cameFrom.get(node)) {
                    path.add(node);
                }
                Collections.reverse(path);
                return path;
            }
            LatticePointNodeProvider lattice = floorplans.getLatticePointProvider(current.getFloorplanName());
            for (LatticeNode next : lattice.getLinkedNodes(current.getOid())) {
                // A link to another floorplan costs the straight distance between the two points'
                // own coordinates.
                float cost = walked.get(current) + distance(floorplans, current, next);
                Float known = walked.get(next);
                if (known == null || cost < known) {
                    // The queue does not reorder an element whose estimate changes, so the node is
                    // removed and added again; removing an absent node does nothing. With no
                    // closed set, even a polled node is queued again when a cheaper walk reaches
                    // it.
                    open.remove(next);
                    walked.put(next, cost);
                    estimated.put(next, cost + estimate(floorplans, next, goal));
                    cameFrom.put(next, current);
                    open.add(next);
                }
            }
        }
        return new ArrayList<LatticeNode>();
    }

    /** Length of a walk given as consecutive lattice points. */
    public static float resolveLength(FloorplanProvider floorplans, List<LatticeNode> path) {
        // Example: points (0, 0), (3, 0), (3, 4) give 3 + 4 = 7; a walk of zero or one point gives
        // 0.
        float length = 0;
        for (int i = 1; i < path.size(); i++) {
            length += distance(floorplans, path.get(i - 1), path.get(i));
        }
        return length;
    }

    private static float estimate(FloorplanProvider floorplans, LatticeNode node, LatticeNode goal) {
        return node.getFloorplanName().equals(goal.getFloorplanName()) ? distance(floorplans, node, goal) : 0;
    }

    private static float distance(FloorplanProvider floorplans, LatticeNode a, LatticeNode b) {
        LatticePointNodeProvider latticeA = floorplans.getLatticePointProvider(a.getFloorplanName());
        LatticePointNodeProvider latticeB = floorplans.getLatticePointProvider(b.getFloorplanName());
        return resolveDistanceBetweenPoints(latticeA.getNodeX(a.getOid()), latticeA.getNodeY(a.getOid()),
                latticeB.getNodeX(b.getOid()), latticeB.getNodeY(b.getOid()));
    }
}
