/*
 * Serves floorplan facts from the show database. The count is queried on every call. Each
 * floorplan's lattice is built by SQLiteLatticePointNodeProvider and kept in a map for the life of
 * this provider.
 */
package com.syrivel.infrastructure.android.db;

import android.content.Context;
import android.database.DatabaseUtils;

import com.syrivel.domain.map.provider.FloorplanProvider;
import com.syrivel.domain.map.route.astar.LatticePointNodeProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * The floorplans of the show database; each floorplan's lattice is read once.
 */
public class SQLiteFloorplanProvider implements FloorplanProvider {

    private final Context context;
    /**
     * Keyed by floorplan name and never emptied. The map has no locking, so concurrent first
     * requests could each build a lattice.
     */
    private final Map<String, LatticePointNodeProvider> lattices = new HashMap<String, LatticePointNodeProvider>();

    public SQLiteFloorplanProvider(Context context) {
        this.context = context;
    }

    @Override
    public int getFloorplanCount() {
        // Counts every row of the floorplan table, narrowed from long to int.
        return (int) DatabaseUtils.queryNumEntries(SQLiteQueryFactory.openShowDatabase(context), "floorplan");
    }

    @Override
    public LatticePointNodeProvider getLatticePointProvider(String floorplanName) {
        // The first request pays for reading the whole lattice; later requests for the same name
        // get the same object.
        if (!lattices.containsKey(floorplanName)) {
            lattices.put(floorplanName, new SQLiteLatticePointNodeProvider(context, floorplanName));
        }
        return lattices.get(floorplanName);
    }
}
