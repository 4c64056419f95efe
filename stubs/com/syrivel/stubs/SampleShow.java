package com.syrivel.stubs;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.syrivel.android.core.utils.file.FileUtils;
import com.syrivel.infrastructure.android.db.SQLiteQueryFactory;
import com.syrivel.infrastructure.android.db.ShowDatabaseHelper;

/**
 * Stand-in for the show's content server: installs the sample show of stubs/release into the
 * app's release folder (its files copied, its data/*.sql run against the show database).
 */
public final class SampleShow {

    private static final String DATA_DIR = "data";

    private SampleShow() {
    }

    public static void install(Context context) throws IOException {
        File source = new File(System.getProperty("sample.show", "stubs/release"));
        File release = new File(FileUtils.getReleaseRootPath(context));
        copy(source, release);
        File[] scripts = new File(source, DATA_DIR).listFiles();
        if (scripts == null) {
            return;
        }
        Arrays.sort(scripts);
        SQLiteDatabase database = SQLiteQueryFactory.openShowDatabase(context);
        for (File script : scripts) {
            ShowDatabaseHelper.execScript(database, new FileInputStream(script));
        }
    }

    private static void copy(File from, File to) throws IOException {
        File[] children = from.listFiles();
        if (children == null) {
            throw new IOException("no sample show at " + from.getAbsolutePath());
        }
        to.mkdirs();
        for (File child : children) {
            if (child.isDirectory()) {
                if (!child.getName().equals(DATA_DIR)) {
                    copy(child, new File(to, child.getName()));
                }
            } else if (!child.getName().equals("README")) {
                Files.copy(child.toPath(), new File(to, child.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
