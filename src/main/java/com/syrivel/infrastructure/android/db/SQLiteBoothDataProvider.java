/*
 * Reads booths from the show database with SQL kept in string resources, binding the booth or
 * floorplan name to a named parameter. Each row becomes a Booth through the shared BOOTH template.
 */
package com.syrivel.infrastructure.android.db;

import android.content.Context;
import android.database.Cursor;
import com.syrivel.android.R;
import com.syrivel.domain.entity.Booth;
import com.syrivel.domain.map.provider.IBoothDataProvider;
import java.util.List;

public class SQLiteBoothDataProvider implements IBoothDataProvider {

    /**
     * Reads columns 0 to 2 as strings and 3 to 6 as floats, so each query must select them in that
     * order. SQLiteVisitableBoothDataProvider reuses this template and reads column 7 after them.
     */
    static final SQLiteQuery.SqliteTemplate<Booth> BOOTH = new SQLiteQuery.SqliteTemplate<Booth>() {
        @Override
        public Booth execute(Cursor rs) {
            return new Booth(rs.getString(0), rs.getString(1), rs.getString(2), rs.getFloat(3), rs.getFloat(4),
                    rs.getFloat(5), rs.getFloat(6));
        }
    };

    private final Context context;

    public SQLiteBoothDataProvider(Context context) {
        this.context = context;
    }

    @Override
    public Booth getBoothByForeignID(String boothForeignID) {
        List<Booth> booths = SQLiteQueryFactory.buildShowDataQuery(context, R.string.sql_req_select_map_booth)
                .addStringParam(":booth", boothForeignID).list(BOOTH);
        // Only the first row is used; when no booth matches, the result is null.
        return booths.isEmpty() ? null : booths.get(0);
    }

    @Override
    public List<Booth> getBoothsOnFloorplan(String floorplanName) {
        return SQLiteQueryFactory.buildShowDataQuery(context, R.string.sql_req_select_map_booths_of_floorplan)
                .addStringParam(":floorplan", floorplanName).list(BOOTH);
    }
}
