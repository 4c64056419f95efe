/*
 * Hears a way-finding path being created, restored or cleared; the first two come with the path
 * itself.
 */
package com.syrivel.domain.map.listener;

import com.syrivel.common.event.EventListener;
import com.syrivel.domain.map.route.PathCollection;

public interface WayFindingListener extends EventListener {

    void onWayFindingCreated(PathCollection path);

    void onWayFindingRestored(PathCollection path);

    void onWayFindingCleared();
}
