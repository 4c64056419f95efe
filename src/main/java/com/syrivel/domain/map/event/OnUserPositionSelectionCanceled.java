/*
 * Tells an OnUserPositionSelectionCanceledListener that picking the visitor's position was
 * canceled by calling onUserPositionSelectionCanceled; it carries no data.
 */
package com.syrivel.domain.map.event;

import com.syrivel.common.event.Event;
import com.syrivel.domain.map.listener.OnUserPositionSelectionCanceledListener;

public class OnUserPositionSelectionCanceled implements Event<OnUserPositionSelectionCanceledListener> {

    @Override
    public void sendTo(OnUserPositionSelectionCanceledListener listener) {
        listener.onUserPositionSelectionCanceled();
    }
}
