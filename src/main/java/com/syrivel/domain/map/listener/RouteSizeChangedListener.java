/*
 * Hears the route's new size as a count.
 */
package com.syrivel.domain.map.listener;

import com.syrivel.common.event.EventListener;

public interface RouteSizeChangedListener extends EventListener {

    void onRouteSizeChanged(int newSize);
}
