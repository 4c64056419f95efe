/*
 * Writes each event into the show database on the calling thread, at the moment sendStat is
 * called.
 */
package com.syrivel.atouch.infrastructure.android.statistic;

import android.content.ContentValues;
import android.content.Context;

import com.syrivel.infrastructure.android.db.SQLiteQueryFactory;
import com.syrivel.infrastructure.android.service.data.EventStatType;

/**
 * Local stats: each statistic is one row of the statistics table.
 */
public final class StatisticsFacade {

    private StatisticsFacade() {
    }

    public static void sendStat(Context context, EventStatType type, String eventFrom, String value) {
        ContentValues row = new ContentValues();
        // The enum constant's name is stored, so renaming a constant changes the stored type text.
        row.put("type", type.name());
        row.put("event_from", eventFrom);
        row.put("value", value);
        // Wall-clock time in epoch milliseconds at the moment of the call.
        row.put("date", System.currentTimeMillis());
        SQLiteQueryFactory.openShowDatabase(context).insert("statistics", null, row);
    }
}
