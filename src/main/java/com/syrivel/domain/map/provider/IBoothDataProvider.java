/*
 * Reads booths by foreign ID or by floorplan name; MapPositionResolver uses the foreign ID lookup
 * for booth coordinates.
 */
package com.syrivel.domain.map.provider;

import com.syrivel.domain.entity.Booth;
import java.util.List;

public interface IBoothDataProvider {

    /** The booth, or null when the ID is unknown. */
    Booth getBoothByForeignID(String boothForeignID);

    List<Booth> getBoothsOnFloorplan(String floorplanName);
}
