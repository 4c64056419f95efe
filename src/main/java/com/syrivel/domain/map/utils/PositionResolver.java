package com.syrivel.domain.map.utils;

import com.syrivel.domain.map.coordinate.MapPosition;

/**
 * Converts between a booth's foreign object ID and its position on the map.
 */
public interface PositionResolver {

    /** The booth's position, or the null position for an unknown booth. */
    MapPosition newPositionFromBooth(String boothForeignObjectId);

    /** The booth nearest the position on its floorplan, or null when there is none. */
    String boothForeignIDFromLocation(MapPosition position);
}
