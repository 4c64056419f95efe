/*
 * Hands out the SQLite-backed map providers, each built on the context given here. Every call
 * creates a new provider; nothing is cached.
 */
package com.syrivel.infrastructure.android.db;

import android.content.Context;
import com.syrivel.domain.map.factory.MapDataProviderFactory;
import com.syrivel.domain.map.provider.ExhibitorProvider;
import com.syrivel.domain.map.provider.IBoothDataProvider;
import com.syrivel.domain.map.provider.VisitableBoothDataProvider;

public class SQLiteMapDataProviderFactory implements MapDataProviderFactory {

    private final Context context;

    public SQLiteMapDataProviderFactory(Context context) {
        this.context = context;
    }

    @Override
    public IBoothDataProvider createBoothProvider() {
        return new SQLiteBoothDataProvider(context);
    }

    @Override
    public ExhibitorProvider createExhibitorDataProvider() {
        return new SQLiteExhibitorProvider(context);
    }

    @Override
    public VisitableBoothDataProvider createVisitableBoothProvider() {
        // The visitable provider reads the same booth columns as SQLiteBoothDataProvider, plus a
        // visited flag.
        return new SQLiteVisitableBoothDataProvider(context);
    }
}
