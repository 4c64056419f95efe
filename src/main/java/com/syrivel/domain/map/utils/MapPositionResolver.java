/*
 * Answers both PositionResolver lookups from the show's SQLite data: a booth ID becomes that
 * booth's stored x, y and floorplan, and a position becomes the booth ID returned by a show-data
 * query on its floorplan.
 */
package com.syrivel.domain.map.utils;

import android.content.Context;

import com.syrivel.android.R;
import com.syrivel.common.util.StringUtil;
import com.syrivel.domain.entity.Booth;
import com.syrivel.domain.map.coordinate.MapPosition;
import com.syrivel.infrastructure.android.db.SQLiteBoothDataProvider;
import com.syrivel.infrastructure.android.db.SQLiteQueryFactory;

/**
 * Booth positions from the show database (booth x, y and floorplan).
 */
public class MapPositionResolver implements PositionResolver {

    private final Context context;

    public MapPositionResolver(Context context) {
        // Only the application context is kept, so a shorter-lived context passed in is not
        // retained.
        this.context = context.getApplicationContext();
    }

    @Override
    public MapPosition newPositionFromBooth(String boothForeignObjectId) {
        Booth booth = new SQLiteBoothDataProvider(context).getBoothByForeignID(boothForeignObjectId);
        return booth == null ? MapPosition.newNullPosition()
                : MapPosition.newPosition(booth.getX(), booth.getY(), booth.getFloorplanName());
    }

    @Override
    public String boothForeignIDFromLocation(MapPosition position) {
        // A null position or one without a floorplan name never reaches the database.
        if (position == null || !StringUtil.isNotNullAndNotEmpty(position.getFloorplanName())) {
            return null;
        }
        // Floorplan and coordinates are bound as text parameters, and the query's single string
        // result is returned as is.
        return SQLiteQueryFactory.buildShowDataQuery(context, R.string.sql_req_select_nearest_booth)
                .addStringParam(":floorplan", position.getFloorplanName())
                .addStringParam(":x", String.valueOf(position.getX()))
                .addStringParam(":y", String.valueOf(position.getY()))
                .execForString();
    }
}
