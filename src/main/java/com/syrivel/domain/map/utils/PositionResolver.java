package com.syrivel.domain.map.utils;

import com.syrivel.domain.map.coordinate.MapPosition;

/**
 * Turns booths into map positions and back.
 */
public interface PositionResolver {

    MapPosition newPositionFromBooth(String boothForeignID);

    /** The booth at the position, or null. */
    String boothForeignIDFromLocation(MapPosition position);
}
