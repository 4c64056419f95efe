/*
 * Fills the shared row layout for sessions from two cursor columns: the name as the title and a
 * formatted start time as the subtitle.
 */
package com.syrivel.android.uicomponents.cells.ui.session;

import android.content.Context;
import android.database.Cursor;

import com.syrivel.android.core.utils.DateUtils;
import com.syrivel.android.uicomponents.cells.adapter.DataListItemAdapter;
import com.syrivel.infrastructure.android.db.SQLiteQueryUtils;

import java.util.Date;

/**
 * A session row: its name and start time. The star and the clicks belong to the decorators.
 */
class SessionListAdapter extends DataListItemAdapter {

    SessionListAdapter(Context context) {
    }

    @Override
    protected String getTitle(Cursor cursor) {
        return SQLiteQueryUtils.getStringFromFieldName(cursor, "name");
    }

    @Override
    protected String getSubtitle(Context context, Cursor cursor) {
        // Throws IllegalArgumentException when the query has no start_date column. A null value
        // gives an empty subtitle, and any other value is read as epoch milliseconds.
        int startDateColumn = cursor.getColumnIndexOrThrow("start_date");
        return cursor.isNull(startDateColumn) ? "" : DateUtils.formatLongWeekdayLongMonthAndHour(context, new Date(cursor.getLong(startDateColumn)));
    }
}
