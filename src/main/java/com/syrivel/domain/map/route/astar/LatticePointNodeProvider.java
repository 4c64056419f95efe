/*
 * One floorplan's walking lattice: point coordinates by short id, lookups by booth or position,
 * and the links A* expands. PathQueryFactory checks the -1 answers before building nodes.
 */
package com.syrivel.domain.map.route.astar;

import java.util.List;

/**
 * The lattice of one floorplan. Coordinates of an unknown point are -1.
 */
public interface LatticePointNodeProvider {

    /** The booth's entry point, or -1. */
    short getBoothPointOID(String boothForeignID);

    float getNodeX(short oid);

    float getNodeY(short oid);

    /** The point nearest to x, y, or -1 when the floorplan has none. */
    short getNearestPointOID(float x, float y);

    /** The points linked to this one, on this floorplan or, for stairs and lifts, on another. */
    List<LatticeNode> getLinkedNodes(short oid);
}
