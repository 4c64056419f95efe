package com.syrivel.stubs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Scanner;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.syrivel.android.core.utils.file.FileUtils;
import com.syrivel.infrastructure.android.db.SQLiteQueryFactory;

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
            Scanner statements = new Scanner(script, "UTF-8").useDelimiter(";\\s*(\\n|$)");
            try {
                while (statements.hasNext()) {
                    String statement = statements.next().trim();
                    if (statement.length() > 0) {
                        database.execSQL(statement);
                    }
                }
            } finally {
                statements.close();
            }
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
                InputStream in = new FileInputStream(child);
                OutputStream out = new FileOutputStream(new File(to, child.getName()));
                try {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) > 0) {
                        out.write(buffer, 0, read);
                    }
                } finally {
                    in.close();
                    out.close();
                }
            }
        }
    }
}
