/*
 * Copies a MapPosition's x, y and floorplan name into final fields so that it can be saved, and
 * turns them back into a MapPosition through readPosition. Because the constructor is private,
 * every instance comes from newSerializableMapPosition, and so from an existing position.
 */
package com.syrivel.domain.map.coordinate;

import com.syrivel.domain.map.utils.SerializableFactory;

import java.io.Serializable;

/**
 * A map position in a form that a bundle can keep.
 */
public class SerializableMapPosition implements Serializable {

    private static final long serialVersionUID = 1L;

    private final float x;
    private final float y;
    private final String floorplanName;

    private SerializableMapPosition(float x, float y, String floorplanName) {
        this.x = x;
        this.y = y;
        this.floorplanName = floorplanName;
    }

    public static SerializableMapPosition newSerializableMapPosition(MapPosition position) {
        return new SerializableMapPosition(position.getX(), position.getY(), position.getFloorplanName());
    }

    /** Gives the null position when nothing was kept. */
    public static SerializableFactory<SerializableMapPosition> newSerializerFactory() {
        // createDefault builds a fresh snapshot of a new null position on every call.
        return new SerializableFactory<SerializableMapPosition>() {
            @Override
            public SerializableMapPosition createDefault() {
                return newSerializableMapPosition(MapPosition.newNullPosition());
            }
        };
    }

    /**
     * Builds a new MapPosition from the saved fields on each call, so changing the result never
     * changes the snapshot.
     */
    public MapPosition readPosition() {
        return MapPosition.newPosition(x, y, floorplanName);
    }
}
