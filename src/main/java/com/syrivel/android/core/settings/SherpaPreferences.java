/*
 * Wraps the private preferences file named sherpa. Strings and floats are written synchronously
 * with commit and read back with an empty or zero default, so callers never get null. The layer
 * filter ids are kept as one comma-joined string under a fixed key, and storeLayersFilterID and
 * getStoreLayersFilterID convert in each direction.
 */
package com.syrivel.android.core.settings;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in one SharedPreferences file.
 */
public class SherpaPreferences {

    private static final String FILE_NAME = "sherpa";
    private static final String LAYERS_FILTER_KEY = "LAYERS_FILTER_ID";

    private final SharedPreferences preferences;

    private SherpaPreferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static SherpaPreferences open(Context context) {
        return new SherpaPreferences(context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE));
    }

    public void storeString(String key, String value) {
        // commit blocks until the value is written to disk, and each store opens its own editor.
        preferences.edit().putString(key, value).commit();
    }

    public void storeFloat(String key, float value) {
        preferences.edit().putFloat(key, value).commit();
    }

    public String getString(String key) {
        // A missing key reads as the empty string, never null.
        return preferences.getString(key, "");
    }

    public float getFloat(String key) {
        return preferences.getFloat(key, 0f);
    }

    public Short[] getStoreLayersFilterID() {
        String stored = preferences.getString(LAYERS_FILTER_KEY, "");
        // Empty means nothing was stored or an empty array was stored. Splitting "" would give one
        // empty part, which Short.valueOf cannot parse.
        if (stored.length() == 0) {
            return new Short[0];
        }
        String[] parts = stored.split(",");
        Short[] ids = new Short[parts.length];
        for (int i = 0; i < parts.length; i++) {
            // Short.valueOf throws NumberFormatException on any part that is not a number.
            ids[i] = Short.valueOf(parts[i]);
        }
        return ids;
    }

    public void storeLayersFilterID(Short[] ids) {
        StringBuilder stored = new StringBuilder();
        for (Short id : ids) {
            // Example: {3, 12} is stored as "3,12". An empty array stores "", which
            // getStoreLayersFilterID reads back as an empty array.
            if (stored.length() > 0) {
                stored.append(',');
            }
            stored.append(id);
        }
        storeString(LAYERS_FILTER_KEY, stored.toString());
    }
}
