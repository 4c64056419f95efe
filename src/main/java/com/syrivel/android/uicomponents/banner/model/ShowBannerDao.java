/*
 * Collects the banner image asset names matching "home_header.png" or "logo-banner-*.png" under
 * one directory and wraps them in a ShowBannerCollection.
 */
package com.syrivel.android.uicomponents.banner.model;

import android.content.Context;

import com.syrivel.android.core.utils.DensityUtils;
import com.syrivel.android.core.utils.file.FileUtils;
import com.syrivel.android.uicomponents.R;

import java.util.List;

public class ShowBannerDao {

    public static ShowBannerCollection findShowBanners(Context context) {
        List<String> fileNames =
                FileUtils.findAssetsByWildCards(context, getBannerFilePath(context), "home_header.png", "logo-banner-*.png");
        return new ShowBannerCollection(fileNames);
    }

    private static String getBannerFilePath(Context context) {
        String bannerFilePath = FileUtils.getLocalizedAssetDirPath(R.string.asset_show_banner_dir_path, context);
        // The directory path from the string resource is used as a format pattern, and its
        // placeholder is filled with the resolution that DensityUtils resolves for this context.
        return String.format(bannerFilePath, DensityUtils.resolveResolution(context));
    }
}
