/*
 * Names the screen's density bucket, as used in resource folder names.
 */
package com.syrivel.android.core.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public final class DensityUtils {

    private DensityUtils() {
    }

    /** The density bucket of the screen: ldpi, mdpi, hdpi, xhdpi, xxhdpi or xxxhdpi. */
    public static String resolveResolution(Context context) {
        // Each bucket's upper bound is checked in turn, so a value between two buckets rounds up.
        // For example, 200 dpi is above DENSITY_MEDIUM (160) and at most DENSITY_HIGH (240), which
        // gives hdpi.
        int dpi = context.getResources().getDisplayMetrics().densityDpi;
        if (dpi <= DisplayMetrics.DENSITY_LOW) {
            return "ldpi";
        } else if (dpi <= DisplayMetrics.DENSITY_MEDIUM) {
            return "mdpi";
        } else if (dpi <= DisplayMetrics.DENSITY_HIGH) {
            return "hdpi";
        } else if (dpi <= DisplayMetrics.DENSITY_XHIGH) {
            return "xhdpi";
        } else if (dpi <= DisplayMetrics.DENSITY_XXHIGH) {
            return "xxhdpi";
        }
        // Any density above DENSITY_XXHIGH falls through to xxxhdpi.
        return "xxxhdpi";
    }
}
