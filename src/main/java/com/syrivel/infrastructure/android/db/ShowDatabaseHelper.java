/*
 * Opens show.db in the release folder at schema version 1. The first time the file is created, it
 * runs the schema.sql asset statement by statement. execScript is static, so other callers can run
 * any SQL script on an open database.
 */
package com.syrivel.infrastructure.android.db;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.syrivel.android.core.utils.file.FileUtils;

/**
 * Opens the show database of the release folder and creates its schema when the file is new.
 */
public class ShowDatabaseHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "show.db";
    private static final String SCHEMA_ASSET = "schema.sql";

    private final Context context;

    public ShowDatabaseHelper(Context context) {
        // An absolute path puts the file in the release folder rather than the app's default
        // database folder, so each release folder has its own database.
        super(context, new File(FileUtils.getReleaseRootPath(context), DATABASE_NAME).getAbsolutePath(), null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            // Runs only when the file is new. A missing asset becomes an unchecked exception, so
            // opening the database fails.
            execScript(db, context.getAssets().open(SCHEMA_ASSET));
        } catch (IOException e) {
            throw new IllegalStateException("schema not readable", e);
        }
    }

    /** Runs each statement of the script (each ends with ';' at a line end), then closes it. */
    public static void execScript(SQLiteDatabase db, InputStream script) {
        // A statement ends at ';' followed by optional whitespace and then a newline or the end of
        // the input, so a ';' in mid-line does not split it. For example, "CREATE TABLE
        // a(x);\nCREATE TABLE b(y);" gives two statements.
        Scanner statements = new Scanner(script, "UTF-8").useDelimiter(";\\s*(\\n|$)");
        try {
            while (statements.hasNext()) {
                String statement = statements.next().trim();
                // Blank pieces, such as whitespace after the last ';', are skipped.
                if (statement.length() > 0) {
                    db.execSQL(statement);
                }
            }
        } finally {
            // Closing the Scanner also closes the stream it reads.
            statements.close();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
