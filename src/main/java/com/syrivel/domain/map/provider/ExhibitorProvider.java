/*
 * Looks up the exhibitors that share one booth, keyed by the booth's foreign ID.
 */
package com.syrivel.domain.map.provider;

import com.syrivel.domain.entity.Exhibitor;
import java.util.List;

public interface ExhibitorProvider {

    List<Exhibitor> getExhibitorsInBoothID(String boothForeignID);
}
