/*
 * Lists the exhibitors of a booth from the show database. The booth id is bound to the ":booth"
 * parameter of a resource SQL query, and each row is mapped to an Exhibitor. There is no caching;
 * each call runs the query again.
 */
package com.syrivel.infrastructure.android.db;

import android.content.Context;
import android.database.Cursor;
import com.syrivel.android.R;
import com.syrivel.domain.entity.Exhibitor;
import com.syrivel.domain.map.provider.ExhibitorProvider;
import java.util.List;

public class SQLiteExhibitorProvider implements ExhibitorProvider {

    private final Context context;

    public SQLiteExhibitorProvider(Context context) {
        this.context = context;
    }

    @Override
    public List<Exhibitor> getExhibitorsInBoothID(String boothForeignID) {
        // If no exhibitor matches, the list is empty. A row that fails to map stops the reading,
        // and the rows read so far are returned.
        return SQLiteQueryFactory.buildShowDataQuery(context, R.string.sql_req_select_exhibitors_of_booth)
                .addStringParam(":booth", boothForeignID)
                .list(new SQLiteQuery.SqliteTemplate<Exhibitor>() {
                    @Override
                    public Exhibitor execute(Cursor rs) {
                        // The columns are an int id and two strings, in the order the query
                        // selects them.
                        return new Exhibitor(rs.getInt(0), rs.getString(1), rs.getString(2));
                    }
                });
    }
}
