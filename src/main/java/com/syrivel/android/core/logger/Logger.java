/*
 * A single shared logger that writes errors to the Android log, tagged with the simple name of the
 * source class.
 */
package com.syrivel.android.core.logger;

import android.util.Log;

public class Logger {

    private static final Logger INSTANCE = new Logger();

    public static Logger getLogger() {
        return INSTANCE;
    }

    public void e(Class<?> source, String msg, Throwable t) {
        Log.e(source.getSimpleName(), msg, t);
    }
}
