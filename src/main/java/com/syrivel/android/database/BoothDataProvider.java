/*
 * Looks up the exhibitors of a booth in the show's SQLite data.
 */
package com.syrivel.android.database;

import java.util.List;

import android.content.Context;

import com.syrivel.domain.entity.Exhibitor;
import com.syrivel.infrastructure.android.db.SQLiteExhibitorProvider;

/**
 * Booth data from the show database.
 */
public class BoothDataProvider {

    /** The name of the booth's first exhibitor in name order, or null when the booth has none. */
    public String findFirstExhibitorNameByBoothForeign(Context ctx, String boothForeignObjectId) {
        List<Exhibitor> exhibitors = new SQLiteExhibitorProvider(ctx).getExhibitorsInBoothID(boothForeignObjectId);
        // Checking for an empty list gives null instead of an IndexOutOfBoundsException from
        // get(0).
        return exhibitors.isEmpty() ? null : exhibitors.get(0).getName();
    }
}
