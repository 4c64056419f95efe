package com.janrain.android.utils;

import android.util.Log;

/**
 * Stand-in for the sign-in SDK's log helper; it behaves as a release build, so it only logs.
 */
public final class LogUtils {
    private static final String TAG = "Jump";

    private LogUtils() {
    }

    public static void loge(String message, Throwable t) {
        Log.e(TAG, message, t);
    }

    public static void throwDebugException(RuntimeException e) {
        Log.e(TAG, "debug exception", e);
    }
}
