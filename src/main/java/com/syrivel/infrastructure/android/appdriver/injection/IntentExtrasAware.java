/*
 * Implementations get a Bundle from IntentExtrasInjector that is never null, empty when the intent
 * has no extras.
 */
package com.syrivel.infrastructure.android.appdriver.injection;

import android.os.Bundle;

/**
 * A view that reads the extras of its activity's intent (e.g. "targetParameterValue", the id of
 * the entity the page shows, and "DATA_TYPE_KEY", its type).
 */
public interface IntentExtrasAware {

    void setIntentExtras(Bundle extras);
}
