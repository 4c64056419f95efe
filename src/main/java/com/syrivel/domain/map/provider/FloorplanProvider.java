/*
 * Gives the floorplan count and, by floorplan name, the lattice that the A* search walks on.
 */
package com.syrivel.domain.map.provider;

import com.syrivel.domain.map.route.astar.LatticePointNodeProvider;

/**
 * The show's floorplans and the walking lattice of each.
 */
public interface FloorplanProvider {

    int getFloorplanCount();

    LatticePointNodeProvider getLatticePointProvider(String floorplanName);
}
