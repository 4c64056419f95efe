/*
 * Answers the map's questions from the show database, using the activity given at construction as
 * the context. Each provider getter and each check builds a new helper on every call. Nothing is
 * kept between calls except the static persistent storage bundle.
 */
package com.syrivel.infrastructure.android.view.map;

import android.app.Activity;
import android.content.Context;
import com.syrivel.android.R;
import com.syrivel.domain.map.coordinate.MapPosition;
import com.syrivel.domain.map.factory.MapDataProviderFactory;
import com.syrivel.domain.map.provider.FloorplanProvider;
import com.syrivel.domain.map.service.MapUIService;
import com.syrivel.domain.map.utils.IBundle;
import com.syrivel.domain.map.utils.MapPositionResolver;
import com.syrivel.domain.map.utils.MemoryBundle;
import com.syrivel.infrastructure.android.db.SQLiteFloorplanProvider;
import com.syrivel.infrastructure.android.db.SQLiteMapDataProviderFactory;
import com.syrivel.infrastructure.android.db.SQLiteQueryFactory;
import com.syrivel.infrastructure.android.view.map.utils.MetaPointService;

/**
 * The map data of the show database.
 */
public class AndroidMapUIService implements MapUIService {

    private static final String DEFAULT_FLOORPLAN_KEY = "default.floorplan";
    /**
     * Static, so every instance, and every new activity, share this one bundle for as long as the
     * class stays loaded.
     */
    private static final IBundle PERSISTENT_STORAGE = new MemoryBundle();

    private final Context context;

    public AndroidMapUIService(Activity activity) {
        this.context = activity;
    }

    @Override
    public String getDefaultFloorplanBundleKey() {
        return DEFAULT_FLOORPLAN_KEY;
    }

    @Override
    public MapPosition resolveBoothPosition(String boothForeignID) {
        return new MapPositionResolver(context).newPositionFromBooth(boothForeignID);
    }

    @Override
    public boolean floorplanExist(String floorplanName) {
        // The floorplan exists when the query, run with :floorplan bound to the name, returns a
        // non-null string; no match gives false.
        return SQLiteQueryFactory.buildShowDataQuery(context, R.string.sql_req_select_floorplan_name)
                .addStringParam(":floorplan", floorplanName).execForString() != null;
    }

    @Override
    public MapDataProviderFactory getProviderFactory() {
        return new SQLiteMapDataProviderFactory(context);
    }

    @Override
    public IBundle getPersistentStorage() {
        return PERSISTENT_STORAGE;
    }

    @Override
    public boolean availableMetaPointIsEmpty() {
        // Builds the whole list of meta point layers just to test whether it is empty.
        return new MetaPointService(context).buildMetaPointsLayersList().isEmpty();
    }

    @Override
    public FloorplanProvider getFloorplanProvider() {
        return new SQLiteFloorplanProvider(context);
    }
}
