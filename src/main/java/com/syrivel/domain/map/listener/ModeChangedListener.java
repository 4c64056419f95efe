/*
 * Hears switches between route mode and browsing mode, and requests to close.
 */
package com.syrivel.domain.map.listener;

import com.syrivel.common.event.EventListener;

public interface ModeChangedListener extends EventListener {

    void onChangedToRouteMode();

    void onChangedToBrowsingMode();

    void onRequestedToClose();
}
