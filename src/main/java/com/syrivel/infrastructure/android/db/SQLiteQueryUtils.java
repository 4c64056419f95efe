/*
 * Reads cursor columns by name; getColumnIndexOrThrow throws IllegalArgumentException when the
 * column is missing.
 */
package com.syrivel.infrastructure.android.db;

import android.database.Cursor;

public final class SQLiteQueryUtils {

    private SQLiteQueryUtils() {
    }

    public static String getStringFromFieldName(Cursor cursor, String fieldName) {
        return cursor.getString(cursor.getColumnIndexOrThrow(fieldName));
    }

    public static int getInt(Cursor cursor, String fieldName) {
        return cursor.getInt(cursor.getColumnIndexOrThrow(fieldName));
    }

    public static boolean getBoolean(Cursor cursor, String fieldName) {
        // Any nonzero value is true, and 0 is false.
        return getInt(cursor, fieldName) != 0;
    }
}
