/*
 * Answers whether a booth is shortlisted, fetches it as a VisitableBooth, sets or clears its
 * visited flag by foreign ID, and lists the booths in one call.
 */
package com.syrivel.domain.map.provider;

import com.syrivel.domain.entity.VisitableBooth;
import java.util.List;

/**
 * The visitor's shortlisted booths and their visited state.
 */
public interface VisitableBoothDataProvider {

    boolean isBoothShortlisted(String boothForeignID);

    /** The shortlisted booth, or null when it is not shortlisted. */
    VisitableBooth getVisitableBoothByForeignID(String boothForeignID);

    void markBoothAsVisited(String boothForeignID);

    void markBoothAsUnvisited(String boothForeignID);

    List<VisitableBooth> pullAllBooths();
}
