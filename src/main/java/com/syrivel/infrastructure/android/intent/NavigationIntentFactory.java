/*
 * Builds explicit broadcasts for AndroidNavigationBroadcastReceiver: one carries a smart action
 * URI, and the other carries a page id with an optional target id. Both share newReceiverIntent,
 * so only the action and the extras differ.
 */
package com.syrivel.infrastructure.android.intent;

import android.content.Context;
import android.content.Intent;

import com.syrivel.infrastructure.android.activity.PageActivity;
import com.syrivel.infrastructure.android.broadcastreceiver.AndroidNavigationBroadcastReceiver;

/**
 * Broadcasts for AndroidNavigationBroadcastReceiver: smart-action URIs and page requests.
 */
public final class NavigationIntentFactory {

    /**
     * Action and extra names that the receiver and other factories must use exactly as written.
     */
    public static final String SMART_ACTION = "com.syrivel.android.intent.SMART_ACTION";
    public static final String SMART_ACTION_URI = "SMART_ACTION_URI";
    public static final String GO_TO = "com.syrivel.android.intent.GO_TO";
    /**
     * Also set by AndroidSmartActionFactory.withId, where it carries the id directly.
     */
    public static final String TARGET_PARAMETER_VALUE = "targetParameterValue";

    private NavigationIntentFactory() {
    }

    public static Intent newSmartActionIntent(String smartActionUri, Context context) {
        return newReceiverIntent(SMART_ACTION, context).putExtra(SMART_ACTION_URI, smartActionUri);
    }

    /** The receiver opens the page with all the extras of this intent, kept in the back stack. */
    public static Intent buildStickyGoToPageIntent(Context context, String pageId, String targetId) {
        // A null target id is still stored as an extra with a null value.
        return newReceiverIntent(GO_TO, context).putExtra(PageActivity.PAGE_KEY, pageId)
                .putExtra(TARGET_PARAMETER_VALUE, targetId);
    }

    private static Intent newReceiverIntent(String action, Context context) {
        // setClass makes the intent explicit, so only this receiver gets it.
        return new Intent(action).setClass(context, AndroidNavigationBroadcastReceiver.class);
    }
}
