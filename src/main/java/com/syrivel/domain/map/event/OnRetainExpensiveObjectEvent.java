/*
 * Hands its object bundle to each SaveRestoreStateListener's onExpensiveObjectSaved; it is the
 * saving side of OnExpensiveObjectRestoredEvent, which uses the same bundle type.
 */
package com.syrivel.domain.map.event;

import com.syrivel.common.event.Event;
import com.syrivel.domain.map.listener.SaveRestoreStateListener;
import com.syrivel.domain.map.utils.IObjectBundle;

public class OnRetainExpensiveObjectEvent implements Event<SaveRestoreStateListener> {

    private final IObjectBundle objectBundle;

    public OnRetainExpensiveObjectEvent(IObjectBundle objectBundle) {
        this.objectBundle = objectBundle;
    }

    @Override
    public void sendTo(SaveRestoreStateListener listener) {
        listener.onExpensiveObjectSaved(objectBundle);
    }
}
