/*
 * Hears the start and the destination chosen for way-finding.
 */
package com.syrivel.domain.map.listener;

import com.syrivel.common.event.EventListener;
import com.syrivel.domain.map.coordinate.MapPosition;

public interface WayFindingSelectedListener extends EventListener {

    void onWayFindingSelected(MapPosition start, MapPosition destination);
}
