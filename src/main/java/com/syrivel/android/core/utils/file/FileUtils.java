/*
 * Locates the release folder in the app's private files and finds asset files by wildcard names.
 */
package com.syrivel.android.core.utils.file;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import android.content.Context;

public final class FileUtils {

    private static final String RELEASE_DIR = "release";

    private FileUtils() {
    }

    /** The folder that holds the show's release: its database, pages and images. */
    public static String getReleaseRootPath(Context context) {
        File root = new File(context.getFilesDir(), RELEASE_DIR);
        // mkdirs creates the folder, parents included, on first use and does nothing when it
        // already exists.
        root.mkdirs();
        return root.getAbsolutePath();
    }

    /** True if an entry of the release folder was added, removed or renamed after the given time. */
    public static boolean hasReleaseFolderBeenModifiedSince(Context context, long millis) {
        // getReleaseRootPath creates the folder if it is missing, so the check reads a real
        // directory time and not the zero returned for a missing file.
        return new File(getReleaseRootPath(context)).lastModified() > millis;
    }

    /**
     * The assets of a folder whose names match one of the patterns ('*' matches any text), as
     * paths from the assets root: by pattern, then by name.
     */
    public static List<String> findAssetsByWildCards(Context context, String assetDir, String... wildCards) {
        List<String> paths = new ArrayList<String>();
        String[] names;
        try {
            names = context.getAssets().list(assetDir);
        } catch (IOException e) {
            // An asset folder that cannot be listed gives an empty list rather than an exception.
            return paths;
        }
        // Sorting once keeps the names in order inside each pattern's results.
        Arrays.sort(names);
        for (String wildCard : wildCards) {
            // The whole wildcard is quoted, and each '*' closes the quote, inserts .* and reopens
            // it. For example, logo_*.png becomes \Qlogo_\E.*\Q.png\E, which matches logo_a.png
            // but not xlogo_a.png, because matches() needs the whole name.
            Pattern pattern = Pattern.compile(Pattern.quote(wildCard).replace("*", "\\E.*\\Q"));
            for (String name : names) {
                if (pattern.matcher(name).matches()) {
                    // A name that matches two patterns is added once for each, so the list can
                    // hold duplicates.
                    paths.add(assetDir + "/" + name);
                }
            }
        }
        return paths;
    }

    /** The asset folder a string resource names, in the language of the device. */
    public static String getLocalizedAssetDirPath(int stringResId, Context context) {
        // The resource string is returned as it is, and Android's resource lookup picks the value
        // for the device language.
        return context.getString(stringResId);
    }
}
