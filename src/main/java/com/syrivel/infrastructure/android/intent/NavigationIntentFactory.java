package com.syrivel.infrastructure.android.intent;

import android.content.Context;
import android.content.Intent;

/**
 * Plainest form until the navigation area lands; its version replaces this one.
 */
public final class NavigationIntentFactory {

    private NavigationIntentFactory() {
    }

    public static Intent newSmartActionIntent(String smartActionUri, Context context) {
        Intent intent = new Intent("com.syrivel.android.intent.SMART_ACTION");
        intent.setPackage(context.getPackageName());
        intent.putExtra("SMART_ACTION", smartActionUri);
        return intent;
    }

    public static Intent buildStickyGoToPageIntent(Context context, String pageId, String targetId) {
        Intent intent = new Intent("com.syrivel.android.intent.GO_TO");
        intent.setPackage(context.getPackageName());
        intent.putExtra("PAGE_KEY", pageId);
        intent.putExtra("targetParameterValue", targetId);
        return intent;
    }
}
