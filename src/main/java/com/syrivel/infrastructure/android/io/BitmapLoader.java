/*
 * Decodes an image file from the release folder through BitmapFactory.
 */
package com.syrivel.infrastructure.android.io;

import java.io.File;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.syrivel.android.core.utils.file.FileUtils;

public final class BitmapLoader {

    private BitmapLoader() {
    }

    /** Decodes a file of the release folder; null if it is missing or not an image. */
    public static Bitmap loadFromReleaseFileDirectory(Context context, String fileName) {
        // The file name is relative to the release root, and the image is decoded at full size
        // with no sampling.
        return BitmapFactory.decodeFile(new File(FileUtils.getReleaseRootPath(context), fileName).getPath());
    }
}
