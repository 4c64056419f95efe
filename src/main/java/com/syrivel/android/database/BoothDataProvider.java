package com.syrivel.android.database;

import android.content.Context;

import com.syrivel.android.R;
import com.syrivel.infrastructure.android.db.SQLiteQueryFactory;

/**
 * Booth data from the show database.
 */
public class BoothDataProvider {

    /** The name of the booth's first exhibitor in name order, or null when the booth has none. */
    public String findFirstExhibitorNameByBoothForeign(Context ctx, String boothForeignObjectId) {
        return SQLiteQueryFactory.buildShowDataQuery(ctx, R.string.sql_req_select_first_exhibitor_name_by_booth)
                .addStringParam(":booth", boothForeignObjectId)
                .execForString();
    }
}
