/*
 * Keeps a visitor note per target in the show database through static methods. Rows are found by
 * target_id and target_type. Reads fill a caller's UserNote in place; writes build ContentValues
 * from it. Every call opens the database through SQLiteQueryFactory, which reuses one helper for
 * each database file.
 */
package com.syrivel.infrastructure.android.dataprovider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.syrivel.domain.entity.userdata.UserNote;
import com.syrivel.infrastructure.android.db.SQLiteQueryFactory;

import java.util.Date;
import java.util.UUID;

/**
 * The visitor's notes, one per target, in the user_note table.
 */
public final class UserDataProvider {

    private static final String TABLE = "user_note";
    /**
     * Pairs with target(), which must return the id first and the type second to match these
     * placeholders.
     */
    private static final String BY_TARGET = "target_id = ? AND target_type = ?";

    private UserDataProvider() {
    }

    /**
     * True when at least one row holds this id and type, for example target(7, type) giving the
     * arguments {"7", type}.
     */
    public static boolean containUserData(Context context, int targetId, String targetType, UserNote kind) {
        return DatabaseUtils.queryNumEntries(database(context), TABLE, BY_TARGET, target(targetId, targetType)) > 0;
    }

    /**
     * Copies content and last edit from the first matching row into the note. When no row matches,
     * the note is left as it was.
     */
    public static void getEntityByTarget(Context context, int targetId, String targetType, UserNote note) {
        Cursor cursor = query(context, targetId, targetType);
        try {
            if (cursor.moveToFirst()) {
                note.setContent(cursor.getString(0));
                // The null check keeps a missing time as null rather than turning the column into
                // a Date.
                note.setLastEdit(cursor.isNull(1) ? null : new Date(cursor.getLong(1)));
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Always adds a new row with a new random key and never looks for an existing row of the same
     * target. Choosing between insert and update is the caller's job, for example by calling
     * containUserData first.
     */
    public static void insert(Context context, UserNote note) {
        ContentValues values = values(note);
        // This key is what AndroidSmartActionFactory.newOpenNoteAction looks up to find the note's
        // target.
        values.put("sherpa_key", UUID.randomUUID().toString());
        values.put("target_id", note.getTargetID());
        values.put("target_type", note.getTargetType().toString());
        database(context).insert(TABLE, null, values);
    }

    /**
     * Rewrites only content and last_edit, on every row of the target, and keeps the key and
     * target columns.
     */
    public static void update(Context context, UserNote note) {
        database(context).update(TABLE, values(note), BY_TARGET, target(note.getTargetID(), note.getTargetType().toString()));
    }

    public static void delete(Context context, UserNote note) {
        database(context).delete(TABLE, BY_TARGET, target(note.getTargetID(), note.getTargetType().toString()));
    }

    private static Cursor query(Context context, int targetId, String targetType) {
        return database(context).query(TABLE, new String[]{"content", "last_edit"}, BY_TARGET, target(targetId, targetType), null, null, null);
    }

    private static ContentValues values(UserNote note) {
        ContentValues values = new ContentValues();
        values.put("content", note.getContent());
        // The time is stored as epoch milliseconds, and a null date is written as SQL NULL.
        values.put("last_edit", note.getLastEdit() == null ? null : note.getLastEdit().getTime());
        return values;
    }

    /**
     * The id is bound as text, for example 42 becomes "42".
     */
    private static String[] target(int targetId, String targetType) {
        return new String[]{String.valueOf(targetId), targetType};
    }

    /**
     * Every provider method passes through here, so all of them share the connection cached by
     * SQLiteQueryFactory.
     */
    private static SQLiteDatabase database(Context context) {
        return SQLiteQueryFactory.openShowDatabase(context);
    }
}
