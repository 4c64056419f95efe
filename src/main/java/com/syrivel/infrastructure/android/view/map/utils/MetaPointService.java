/*
 * Reads the meta point types from the show database and turns each result row into a Layer, giving
 * one toggleable layer per type.
 */
package com.syrivel.infrastructure.android.view.map.utils;

import android.content.Context;
import android.database.Cursor;
import com.syrivel.android.R;
import com.syrivel.infrastructure.android.db.SQLiteQuery;
import com.syrivel.infrastructure.android.db.SQLiteQueryFactory;
import com.syrivel.infrastructure.android.view.map.layer.Layer;
import java.util.List;

public class MetaPointService {

    private final Context context;

    public MetaPointService(Context context) {
        this.context = context;
    }

    /** One layer for each type that has meta points. */
    public List<Layer> buildMetaPointsLayersList() {
        // The SQL comes from a string resource and runs through the show-data query helper, which
        // maps every row with the template below.
        return SQLiteQueryFactory.buildShowDataQuery(context, R.string.sql_req_select_metapoint_types)
                .list(new SQLiteQuery.SqliteTemplate<Layer>() {
                    @Override
                    public Layer execute(Cursor rs) {
                        // Column 0 is read as the type id and column 1 as its name; each new Layer
                        // starts hidden.
                        return new Layer(rs.getShort(0), rs.getString(1));
                    }
                });
    }
}
