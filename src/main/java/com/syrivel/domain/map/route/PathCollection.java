/*
 * Holds the ordered parts of one walk, as PathQuery cuts them at floorplan changes, with the
 * walk's total length. Callers take the parts on one floorplan, start from the first such part and
 * step along the chain with PathNode, or test whether a position sits on either end of the walk.
 */
package com.syrivel.domain.map.route;

import com.syrivel.domain.map.coordinate.MapPosition;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A whole walk as the chain of its parts, one part for each stretch on one floorplan.
 */
public class PathCollection implements Serializable {

    private static final long serialVersionUID = 1L;

    private final List<FloorplanPath> paths;
    private final float length;

    public PathCollection(List<FloorplanPath> paths, float length) {
        this.paths = paths;
        this.length = length;
    }

    /** The walk's length over the lattice. */
    public float getLength() {
        return length;
    }

    public FloorplanPath getFirst() {
        return paths.get(0);
    }

    /**
     * Keeps walk order and can return several parts when the walk leaves a floorplan and comes
     * back; gives an empty list, never null, when the walk never touches it.
     */
    public List<FloorplanPath> getPathsForFloorplan(String floorplanName) {
        List<FloorplanPath> result = new ArrayList<FloorplanPath>();
        for (FloorplanPath path : paths) {
            if (path.getFloorplanName().equals(floorplanName)) {
                result.add(path);
            }
        }
        return result;
    }

    /** The node of the first part on the floorplan, or null when the walk does not cross it. */
    public PathNode getFirstPathOnFloorplan(String floorplanName) {
        for (int i = 0; i < paths.size(); i++) {
            if (paths.get(i).getFloorplanName().equals(floorplanName)) {
                return new PathNode(i);
            }
        }
        return null;
    }

    /** True when the position is the walk's start or end point. */
    public boolean overlay(MapPosition position) {
        // Assumes at least one part, which PathQuery guarantees since it only builds a collection
        // from a non-empty node list.
        FloorplanPath first = getFirst();
        FloorplanPath last = paths.get(paths.size() - 1);
        return position.overlay(first.getFirstPoint(), first.getFloorplanName())
                || position.overlay(last.getLastPoint(), last.getFloorplanName());
    }

    /**
     * A cursor by index into the enclosing collection's list; next and previous give null past
     * either end.
     */
    public class PathNode {

        private final int index;

        private PathNode(int index) {
            this.index = index;
        }

        public FloorplanPath getData() {
            return paths.get(index);
        }

        public PathNode next() {
            return index + 1 < paths.size() ? new PathNode(index + 1) : null;
        }

        public PathNode previous() {
            return index > 0 ? new PathNode(index - 1) : null;
        }
    }
}
