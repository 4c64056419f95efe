/*
 * Gives every caller the show database through one cached SQLiteOpenHelper per database path. It
 * also builds SQLiteQuery objects from SQL stored in string resources, or raw cursors from SQL
 * text.
 */
package com.syrivel.infrastructure.android.db;

import java.util.HashMap;
import java.util.Map;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class SQLiteQueryFactory {

    /**
     * Keyed by the helper's database name, which is the absolute path of show.db in the release
     * folder. Access is guarded by the synchronized openShowDatabase.
     */
    private static final Map<String, ShowDatabaseHelper> HELPERS = new HashMap<String, ShowDatabaseHelper>();

    private SQLiteQueryFactory() {
    }

    /** The show database, one connection for each release folder. */
    public static synchronized SQLiteDatabase openShowDatabase(Context context) {
        // A helper is built on every call only to learn the path; it is kept only if none exists
        // for that path. The application context keeps an activity from being held by the cache.
        ShowDatabaseHelper helper = new ShowDatabaseHelper(context.getApplicationContext());
        String name = helper.getDatabaseName();
        if (!HELPERS.containsKey(name)) {
            HELPERS.put(name, helper);
        }
        // SQLiteOpenHelper keeps its open database, so repeated calls reuse one connection per
        // path.
        return HELPERS.get(name).getWritableDatabase();
    }

    public static SQLiteQuery buildShowDataQuery(Context context, int sqlStringResId) {
        return new SQLiteQuery(openShowDatabase(context), context.getString(sqlStringResId));
    }

    /**
     * The caller owns the returned cursor and must close it.
     */
    public static Cursor buildShowDataCursor(Context context, String sql, String[] args) {
        return openShowDatabase(context).rawQuery(sql, args);
    }
}
