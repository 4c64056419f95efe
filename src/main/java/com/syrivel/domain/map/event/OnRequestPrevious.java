/*
 * Asks a NavigationRequestListener to move to the previous step by calling onRequestPrevious; it
 * carries no data.
 */
package com.syrivel.domain.map.event;

import com.syrivel.common.event.Event;
import com.syrivel.domain.map.listener.NavigationRequestListener;

public class OnRequestPrevious implements Event<NavigationRequestListener> {

    @Override
    public void sendTo(NavigationRequestListener listener) {
        listener.onRequestPrevious();
    }
}
