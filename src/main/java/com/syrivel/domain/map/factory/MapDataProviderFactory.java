/*
 * Creates the three data providers the map reads from: one for booths, one for exhibitors, and one
 * for visitable booths that carry their visited flags.
 */
package com.syrivel.domain.map.factory;

import com.syrivel.domain.map.provider.ExhibitorProvider;
import com.syrivel.domain.map.provider.IBoothDataProvider;
import com.syrivel.domain.map.provider.VisitableBoothDataProvider;

public interface MapDataProviderFactory {

    IBoothDataProvider createBoothProvider();

    ExhibitorProvider createExhibitorDataProvider();

    VisitableBoothDataProvider createVisitableBoothProvider();
}
