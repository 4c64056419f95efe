/*
 * A single static helper resolves a relative path against the release root folder. It then either
 * loads the bitmap into the view or collapses the view.
 */
package com.syrivel.infrastructure.android.view;

import java.io.File;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.syrivel.android.core.utils.file.FileUtils;

/**
 * Shows an image of the show's release folder, named by its path there.
 */
public final class ReleaseImages {

    private ReleaseImages() {
    }

    /** Shows the image, or hides the view when there is none. */
    public static void show(ImageView view, String path) {
        // Example: "maps/hall.png" is looked up as maps/hall.png under the release root. A null or
        // empty path skips the lookup.
        File file = path == null || path.length() == 0 ? null
                : new File(FileUtils.getReleaseRootPath(view.getContext()), path);
        // A missing file and a directory both fail isFile, so the view goes GONE and takes no
        // space.
        if (file != null && file.isFile()) {
            // The file is decoded at full size on the calling thread.
            view.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }
}
