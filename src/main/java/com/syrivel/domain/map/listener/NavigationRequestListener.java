/*
 * Hears requests to move to the next or the previous step.
 */
package com.syrivel.domain.map.listener;

import com.syrivel.common.event.EventListener;

public interface NavigationRequestListener extends EventListener {

    void onRequestNext();

    void onRequestPrevious();
}
