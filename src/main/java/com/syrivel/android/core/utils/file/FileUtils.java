package com.syrivel.android.core.utils.file;

import java.io.File;

import android.content.Context;

public final class FileUtils {

    private static final String RELEASE_DIR = "release";

    private FileUtils() {
    }

    /** The folder that holds the show's release: its database, pages and images. */
    public static String getReleaseRootPath(Context context) {
        File root = new File(context.getFilesDir(), RELEASE_DIR);
        root.mkdirs();
        return root.getAbsolutePath();
    }
}
