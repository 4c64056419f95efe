/*
 * Identifies a lattice point by floorplan name and its short id there, and serves as the key of
 * AStarUtil's maps and of PathQuery equality.
 */
package com.syrivel.domain.map.route.astar;

import java.io.Serializable;

/**
 * One point of the lattice: its floorplan and its id there.
 */
public final class LatticeNode implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String floorplanName;
    private final short oid;

    public LatticeNode(String floorplanName, short oid) {
        this.floorplanName = floorplanName;
        this.oid = oid;
    }

    public String getFloorplanName() {
        return floorplanName;
    }

    public short getOid() {
        return oid;
    }

    @Override
    public boolean equals(Object o) {
        // Equality needs both fields to match, and the hash mixes the same two fields so it agrees
        // with it.
        return o instanceof LatticeNode && ((LatticeNode) o).oid == oid
                && ((LatticeNode) o).floorplanName.equals(floorplanName);
    }

    @Override
    public int hashCode() {
        return floorplanName.hashCode() * 31 + oid;
    }
}
