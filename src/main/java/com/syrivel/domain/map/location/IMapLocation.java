/*
 * A picked place, known only by its booth's foreign object ID.
 */
package com.syrivel.domain.map.location;

/**
 * A place picked on the map: a booth.
 */
public interface IMapLocation {

    String getBoothForeignObjectId();
}
