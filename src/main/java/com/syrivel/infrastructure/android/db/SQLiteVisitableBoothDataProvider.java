/*
 * Builds VisitableBooth views from one resource SQL query that returns booth columns and a visited
 * flag. It records visits in the visited_booth table. The ":booth" parameter picks one booth, and
 * null lists them all according to that SQL.
 */
package com.syrivel.infrastructure.android.db;

import android.content.Context;
import android.database.Cursor;

import com.syrivel.android.R;
import com.syrivel.domain.entity.VisitableBooth;
import com.syrivel.domain.map.provider.VisitableBoothDataProvider;

import java.util.List;

/**
 * A booth is shortlisted when one of its exhibitors is; its visited state is the visitor's own.
 */
public class SQLiteVisitableBoothDataProvider implements VisitableBoothDataProvider {

    private final Context context;

    public SQLiteVisitableBoothDataProvider(Context context) {
        this.context = context;
    }

    @Override
    public boolean isBoothShortlisted(String boothForeignID) {
        // Depends only on the query returning a row for the booth; the flag in that row is not
        // looked at.
        return getVisitableBoothByForeignID(boothForeignID) != null;
    }

    @Override
    public VisitableBooth getVisitableBoothByForeignID(String boothForeignID) {
        List<VisitableBooth> booths = query(boothForeignID);
        // The first row wins; when nothing matches, the result is null.
        return booths.isEmpty() ? null : booths.get(0);
    }

    @Override
    public void markBoothAsVisited(String boothForeignID) {
        // INSERT OR REPLACE replaces a row that breaks a constraint instead of failing.
        SQLiteQueryFactory.openShowDatabase(context).execSQL(
                "INSERT OR REPLACE INTO visited_booth (booth_foreign_id) VALUES (?)", new Object[]{boothForeignID});
    }

    @Override
    public void markBoothAsUnvisited(String boothForeignID) {
        // Deleting a booth that was never marked changes nothing.
        SQLiteQueryFactory.openShowDatabase(context).execSQL(
                "DELETE FROM visited_booth WHERE booth_foreign_id = ?", new Object[]{boothForeignID});
    }

    @Override
    public List<VisitableBooth> pullAllBooths() {
        // A null id is written into the SQL as the literal NULL by SQLiteQuery.
        return query(null);
    }

    private List<VisitableBooth> query(String boothForeignID) {
        return SQLiteQueryFactory.buildShowDataQuery(context, R.string.sql_req_select_visitable_booths)
                .addStringParam(":booth", boothForeignID)
                .list(new SQLiteQuery.SqliteTemplate<VisitableBooth>() {
                    @Override
                    public VisitableBooth execute(Cursor rs) throws Exception {
                        // Columns 0 to 6 are read by BOOTH, and column 7 is the visited flag,
                        // where nonzero means visited.
                        return new VisitableBooth(SQLiteBoothDataProvider.BOOTH.execute(rs), rs.getInt(7) != 0);
                    }
                });
    }
}
