/*
 * Turns a Booth into a MapCoordinate. It asks the FloorplanProvider for the lattice point provider
 * of the booth's floorplan, finds the booth's point by its foreign ID and reads that node's x and
 * y.
 */
package com.syrivel.domain.map.builder;

import com.syrivel.domain.entity.Booth;
import com.syrivel.domain.map.coordinate.MapCoordinate;
import com.syrivel.domain.map.provider.FloorplanProvider;
import com.syrivel.domain.map.route.astar.LatticePointNodeProvider;

public class MapCoordinateBuilder {
    private FloorplanProvider floorplanProvider;

    public MapCoordinateBuilder(FloorplanProvider floorplanProvider) {
        this.floorplanProvider = floorplanProvider;
    }

    public MapCoordinate createFromBooth(Booth booth) {
        LatticePointNodeProvider latticePointProvider = floorplanProvider.getLatticePointProvider(booth.getFloorplanName());
        // The point OID is a short, and this one value keys both the X and Y lookups below.
        short boothPointOID = latticePointProvider.getBoothPointOID(booth.getForeignID());

        MapCoordinate location = new MapCoordinate(
                latticePointProvider.getNodeX(boothPointOID),
                latticePointProvider.getNodeY(boothPointOID),
                booth.getFloorplanName());

        // -1 marks "no point", in which case null is returned
        if (location.getX() == -1 || location.getY() == -1) {
            // Callers must expect null here, not a coordinate that holds -1.
            location = null;
        }

        return location;
    }
}
