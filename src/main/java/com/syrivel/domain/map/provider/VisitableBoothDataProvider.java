package com.syrivel.domain.map.provider;

import com.syrivel.domain.entity.VisitableBooth;

import java.util.List;

public interface VisitableBoothDataProvider {

    boolean isBoothShortlisted(String boothForeignID);

    VisitableBooth getVisitableBoothByForeignID(String boothForeignID);

    void markBoothAsVisited(String boothForeignID);

    void markBoothAsUnvisited(String boothForeignID);

    List<VisitableBooth> pullAllBooths();
}
