/*
 * Wraps a received Android intent so callers read its action and extras without handling Android
 * types. DecoratedIntent builds one OriginalIntent for the intent it is given. getExtras then
 * copies the extras into a new MemoryBundle on every call.
 */
package com.syrivel.infrastructure.android.broadcastreceiver.decorator.intent;

import java.io.Serializable;

import android.content.Intent;
import android.os.Bundle;

import com.syrivel.domain.map.utils.IBundle;
import com.syrivel.domain.map.utils.MemoryBundle;

/**
 * A received intent, read through its action and its extras as an IBundle.
 */
public class DecoratedIntent {

    /**
     * Built once in the constructor; every read goes through it.
     */
    private final OriginalIntent originalIntent;

    public DecoratedIntent(Intent intent) {
        this.originalIntent = new OriginalIntent(intent);
    }

    public OriginalIntent getOriginalIntent() {
        return originalIntent;
    }

    public static class OriginalIntent {

        private final Intent intent;

        OriginalIntent(Intent intent) {
            this.intent = intent;
        }

        public String getAction() {
            return intent.getAction();
        }

        /** A copy of the extras that are serializable (strings, numbers, booleans...). */
        public IBundle getExtras() {
            // A fresh bundle on each call, so a caller that changes it does not change the intent.
            MemoryBundle bundle = new MemoryBundle();
            Bundle extras = intent.getExtras();
            // An intent without extras yields an empty bundle, not null.
            if (extras != null) {
                for (String key : extras.keySet()) {
                    Object value = extras.get(key);
                    // Values that are not Serializable are dropped without notice and never reach
                    // the bundle.
                    if (value instanceof Serializable) {
                        bundle.putSerializable(key, (Serializable) value);
                    }
                }
            }
            return bundle;
        }
    }
}
