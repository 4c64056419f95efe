/*
 * Shows a header image stored on the device under a hashed file name. The builder hashes the given
 * name and records whether that file exists in the release root directory, but does not decode it.
 * Later, loadImage decodes the file into currentBitmap and dispose recycles it, so loadImage must
 * be called before anything shows.
 */
package com.syrivel.android.gui.header.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syrivel.android.R;
import com.syrivel.android.core.logger.Logger;
import com.syrivel.android.core.utils.file.FileUtils;
import com.syrivel.common.util.HashUtil;
import com.syrivel.infrastructure.android.io.BitmapLoader;

import java.io.File;

public class HeaderView extends ImageView {

    /**
     * This is false when the file is absent, and also when building threw before it was set, since
     * the catch leaves the default.
     */
    private boolean containsImage;
    private String imageName;
    private Bitmap currentBitmap;

    private static final Logger LOGGER = Logger.getLogger();

    private HeaderView(Context context) {
        super(context);
    }

    public static HeaderView buildWithImageFromDevice(Context context, String headerFilename) {
        HeaderView headerView = new HeaderView(context);
        try {
            // If hashing throws, imageName stays null and the view is still returned.
            String condensedFileName = HashUtil.hashMD5(headerFilename);
            headerView.imageName = condensedFileName;

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );

            params.gravity = Gravity.CENTER;
            params.weight = 1;
            headerView.setLayoutParams(params);
            headerView.containsImage = (new File(FileUtils.getReleaseRootPath(context), condensedFileName).exists());
            // The string resource must name an ImageView.ScaleType constant. An unknown name
            // throws, and the catch logs it after containsImage has already been set.
            headerView.setScaleType(ImageView.ScaleType.valueOf(context.getString(R.string.image_scale_type)));
        } catch (Exception e) {
            LOGGER.e(HeaderView.class, "ERROR : Cannot load banner from device [" + headerFilename + "]", e);
        }

        return headerView;
    }

    public boolean containsImage() {
        return containsImage;
    }

    /**
     * It does nothing when no bitmap is loaded, so repeated calls are harmless.
     */
    public void dispose() {
        if (currentBitmap != null) {
            currentBitmap.recycle();
            currentBitmap = null;
            setImageBitmap(null);
        }
    }

    public void loadImage(Context context) {
        currentBitmap = BitmapLoader.loadFromReleaseFileDirectory(context, imageName);
        setImageBitmap(currentBitmap);
    }
}
