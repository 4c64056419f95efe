/*
 * Hears the name of the floorplan that is now shown.
 */
package com.syrivel.domain.map.listener;

import com.syrivel.common.event.EventListener;

public interface FloorplanChangedListener extends EventListener {

    void onFloorplanChanged(String newFloorplanName);
}
