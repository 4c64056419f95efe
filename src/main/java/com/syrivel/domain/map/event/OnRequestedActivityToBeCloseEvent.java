/*
 * Is delivered to a ModeChangedListener as onRequestedToClose, so it shares that listener with the
 * two mode-change events.
 */
package com.syrivel.domain.map.event;

import com.syrivel.common.event.Event;
import com.syrivel.domain.map.listener.ModeChangedListener;

public class OnRequestedActivityToBeCloseEvent implements Event<ModeChangedListener> {

    @Override
    public void sendTo(ModeChangedListener listener) {
        listener.onRequestedToClose();
    }
}
