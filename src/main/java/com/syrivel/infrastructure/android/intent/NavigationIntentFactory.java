package com.syrivel.infrastructure.android.intent;

import android.content.Context;
import android.content.Intent;

/**
 * Builds the app's navigation intents.
 */
public final class NavigationIntentFactory {

    public static final String SMART_ACTION = "com.syrivel.android.intent.SMART_ACTION";
    public static final String SMART_ACTION_URI = "smartActionUri";

    private NavigationIntentFactory() {
    }

    /** The broadcast that carries a smart-action URI to the app's navigation receiver. */
    public static Intent newSmartActionIntent(String smartActionUri, Context context) {
        return new Intent(SMART_ACTION).setPackage(context.getPackageName())
                .putExtra(SMART_ACTION_URI, smartActionUri);
    }
}
