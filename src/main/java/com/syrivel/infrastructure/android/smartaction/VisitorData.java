/*
 * Writes and removes the visitor's rows in the show database. Every public method names a table
 * and its column/value pairs, and all inserts go through one helper that builds a ContentValues
 * row and ignores conflicts. The methods keep no state of their own and can be called in any
 * order.
 */
package com.syrivel.infrastructure.android.smartaction;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.syrivel.infrastructure.android.db.SQLiteQueryFactory;

/**
 * The visitor's own data that actions write: shortlist, votes, agenda appointments and callback
 * requests.
 */
public final class VisitorData {

    private VisitorData() {
    }

    public static void shortlist(Context context, String targetType, String targetId) {
        insert(context, "shortlist", "target_type", targetType, "target_id", targetId);
    }

    public static void unshortlist(Context context, String targetType, String targetId) {
        // Deletes every shortlist row that matches both the type and the id; when none matches,
        // nothing changes.
        SQLiteQueryFactory.openShowDatabase(context).delete("shortlist", "target_type = ? AND target_id = ?",
                new String[] {targetType, targetId});
    }

    public static void vote(Context context, String targetType, String targetId) {
        insert(context, "vote", "target_type", targetType, "target_id", targetId);
    }

    public static void addAppointment(Context context, String type, String targetId, String date) {
        insert(context, "agenda_appointment", "type", type, "target_id", targetId, "date", date);
    }

    public static void addCallbackRequest(Context context, String exhibitorId, String content, String date) {
        insert(context, "callback_request", "exhibitor_id", exhibitorId, "content", content, "date", date);
    }

    /**
     * namesAndValues alternates column name and value, so it must have an even length; an odd
     * count reads past the end of the array and throws.
     */
    private static void insert(Context context, String table, String... namesAndValues) {
        ContentValues row = new ContentValues();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            row.put(namesAndValues[i], namesAndValues[i + 1]);
        }
        // With CONFLICT_IGNORE, a row that breaks a table constraint is dropped without an
        // exception, and the returned row id is not checked.
        SQLiteQueryFactory.openShowDatabase(context).insertWithOnConflict(table, null, row,
                SQLiteDatabase.CONFLICT_IGNORE);
    }
}
