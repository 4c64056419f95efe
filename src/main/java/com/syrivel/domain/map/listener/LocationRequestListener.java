/*
 * Hears a request for the visitor's location, with no data.
 */
package com.syrivel.domain.map.listener;

import com.syrivel.common.event.EventListener;

public interface LocationRequestListener extends EventListener {

    void onLocationRequested();
}
