/*
 * Carries an object bundle and hands it to each SaveRestoreStateListener's
 * onExpensiveObjectRestored; every listener gets the same bundle instance, so whatever one
 * listener changes in it the others see.
 */
package com.syrivel.domain.map.event;

import com.syrivel.common.event.Event;
import com.syrivel.domain.map.listener.SaveRestoreStateListener;
import com.syrivel.domain.map.utils.IObjectBundle;

public class OnExpensiveObjectRestoredEvent implements Event<SaveRestoreStateListener> {

    private final IObjectBundle objectBundle;

    public OnExpensiveObjectRestoredEvent(IObjectBundle objectBundle) {
        this.objectBundle = objectBundle;
    }

    @Override
    public void sendTo(SaveRestoreStateListener listener) {
        listener.onExpensiveObjectRestored(objectBundle);
    }
}
