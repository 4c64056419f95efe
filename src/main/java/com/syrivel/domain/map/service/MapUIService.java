/*
 * Gathers what the map components need from the show data behind one interface, from booth
 * positions and floorplan checks to the FloorplanProvider whose lattices the path finder searches.
 */
package com.syrivel.domain.map.service;

import com.syrivel.domain.map.coordinate.MapPosition;
import com.syrivel.domain.map.factory.MapDataProviderFactory;
import com.syrivel.domain.map.provider.FloorplanProvider;
import com.syrivel.domain.map.utils.IBundle;

/**
 * What the map components ask of the show's map data.
 */
public interface MapUIService {

    String getDefaultFloorplanBundleKey();

    /** The booth's position; an unknown booth gives a position on no floorplan. */
    MapPosition resolveBoothPosition(String boothForeignID);

    boolean floorplanExist(String floorplanName);

    MapDataProviderFactory getProviderFactory();

    /** Storage that outlives the map screen's modes. */
    IBundle getPersistentStorage();

    boolean availableMetaPointIsEmpty();

    FloorplanProvider getFloorplanProvider();
}
