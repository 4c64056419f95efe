/*
 * An immutable floorplan position made of float x and y and a floorplan name. It can only be built
 * through the static factories, because the constructor is private. Value equality drives both
 * overlay checks, and an empty floorplan name marks the null position.
 */
package com.syrivel.domain.map.coordinate;

import com.syrivel.atouch.domain.geolocalization.GeolocationPosition;
import com.syrivel.common.util.StringUtil;
import com.syrivel.domain.map.utils.PointF;

public class MapPosition {
    private static final String EMPTY_FLOORPLAN_NAME = "";
    /**
     * NULL and newNullPosition() both hold (0, 0, ""), so they compare equal, but the latter
     * returns a fresh instance on each call.
     */
    public static final MapPosition NULL = newPosition(0, 0, EMPTY_FLOORPLAN_NAME);

    private float x;
    private float y;
    private String floorplanName = StringUtil.EMPTY_STRING;

    private MapPosition(float x, float y, String floorplanName) {
        this.x = x;
        this.y = y;
        this.floorplanName = floorplanName;
    }

    public static MapPosition newPosition(float x, float y, String floorplanName) {
        return new MapPosition(x, y, floorplanName);
    }

    public static MapPosition newPosition(GeolocationPosition position) {
        return new MapPosition(position.getX(), position.getY(), position.getFloorplan());
    }

    public static MapPosition newNullPosition() {
        return new MapPosition(0, 0, EMPTY_FLOORPLAN_NAME);
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public String getFloorplanName() {
        return floorplanName;
    }

    /**
     * Returns true only if this position equals every argument. An empty argument list yields
     * true, and a null argument yields false.
     */
    public boolean overlay(MapPosition... position) {
        for (MapPosition mapPosition : position) {
            if (!equals(mapPosition)) {
                return false;
            }
        }

        return true;
    }

    public boolean isInFloorplan(String targetFloorplan) {
        return targetFloorplan.equals(floorplanName);
    }

    @Override
    public boolean equals(Object o) {
        boolean result = true;
        if (this != o) {
            if (o != null && getClass() == o.getClass()) {
                MapPosition that = (MapPosition) o;
                // Float.compare treats -0.0f and +0.0f as different and NaN as equal to NaN, so
                // (-0.0, 0, "A") does not equal (0.0, 0, "A").
                if (Float.compare(that.x, x) != 0 || Float.compare(that.y, y) != 0 || !floorplanName.equals(that.floorplanName)) {
                    result = false;
                }
            } else {
                result = false;
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        // The != test treats -0.0f as zero, so both zeros hash to 0. This stays consistent with
        // equals, since only equal objects must share a hash.
        int result = x != +0.0f ? Float.floatToIntBits(x) : 0;
        result = 31 * result + (y != +0.0f ? Float.floatToIntBits(y) : 0);
        result = 31 * result + floorplanName.hashCode();
        return result;
    }

    /**
     * Checks only that both floorplan names are non-empty. Floorplans "A" and "B" count as
     * reachable, and coordinates are never compared.
     */
    public boolean isReachableFrom(MapPosition destinationLocation) {
        return !(floorplanName.isEmpty() || destinationLocation.floorplanName.isEmpty());
    }

    public boolean overlay(PointF point, String floorplanName) {
        return overlay(newPosition(point.x, point.y, floorplanName));
    }
}
