/*
 * Holds one SQL text with ":name" placeholders and the values added for them through chained
 * calls. execForString and list both go through open, which rewrites each placeholder into "?" or
 * NULL and runs the query. The query can be run more than once, and it is rebound each time.
 */
package com.syrivel.infrastructure.android.db;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

/**
 * A query with named parameters (":name"); a null value is bound as SQL NULL.
 */
public class SQLiteQuery {

    /**
     * A name must start with a letter or underscore, so ":1" is not a parameter. A match inside a
     * quoted SQL literal is rewritten too.
     */
    private static final Pattern PARAMETER = Pattern.compile(":[A-Za-z_][A-Za-z0-9_]*");

    private final SQLiteDatabase database;
    private final String sql;
    /**
     * Keys include the colon, such as ":booth". Adding a name twice keeps the last value.
     */
    private final Map<String, String> parameters = new LinkedHashMap<String, String>();

    public interface SqliteTemplate<T> {
        /**
         * May throw; list catches the exception and stops reading.
         */
        T execute(Cursor rs) throws Exception;
    }

    public SQLiteQuery(SQLiteDatabase database, String sql) {
        this.database = database;
        this.sql = sql;
    }

    public SQLiteQuery addStringParam(String name, String value) {
        parameters.put(name, value);
        return this;
    }

    public SQLiteQuery addStringPrefixParam(String name, String prefix) {
        // For LIKE matching, the prefix "ab" is bound as "ab%", and a null prefix becomes NULL.
        parameters.put(name, prefix == null ? null : prefix + "%");
        return this;
    }

    public String execForString() {
        Cursor cursor = open();
        try {
            // Returns the first column of the first row, or null when there are no rows.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    public <T> List<T> list(SqliteTemplate<T> template) {
        List<T> results = new ArrayList<T>();
        Cursor cursor = open();
        try {
            while (cursor.moveToNext()) {
                results.add(template.execute(cursor));
            }
        } catch (Exception e) {
            Log.e("SQLiteQuery", "row not read", e);
        } finally {
            cursor.close();
        }
        return results;
    }

    private Cursor open() {
        List<String> args = new ArrayList<String>();
        StringBuffer bound = new StringBuffer();
        Matcher matcher = PARAMETER.matcher(sql);
        // Every occurrence is bound on its own, so a name used twice adds its value twice. For
        // example, "a = :x AND b = :y" with only :x set to "5" becomes "a = ? AND b = NULL" with
        // the arguments {"5"}.
        while (matcher.find()) {
            String value = parameters.get(matcher.group());
            // Names never added and names added with null are both written as the literal NULL. In
            // SQL, "= NULL" matches no row.
            if (value == null) {
                matcher.appendReplacement(bound, "NULL");
            } else {
                matcher.appendReplacement(bound, "?");
                args.add(value);
            }
        }
        matcher.appendTail(bound);
        // Arguments follow the order of the placeholders in the text.
        return database.rawQuery(bound.toString(), args.toArray(new String[args.size()]));
    }
}
