/*
 * Objects that don't implement IntentExtrasAware are left untouched, so any built object can be
 * passed in.
 */
package com.syrivel.infrastructure.android.appdriver.injection;

import android.app.Activity;
import android.os.Bundle;

/**
 * Hands the extras of the activity's intent to the views that take them.
 */
public class IntentExtrasInjector {

    private final Activity activity;

    public IntentExtrasInjector(Activity activity) {
        this.activity = activity;
    }

    public void injectDependencies(Object target) {
        if (target instanceof IntentExtrasAware) {
            // An empty Bundle stands in for null, so targets need no null check.
            Bundle extras = activity.getIntent().getExtras();
            ((IntentExtrasAware) target).setIntentExtras(extras == null ? new Bundle() : extras);
        }
    }
}
