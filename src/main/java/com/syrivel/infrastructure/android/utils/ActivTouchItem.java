/*
 * Describes one command as an intent template and turns call-time values into a concrete intent
 * that is either broadcast or started as an activity. The fluent setters fill the template before
 * use. buildIntent then merges default extras, the main value and mapped parameters, and lifts the
 * two data pseudo-extras into the intent's data URI. fire sends the result according to the intent
 * type and the chooser setting.
 */
package com.syrivel.infrastructure.android.utils;

import java.util.LinkedHashMap;
import java.util.Map;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * An ActivTouch command: how its parameters become an intent, and how that intent is fired.
 * The pseudo-extras "data_prefix" and "extra_data_name" are joined into the intent's data.
 */
public class ActivTouchItem {

    public enum IntentType { START_ACTIVITY, BROADCAST_INTENT }

    private static final String DATA_PREFIX = "data_prefix";
    private static final String DATA_NAME = "extra_data_name";

    private final String action;
    private final String mainExtraName;
    private final String mimeType;
    /**
     * Maps a caller's parameter name to the extra it becomes; parameters without an entry are
     * dropped.
     */
    private final Map<String, String> extraNames = new LinkedHashMap<String, String>();
    private final Map<String, String> defaultExtras = new LinkedHashMap<String, String>();
    private boolean requiresChooser;
    private int flags;
    /**
     * Broadcasting is the default, so an item becomes an activity launch only after setIntentType.
     */
    private IntentType intentType = IntentType.BROADCAST_INTENT;
    private String receptor;

    public ActivTouchItem() {
        this(null, null);
    }

    public ActivTouchItem(String action) {
        this(action, null);
    }

    public ActivTouchItem(String action, String mainExtraName) {
        this(action, mainExtraName, false, null);
    }

    public ActivTouchItem(String action, String mainExtraName, boolean requiresChooser, String mimeType) {
        this.action = action;
        this.mainExtraName = mainExtraName;
        this.requiresChooser = requiresChooser;
        this.mimeType = mimeType;
    }

    public ActivTouchItem addExtraNamePair(String parameterName, String extraName) {
        extraNames.put(parameterName, extraName);
        return this;
    }

    public ActivTouchItem addDefaultExtra(String extraName, String value) {
        defaultExtras.put(extraName, value);
        return this;
    }

    public ActivTouchItem addFlag(int flag) {
        return addFlags(flag);
    }

    public ActivTouchItem addFlags(int flags) {
        // Flags accumulate by bitwise OR, and no method clears one.
        this.flags |= flags;
        return this;
    }

    public ActivTouchItem setIntentType(IntentType intentType) {
        this.intentType = intentType;
        return this;
    }

    public ActivTouchItem setReceptor(String className) {
        this.receptor = className;
        return this;
    }

    public ActivTouchItem setRequiresChooser(boolean requiresChooser) {
        this.requiresChooser = requiresChooser;
        return this;
    }

    /** Defaults first, then the main value, then the parameters that have an extra name. */
    public Intent buildIntent(Context context, String mainValue, Map<String, String> parameters) {
        // Later puts replace earlier ones, so a mapped parameter beats the main value, which beats
        // a default of the same extra name. Copying leaves defaultExtras unchanged between builds.
        Map<String, String> extras = new LinkedHashMap<String, String>(defaultExtras);
        if (mainExtraName != null && mainValue != null) {
            extras.put(mainExtraName, mainValue);
        }
        if (parameters != null) {
            for (Map.Entry<String, String> parameter : parameters.entrySet()) {
                String extraName = extraNames.get(parameter.getKey());
                if (extraName != null) {
                    extras.put(extraName, parameter.getValue());
                }
            }
        }
        String prefix = extras.remove(DATA_PREFIX);
        Uri data = extras.containsKey(DATA_NAME)
                ? Uri.parse((prefix == null ? "" : prefix) + extras.remove(DATA_NAME)) : null;
        Intent intent = new Intent(action).setDataAndType(data, mimeType);
        for (Map.Entry<String, String> extra : extras.entrySet()) {
            // Android reads EXTRA_EMAIL as a String array, so a single address is wrapped in one.
            if (Intent.EXTRA_EMAIL.equals(extra.getKey())) {
                intent.putExtra(Intent.EXTRA_EMAIL, new String[] {extra.getValue()});
            } else {
                intent.putExtra(extra.getKey(), extra.getValue());
            }
        }
        if (receptor != null) {
            // Naming a class in the app's own package makes the intent explicit.
            intent.setClassName(context.getPackageName(), receptor);
        }
        return intent.addFlags(flags);
    }

    public void fire(Context context, String mainValue, Map<String, String> parameters) {
        fire(context, buildIntent(context, mainValue, parameters));
    }

    public void fire(Context context, Intent intent) {
        // A broadcast ignores requiresChooser.
        if (intentType == IntentType.BROADCAST_INTENT) {
            context.sendBroadcast(intent);
        } else if (requiresChooser) {
            // Only FLAG_ACTIVITY_NEW_TASK is copied to the chooser wrapper, as Android needs it
            // when starting from a non-activity context; the other flags stay on the wrapped
            // intent.
            context.startActivity(Intent.createChooser(intent, null)
                    .addFlags(flags & Intent.FLAG_ACTIVITY_NEW_TASK));
        } else {
            context.startActivity(intent);
        }
    }
}
