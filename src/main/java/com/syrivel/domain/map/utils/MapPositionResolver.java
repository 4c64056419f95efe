package com.syrivel.domain.map.utils;

import java.util.List;

import android.content.Context;
import android.database.Cursor;

import com.syrivel.android.R;
import com.syrivel.common.util.StringUtil;
import com.syrivel.domain.map.coordinate.MapPosition;
import com.syrivel.infrastructure.android.db.SQLiteQuery;
import com.syrivel.infrastructure.android.db.SQLiteQueryFactory;

/**
 * Booth positions from the show database (booth x, y and floorplan).
 */
public class MapPositionResolver implements PositionResolver {

    private final Context context;

    public MapPositionResolver(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public MapPosition newPositionFromBooth(String boothForeignObjectId) {
        List<MapPosition> positions = SQLiteQueryFactory.buildShowDataQuery(context, R.string.sql_req_select_booth_position)
                .addStringParam(":booth", boothForeignObjectId)
                .list(new SQLiteQuery.SqliteTemplate<MapPosition>() {
                    @Override
                    public MapPosition execute(Cursor rs) {
                        return MapPosition.newPosition(rs.getFloat(0), rs.getFloat(1), rs.getString(2));
                    }
                });
        return positions.isEmpty() ? MapPosition.newNullPosition() : positions.get(0);
    }

    @Override
    public String boothForeignIDFromLocation(MapPosition position) {
        if (position == null || !StringUtil.isNotNullAndNotEmpty(position.getFloorplanName())) {
            return null;
        }
        return SQLiteQueryFactory.buildShowDataQuery(context, R.string.sql_req_select_nearest_booth)
                .addStringParam(":floorplan", position.getFloorplanName())
                .addStringParam(":x", String.valueOf(position.getX()))
                .addStringParam(":y", String.valueOf(position.getY()))
                .execForString();
    }
}
